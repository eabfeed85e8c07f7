package com.mirevio.whewearn.network.bean

/** The app's own answers: code "1" is success (ErrorStatus), msg is shown otherwise. */
open class BaseResponse(val code: String, val msg: String)
