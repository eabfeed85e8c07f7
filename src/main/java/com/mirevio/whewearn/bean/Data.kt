/*
 * Holds seven read-only string fields, including click URLs, tpwd values and a mini-program path.
 */
package com.mirevio.whewearn.bean

data class Data(
    val app_id: String,
    val click_url: String,
    val long_tpwd: String,
    val short_click_url: String,
    val tpwd: String,
    val wx_miniprogram_path: String,
    val wx_qrcode_url: String
)
