package com.mirevio.whewearn.bean

/**
 * Holds only nested classes; they are not inner, so each is created without a ResultData instance.
 */
class ResultData {
    /**
     * Pairs the task list with its Pages.
     */
    data class TaskCollecResult(
        val list: List<TaskCollecBean>,
        val pages: Pages
    )
    /**
     * Every property is required and non-null; addtime and nickname are typed Any, so callers must
     * check their runtime type before use.
     */
    data class TaskCollecBean(
        val abstract: String,
        val addtime: Any,
        val admin_id: Int,
        val appid: String,
        val articeurl: String,
        val collect_info: String,
        val complete_num: Int,
        val device_info: Int,
        val endtime: Int,
        val exaimg: String,
        val examine_time: String,
        val group_id: Int,
        val htmlcode: String,
        val id: String,
        val img: String,
        val info: String,
        val integral: Int,
        val integral_one: Int,
        val integral_two: Int,
        val is_del: Int,
        val key: String,
        val level_id: Int,
        val link: String,
        val money: String,
        val name: String,
        val nickname: Any,
        val num: Int,
        val order_info: String,
        val people_time: String,
        val reject_num: Int,
        val status: Int,
        val step_info: String,
        val surplus_time: Int,
        val task_count: Int,
        val task_no: String,
        val task_num: String,
        val type: Int,
        val xcxpath: String
    )
}
