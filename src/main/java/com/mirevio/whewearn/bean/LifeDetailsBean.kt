/*
 * Holds one set of detail values as a single immutable record of strings, integers and a list,
 * with no logic of its own.
 */
package com.mirevio.whewearn.bean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, so
 * act_list is compared element by element.
 */
data class LifeDetailsBean(
    val app_id_own: String,
    val app_share_url: String,
    val act_id: Int,
    val app_id: String,
    val act_list: List<Act>,
    val act_list_num: Int,
    val appid: String,
    val careful_info: String,
    val img_color: String,
    val img_dd: String,
    val img_dd_1: String,
    val img_dd_2: String,
    val img_dd_3: String,
    val img_dd_4: String,
    val img_dd_5: String,
    val img_dd_app: String,
    val main_img: String,
    val main_info: String,
    val main_info_end: String,
    val main_info_number: String,
    val main_info_unit: String,
    val main_url_info: String,
    val score_rule: String,
    val sid: Int,
    val top_name: String,
    val type: Int,
    val url: String
)
