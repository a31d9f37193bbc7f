package com.xf.activity.retrofit

/**
 * Envelope of every answer: result "1" is success (see base/BaseObserver), message is the server's
 * text, type refines a failure ("3000", "1000"...), data is the payload.
 */
class BaseResponse<T>(
    val result: String,
    val message: String,
    val type: String,
    val data: T
) {
    @JvmName("ktGetMessage") fun getMessage() = message
}
