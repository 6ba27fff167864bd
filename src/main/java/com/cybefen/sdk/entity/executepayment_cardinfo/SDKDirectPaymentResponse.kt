package com.cybefen.sdk.entity.executepayment_cardinfo

import B7.a_2
import B7.c_2
import com.cybefen.sdk.entity.base.BaseResponseModel

/**
 * The response field is nullable, so callers must null-check before use.
 */
data class SDKDirectPaymentResponse(
    @a_2 @c_2("Data") var response: DirectPaymentResponse?
) : BaseResponseModel()
