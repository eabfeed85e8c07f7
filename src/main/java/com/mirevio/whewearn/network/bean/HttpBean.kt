/*
 * An app server answer: code and msg, plus data of type T.
 */
package com.mirevio.whewearn.network.bean

class HttpBean<T>(code: String, msg: String, val data: T) : BaseResponse(code, msg)
