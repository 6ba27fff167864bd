package com.payment.paymentsdk.d3s.model

/** The gateway's answer when it refuses a query: its code and message. */
data class QueryError(val code: String, val msg: String?)
