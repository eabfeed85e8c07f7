package com.mirevio.whewearn.bean

/**
 * 优惠卷代理
 */
data class DiscountAgentBean(
    val list: List<DiscountAgentItem>,
    val page: Page
)
