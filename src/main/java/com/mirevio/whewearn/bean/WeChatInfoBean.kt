/*
 * Holds a WeChat user profile reply, where every field is non-null, including unionid, which may
 * be null in WeChatCodeBean.
 */
package com.mirevio.whewearn.bean

data class WeChatInfoBean(
    val openid: String,
    val nickname: String,
    val sex: String,
    val province: String,
    val city: String,
    val country: String,
    val headimgurl: String,
    val unionid: String,
    val privilege: List<String>
)
