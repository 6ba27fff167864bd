/*
 * Turns the gateway's reply to a transaction query into a PaymentSdkTransaction or a QueryError,
 * parsing the JSON body with Gson according to the HTTP status.
 */
package com.payment.paymentsdk.d3s.model.repo

import com.google.gson.Gson
import com.payment.paymentsdk.d3s.model.QueryError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransaction
import com.payment.paymentsdk.sharedclasses.utils.ApiUtils

class QueryRepository(private val apiUtils: ApiUtils) {
    private val gson = Gson()

    /**
     * Returns the transaction when the gateway finds it, else the gateway's error. Throws
     * IOException when the gateway can't be reached, and another exception for an answer that
     * is neither.
     */
    fun queryTransaction(transactionRef: String, profileId: String): Any =
        apiUtils.queryTransaction(transactionRef, profileId).use { response ->
            val body = response.body!!.string()
            // A 2xx status parses as a transaction, and any other status parses as an error.
            val type = if (response.isSuccessful) PaymentSdkTransaction::class.java else QueryError::class.java
            // Gson returns null for an empty body, which becomes an IllegalStateException carrying
            // the status code.
            gson.fromJson(body, type) ?: throw IllegalStateException("Empty answer: ${response.code}")
        }
}
