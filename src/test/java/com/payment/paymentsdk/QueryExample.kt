/*
 * Runs a transaction query end to end under Robolectric. A host Activity calls queryTransaction,
 * the intent that this starts is launched as a QuerySdkActivity, and the main looper is pumped
 * until that activity finishes. RecordingCallback keeps whichever of onResult or onError fired
 * last. If neither fired, run prints the latest toast instead. QuerySdkActivityTest reuses
 * startQuery, runToFinish and RecordingCallback.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransaction
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The README's query example, the app's part: from a plain Activity it calls
 * QuerySdkActivity.queryTransaction with a configuration from -D properties, runs the
 * QuerySdkActivity that this starts until it finishes, and prints what the callback got, or else
 * the toast's text.
 */
@RunWith(RobolectricTestRunner::class)
class QueryExample {
    @Test
    fun run() {
        // Each value is null when its -D property is not set.
        val config = PaymentSDKQueryConfiguration(
            serverKey = System.getProperty("serverKey"),
            clientKey = System.getProperty("clientKey"),
            merchantCountryCode = System.getProperty("countryCode"),
            profileID = System.getProperty("profileId"),
            transactionReference = System.getProperty("tranRef")
        )
        val callback = RecordingCallback()
        runToFinish(startQuery(config, callback))
        println(callback.outcome ?: "toast: " + ShadowToast.getTextOfLatestToast())
    }
}

/** Keeps what the SDK hands the app. */
class RecordingCallback : CallbackQueryInterface {
    /**
     * Stays null until a callback fires, and each later callback overwrites it.
     */
    var outcome: Any? = null

    override fun onResult(transaction: PaymentSdkTransaction) {
        outcome = transaction
    }

    override fun onError(error: PaymentSdkError) {
        outcome = error
    }
}

/** Calls queryTransaction from a plain Activity, and returns the intent that this starts. */
fun startQuery(config: PaymentSDKQueryConfiguration, callback: CallbackQueryInterface): Intent {
    // setup drives the host through create, start and resume before it is used to start another
    // activity.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    QuerySdkActivity.queryTransaction(host, config, callback)
    // The shadow records started intents instead of launching them; this takes the next recorded
    // one, or null if nothing was started.
    return shadowOf(host).nextStartedActivity
}

/** Runs the started QuerySdkActivity until it finishes, for at most ten seconds. */
fun runToFinish(intent: Intent): QuerySdkActivity {
    val activity = Robolectric.buildActivity(QuerySdkActivity::class.java, intent).setup().get()
    // The loop also ends when ten seconds have passed without the activity finishing, so callers
    // must check isFinishing themselves.
    val deadline = System.currentTimeMillis() + 10_000
    while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
        // The sleep gives work on other threads time to post its results, and idle then runs
        // everything queued on the main looper.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return activity
}
