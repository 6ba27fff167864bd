/*
 * Holds a direct payment result, which Gson reads from the JSON "Data" field, on top of the shared
 * base response fields.
 */
package com.cybefen.sdk.entity.executepayment_cardinfo

import com.cybefen.sdk.entity.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SDKDirectPaymentResponse(
    @Expose @SerializedName("Data") var response: DirectPaymentResponse?
) : BaseResponseModel()
