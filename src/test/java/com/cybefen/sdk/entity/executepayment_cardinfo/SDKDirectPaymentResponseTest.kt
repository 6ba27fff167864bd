/*
 * Checks that Gson fills response from a JSON key named Data, and that a key named response is
 * ignored and leaves it null.
 */
package com.cybefen.sdk.entity.executepayment_cardinfo

import com.google.gson.Gson
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class SDKDirectPaymentResponseTest {
    private fun read(json: String) = Gson().fromJson(json, SDKDirectPaymentResponse::class.java)

    @Test
    fun dataFillsResponse() {
        assertNotNull(read("""{"Data":{}}""").response)
        assertNull(read("""{"response":{}}""").response)
    }
}
