/*
 * The app supplies both methods: onResult receives a PaymentSdkTransaction and onError a
 * PaymentSdkError.
 */
package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransaction

/** Implemented by the app: gets the outcome of QuerySdkActivity.queryTransaction. */
interface CallbackQueryInterface {
    fun onResult(transaction: PaymentSdkTransaction)

    fun onError(error: PaymentSdkError)
}
