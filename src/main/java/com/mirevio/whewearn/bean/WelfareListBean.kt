/*
 * Holds the WelfareListBeanItem tabs as a java.util.ArrayList, which callers can change in place,
 * plus two introduction texts.
 */
package com.mirevio.whewearn.bean

import java.util.ArrayList

data class WelfareListBean(
    val tablist: ArrayList<WelfareListBeanItem>,
    val integralIntroduce: String,
    val zxdIntroduce: String       //积分和职学点规则
)
