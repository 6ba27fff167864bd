package com.cybefen.sdk.entity.executepayment_cardinfo

/** The "Data" of an SDKDirectPaymentResponse. Nothing reads fields of it, so it holds none. */
class DirectPaymentResponse
