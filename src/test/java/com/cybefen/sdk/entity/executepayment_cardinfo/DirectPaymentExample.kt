/*
 * Parses the JSON text in the json system property into SDKDirectPaymentResponse with Gson, then
 * prints whether its response field was filled.
 */
package com.cybefen.sdk.entity.executepayment_cardinfo

import com.google.gson.Gson
import org.junit.Test

/** The README's direct-payment example: reads the JSON of -Djson into SDKDirectPaymentResponse. */
class DirectPaymentExample {
    @Test
    fun run() {
        val parsed = Gson().fromJson(System.getProperty("json"), SDKDirectPaymentResponse::class.java)
        println("response filled: " + (parsed.response != null))
    }
}
