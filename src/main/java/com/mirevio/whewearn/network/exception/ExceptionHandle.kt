package com.mirevio.whewearn.network.exception

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

object ExceptionHandle {

    /** The text shown to the user for a request that failed before an answer could be read. */
    fun handleException(e: Throwable): String {
        return when (e) {
            is SocketTimeoutException -> "网络连接超时，请稍后重试"
            is ConnectException, is UnknownHostException -> "网络连接异常，请检查网络"
            is HttpException -> "网络异常(${e.code()})"
            is JsonParseException, is JSONException, is ParseException -> "数据解析异常"
            else -> "未知错误"
        }
    }
}
