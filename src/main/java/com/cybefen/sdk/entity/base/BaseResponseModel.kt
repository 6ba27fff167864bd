package com.cybefen.sdk.entity.base

/** The base of the gateway's response models. */
open class BaseResponseModel
