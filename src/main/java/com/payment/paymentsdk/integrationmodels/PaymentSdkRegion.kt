/*
 * ApiUtils lowercases the chosen name into the gateway base address.
 */
package com.payment.paymentsdk.integrationmodels

/** The gateway region that a merchant's country code selects. */
enum class PaymentSdkRegion {
    UAE, EGYPT, JORDAN, KUWAIT, IRAQ, OMAN, KSA, GLOBAL
}
