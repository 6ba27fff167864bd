/*
 * Looks up a transaction on a dedicated screen and reports the outcome to a caller-supplied
 * callback. The static queryTransaction stores the callback in a companion field, records the
 * application context, and starts this activity with the configuration as an extra. onCreate
 * writes the server key, a 32-character client key and the region into shared SDK settings,
 * attaches observers, then asks the view model to fetch the transaction. On each outcome the
 * stored callback is cleared and the activity finishes, so the callback is notified at most once.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import com.payment.paymentsdk.d3s.model.repo.QueryRepository
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModel
import com.payment.paymentsdk.d3s.viewmodel.factory.QueryViewModelFactory
import com.payment.paymentsdk.helper.SdkHelper
import com.payment.paymentsdk.helper.extensions.setProgressVisible
import com.payment.paymentsdk.helper.utilities.showMessage
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.sharedclasses.SharedSettings
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.utils.ApiUtils
import java.util.Locale

class QuerySdkActivity : AppCompatActivity() {
    private lateinit var progressBar: ProgressBar

    /**
     * Read once, on first use, from the "configData" extra; it is null if the extra is absent.
     */
    private val queryConfig by lazy {
        intent.getParcelableExtra<PaymentSDKQueryConfiguration>("configData")
    }

    /**
     * The repository is built with the context that queryTransaction stored through
     * SdkHelper.setSdkContext.
     */
    private val viewModel by viewModels<QueryViewModel> {
        QueryViewModelFactory(
            repository = QueryRepository(
                apiUtils = ApiUtils(SdkHelper.getSdkContext())
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_sdk)
        // A missing callback only shows a message and the query still runs; every later outcome
        // then reaches no one, because the callback is called through a null-safe call.
        if (mCallback == null) {
            showMessage(this, msg = getString(R.string.payment_sdk_error_missing_payment_callback))
        }
        // The keys and region are set before the fetch on the following lines starts. A missing
        // extra throws NullPointerException here.
        assignGlobalValues(queryConfig!!)
        progressBar = findViewById(R.id.progressBar)
        observeViewModel()
        queryConfig?.let { config ->
            viewModel.fetchTransaction(
                transactionRef = config.transactionReference,
                profileId = config.profileID
            )
        }
    }

    private fun observeViewModel() = viewModel.run {
        loading.observe(this@QuerySdkActivity) { show ->
            progressBar.setProgressVisible(show)
        }

        result.observe(this@QuerySdkActivity) { result ->
            // The callback is let go before it is called, so a query that it starts keeps its own.
            mCallback.also { mCallback = null }?.onResult(result!!)
            finish()
        }

        error.observe(this@QuerySdkActivity) { error ->
            error?.let {
                // The code arrives as a string, so toIntOrNull turns "401" into 401 and a
                // non-numeric code such as "E12" into null.
                mCallback.also { mCallback = null }?.onError(PaymentSdkError(it.code.toIntOrNull(), it.msg))
                finish()
            }
        }

        genericError.observe(this@QuerySdkActivity) { show ->
            if (show!!) {
                // On a generic failure the callback is dropped without being notified, and the
                // user sees only a toast.
                mCallback = null
                Toast.makeText(
                    this@QuerySdkActivity,
                    getString(R.string.payment_sdk_error_generic),
                    Toast.LENGTH_SHORT
                )
                    .show()
                finish()
            }
        }

        networkError.observe(this@QuerySdkActivity) { show ->
            if (show!!) {
                // A network failure is handled the same way: no callback, only a toast.
                mCallback = null
                Toast.makeText(
                    this@QuerySdkActivity,
                    getString(R.string.payment_sdk_error_network),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    /**
     * Forces the key to exactly keySize characters. With keySize 32, a 40-character key keeps its
     * first 32 characters and a 30-character key gains "##".
     */
    private fun transformClientKeyTo(
        clientKey: String,
        keySize: Int
    ): String {
        return if (clientKey.length > keySize) {
            clientKey.substring(0, keySize) // clipped
        } else if (clientKey.length < keySize) {
            this.append(clientKey, '#', keySize - clientKey.length) // padded with '#'
        } else clientKey
    }

    /**
     * To append the received character to the end of the input string for count times
     *
     * @param mStr:String   : input string
     * @param mChar         : character which should append
     * @param count         : Number of times to append
     * @return the input string followed by the appended characters
     */
    private fun append(mStr: String, mChar: Char, count: Int): String {
        var value = ""

        // If count is zero or negative the range is empty, so mStr is returned unchanged.
        for (i in 0 until count) {
            value += mChar
        }

        return mStr + value
    }

    private fun assignSelectedRegion(configuration: PaymentSDKQueryConfiguration) {
        // Upper-casing with Locale.ROOT maps "ae" to UAE whatever the device locale is. Any
        // unlisted code selects GLOBAL.
        SharedSettings.setRegion(
            when (configuration.merchantCountryCode.toUpperCase(Locale.ROOT)) {
                "AE" -> PaymentSdkRegion.UAE
                "EG" -> PaymentSdkRegion.EGYPT
                "JO" -> PaymentSdkRegion.JORDAN
                "KW" -> PaymentSdkRegion.KUWAIT
                "IQ" -> PaymentSdkRegion.IRAQ
                "OM" -> PaymentSdkRegion.OMAN
                "SA" -> PaymentSdkRegion.KSA
                else -> PaymentSdkRegion.GLOBAL
            }
        )
    }

    private fun assignGlobalValues(ptQueryConfigurations: PaymentSDKQueryConfiguration) {
        SdkHelper.run {
            setServerKey(serverKey = ptQueryConfigurations.serverKey!!)
            setClientKey(clientKey = transformClientKeyTo(ptQueryConfigurations.clientKey!!, 32))
            assignSelectedRegion(ptQueryConfigurations)
        }
    }

    @Keep
    companion object {
        @JvmStatic
        internal var mCallback: CallbackQueryInterface? = null

        @JvmStatic
        fun queryTransaction(
            @NonNull context: Activity,
            @NonNull ptQueryConfigurations: PaymentSDKQueryConfiguration,
            @NonNull callback: CallbackQueryInterface
        ) {
            mCallback = callback
            // The application context is stored, not the calling activity.
            SdkHelper.setSdkContext(context.applicationContext)
            val intent = Intent(context, QuerySdkActivity::class.java).apply {
                putExtra("configData", ptQueryConfigurations)
            }
            context.startActivity(intent)
        }
    }
}
