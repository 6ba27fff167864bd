/*
 * Builds and sends the transaction query request to the gateway, taking the address from resources
 * and the current region, and the keys from SdkHelper.
 */
package com.payment.paymentsdk.sharedclasses.utils

import android.content.Context
import com.google.gson.Gson
import com.payment.paymentsdk.R
import com.payment.paymentsdk.helper.SdkHelper
import com.payment.paymentsdk.sharedclasses.SharedSettings
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The gateway client. The base address is the string payment_sdk_base_url, with the region that
 * SharedSettings holds in it; the request carries the keys that SdkHelper holds.
 */
class ApiUtils(private val context: Context) {
    private val client = OkHttpClient()

    /** Blocks until the gateway answers; throws IOException when it can't be reached. */
    fun queryTransaction(transactionRef: String, profileId: String): Response {
        // The region name is lowercased into the format argument, so KSA becomes ksa in the base
        // address.
        val baseUrl = context.getString(
            R.string.payment_sdk_base_url,
            SharedSettings.getRegion().name.lowercase()
        )
        // mapOf keeps insertion order, so the JSON has profile_id first and tran_ref second.
        val body = Gson().toJson(mapOf("profile_id" to profileId, "tran_ref" to transactionRef))
        val request = Request.Builder()
            .url(baseUrl + "payment/query")
            .header("authorization", SdkHelper.getServerKey())
            .header("client-key", SdkHelper.getClientKey())
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        // The caller owns the returned Response and must close it; QueryRepository does so with
        // use.
        return client.newCall(request).execute()
    }
}
