/*
 * Groups four introduce records into one immutable value with generated equality and copy.
 */
package com.mirevio.whewearn.bean

data class Rule(
    val integralIntroduce: IntegralIntroduce,
    val ruleIntroduce: RuleIntroduce,
    val tdIntroduce: TdIntroduce,
    val zxdIntroduce: ZxdIntroduce
)
