/*
 * Keeps the context and both keys in process-wide state: apps set the keys, and only this module
 * sets the context and reads the keys, which ApiUtils puts in its headers.
 */
package com.payment.paymentsdk.helper

import android.content.Context

/** Holds what the SDK is entered with: the app's context and the merchant's keys. */
object SdkHelper {
    private lateinit var sdkContext: Context
    private var serverKey = ""
    private var clientKey = ""

    fun getSdkContext(): Context = sdkContext

    internal fun setSdkContext(context: Context) {
        sdkContext = context
    }

    internal fun getServerKey(): String = serverKey

    fun setServerKey(serverKey: String) {
        this.serverKey = serverKey
    }

    internal fun getClientKey(): String = clientKey

    fun setClientKey(clientKey: String) {
        this.clientKey = clientKey
    }
}
