/*
 * Runs QuerySdkActivity against a local HttpServer bound to the port in payment_sdk_base_url. The
 * server records each request and answers with the status and body that the test set beforehand.
 * Each test checks the callback outcome or the toast, along with the recorded path, headers and
 * JSON body. The cases are success, gateway errors, failures, a missing callback, client key
 * length and the choice of region.
 */
package com.payment.paymentsdk

import android.view.View
import com.google.gson.Gson
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransaction
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuerySdkActivityTest {
    /**
     * serverKey and clientKey come from the authorization and client-key headers, and body is the
     * request JSON parsed into a map.
     */
    private class Request(val path: String, val serverKey: String?, val clientKey: String?, val body: Map<*, *>)

    private val requests = mutableListOf<Request>()
    /**
     * status and answer are read when each request arrives, so a test sets them before it calls
     * query.
     */
    private var status = 200
    private var answer = ""
    private lateinit var gateway: HttpServer

    /** A gateway of the test's own, where payment_sdk_base_url points. */
    @Before
    fun startGateway() {
        val app = RuntimeEnvironment.getApplication()
        // The string resource takes one format argument; an empty one still gives a URL, and only
        // its port is used.
        val port = URI(app.getString(R.string.payment_sdk_base_url, "")).port
        gateway = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                val headers = exchange.requestHeaders
                val body = Gson().fromJson(exchange.requestBody.reader().readText(), Map::class.java)
                // The body is parsed into a map, so tests compare it with plain maps no matter
                // what order the keys arrive in.
                requests += Request(exchange.requestURI.path, headers.getFirst("authorization"), headers.getFirst("client-key"), body)
                val bytes = answer.toByteArray()
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    @After
    fun stopGateway() = gateway.stop(0)

    /**
     * The default key has 20 characters, fewer than the 32 the gateway receives, so the padding
     * gets exercised.
     */
    private fun config(clientKey: String = "C".repeat(20), country: String = "ae") =
        PaymentSDKQueryConfiguration("SK-1", clientKey, country, "63771", "TST1")

    private fun query(config: PaymentSDKQueryConfiguration = config()): RecordingCallback {
        val callback = RecordingCallback()
        val activity = runToFinish(startQuery(config, callback))
        assertTrue(activity.isFinishing)
        // The progress bar must be hidden once the activity finishes, whatever the outcome.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        return callback
    }

    @Test
    fun foundTransactionGoesToOnResult() {
        answer = """{"transactionReference":"TST1","status":"A","message":"Authorised"}"""
        assertEquals(PaymentSdkTransaction("TST1", "A", "Authorised"), query().outcome)
        val request = requests.single()
        assertEquals("/uae/payment/query", request.path)
        assertEquals("SK-1", request.serverKey)
        // The 20-character key reaches the gateway padded with '#' to 32 characters.
        assertEquals("C".repeat(20) + "#".repeat(12), request.clientKey)
        assertEquals(mapOf("profile_id" to "63771", "tran_ref" to "TST1"), request.body)
    }

    @Test
    fun gatewayErrorGoesToOnError() {
        status = 404
        answer = """{"code":2,"msg":"Transaction not found"}"""
        assertEquals(PaymentSdkError(2, "Transaction not found"), query().outcome)
        answer = """{"code":"E2","msg":"Refused"}"""
        // A code that is not a number comes back null, while the message is kept.
        assertEquals(PaymentSdkError(null, "Refused"), query().outcome)
    }

    @Test
    fun failuresShowToasts() {
        status = 500
        answer = "<html>down</html>"
        assertNull(query().outcome)
        assertEquals(getString(R.string.payment_sdk_error_generic), ShadowToast.getTextOfLatestToast())
        // Once the gateway is stopped the connection fails, which must give the network toast
        // rather than the generic one.
        gateway.stop(0)
        assertNull(query().outcome)
        assertEquals(getString(R.string.payment_sdk_error_network), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingCallbackShowsMessageAndStillQueries() {
        answer = """{"transactionReference":"TST1","status":"A","message":"Authorised"}"""
        val intent = startQuery(config(), RecordingCallback())
        // The callback is held in the static mCallback, so clearing it after startQuery makes the
        // activity run with no callback.
        QuerySdkActivity.mCallback = null
        assertTrue(runToFinish(intent).isFinishing)
        assertTrue(ShadowToast.showedToast(getString(R.string.payment_sdk_error_missing_payment_callback)))
        assertEquals(1, requests.size)
    }

    @Test
    fun clientKeyIsClippedAndRegionFollowsCountry() {
        answer = """{"transactionReference":"TST1","status":"A","message":"Authorised"}"""
        // A 40-character key is cut to its first 32 characters; country SA gives the ksa path and
        // US the global one.
        query(config(clientKey = "K".repeat(32) + "clipped!", country = "SA"))
        query(config(clientKey = "Q".repeat(32), country = "US"))
        assertEquals(listOf("/ksa/payment/query", "/global/payment/query"), requests.map { it.path })
        assertEquals(listOf("K".repeat(32), "Q".repeat(32)), requests.map { it.clientKey })
    }

    private fun getString(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}
