/*
 * A mall host answer whose data holds the payload of type T.
 */
package com.mirevio.whewearn.network.bean

class BasicBean<T>(status: Int, message: String, val data: T) : BasicResponse(status, message)
