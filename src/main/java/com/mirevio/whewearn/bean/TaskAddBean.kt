package com.mirevio.whewearn.bean

/** A taken task: id is its task order (adv_order_id). */
data class TaskAddBean(
    val id: String
)
