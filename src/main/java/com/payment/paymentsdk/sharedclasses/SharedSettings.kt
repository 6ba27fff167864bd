/*
 * Holds one region for the whole process, GLOBAL until setRegion is called; ApiUtils reads it on
 * each query.
 */
package com.payment.paymentsdk.sharedclasses

import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion

/** Settings shared by the SDK's parts: the region whose gateway endpoint ApiUtils calls. */
object SharedSettings {
    private var region = PaymentSdkRegion.GLOBAL

    fun setRegion(region: PaymentSdkRegion) {
        this.region = region
    }

    fun getRegion(): PaymentSdkRegion = region
}
