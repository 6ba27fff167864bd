package com.payment.paymentsdk.integrationmodels

/** The gateway's error, as CallbackQueryInterface.onError hands it on; a non-numeric code is null. */
data class PaymentSdkError(val code: Int?, val msg: String?)
