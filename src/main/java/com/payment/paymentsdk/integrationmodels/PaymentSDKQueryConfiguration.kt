package com.payment.paymentsdk.integrationmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an app asks QuerySdkActivity.queryTransaction for: the merchant's keys and country, and
 * the transaction's profile and reference.
 */
@Parcelize
data class PaymentSDKQueryConfiguration(
    val serverKey: String?,
    val clientKey: String?,
    val merchantCountryCode: String,
    val profileID: String,
    val transactionReference: String
) : Parcelable
