package com.payment.paymentsdk.integrationmodels

/** A transaction as the gateway answers a query for it. */
data class PaymentSdkTransaction(
    val transactionReference: String?,
    val status: String?,
    val message: String?
)
