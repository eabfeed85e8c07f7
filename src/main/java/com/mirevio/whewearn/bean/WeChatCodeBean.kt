/*
 * Holds the fields of a WeChat OAuth token reply, where only unionid may be null.
 */
package com.mirevio.whewearn.bean

data class WeChatCodeBean (
    val access_token: String,
    val expires_in: Int,
    val openid: String,
    val refresh_token: String,
    val scope: String,
    val unionid: String?,
    val errcode: String,
    val errmsg: String
)
