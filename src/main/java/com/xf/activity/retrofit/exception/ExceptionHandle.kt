/*
 * Maps a Throwable to a message for the user, chosen by its type: network failures, HTTP errors,
 * parse errors, server-side API failures, or anything else. It also stores the matching
 * ErrorStatus code in the shared errorCode. A caller that needs the code must read errorCode right
 * after handleException, because the next call overwrites it.
 */
package com.xf.activity.retrofit.exception

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException

/**
 * Turns a failure into the text shown to the user; errorCode keeps the kind of the last one handled.
 */
object ExceptionHandle {

    /**
     * Holds UNKNOWN_ERROR until the first call, and after that the code of the most recent failure
     * from any caller.
     */
    var errorCode = ErrorStatus.UNKNOWN_ERROR

    fun handleException(throwable: Throwable): String {
        val errorMsg: String
        when (throwable) {
            is SocketTimeoutException, is ConnectException, is UnknownHostException, is TimeoutException -> {
                errorCode = ErrorStatus.NETWORK_ERROR
                errorMsg = "网络连接异常，请检查网络"
            }
            is HttpException -> {
                errorCode = ErrorStatus.SERVER_ERROR
                // The HTTP status goes into the text; for example, a 502 reply gives "服务器异常(502)".
                errorMsg = "服务器异常(${throwable.code()})"
            }
            is JsonParseException, is JSONException, is ParseException -> {
                errorCode = ErrorStatus.SERVER_ERROR
                errorMsg = "数据解析异常"
            }
            is ApiException -> {
                errorCode = ErrorStatus.API_ERROR
                errorMsg = throwable.message ?: "请求失败"
            }
            else -> {
                errorCode = ErrorStatus.UNKNOWN_ERROR
                errorMsg = throwable.message ?: "未知错误"
            }
        }
        return errorMsg
    }
}
