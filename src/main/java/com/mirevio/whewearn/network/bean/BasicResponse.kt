package com.mirevio.whewearn.network.bean

/** The mall hosts' answers: status 200 is success, message is shown otherwise. */
open class BasicResponse(val status: Int, val message: String)
