package com.xf.activity.retrofit.exception

/**
 * A response whose result is a failure, raised by BaseObserver; type is the response's type.
 */
class ApiException(type: String?, message: String?) : RuntimeException(message) {
    val type: String = type ?: ""
}
