package com.mirevio.whewearn.bean

import java.io.Serializable

/*
 * Nested data holders for groups, values, specification values, payment results and orders.
 */
class ResultData {

    data class Group(
        val id: Int,
        val name: String
    )


    data class Value(
        val id: String,
        val name: String
    )


    data class ValueX(
        val groupKey: Int,
        val key: Int,
        val spec_value: String,
        val spec_value_id: String,
        var isCheck :Int
    )

    /**
     * Serializing a PayResult also writes its Order, so Order must stay Serializable or a
     * NotSerializableException is thrown at runtime.
     */
    data class PayResult(
        val order: Order
    ): Serializable

    /**
     * Address, Goods1, Setting and whatever admin_id or couponList hold must also be Serializable,
     * or writing this fails.
     */
    data class Order(
        val address: Address?,
        val admin_id: Any,
        val couponId: Int,
        val couponList: List<Any>,
        val couponMoney: Int,
        val delivery: Int,
        val errorMsg: String,
        val existAddress: Boolean,
        val expressPrice: String,
        val goodsList: List<Goods1>,
        val hasError: Boolean,
        val isAllowPoints: Boolean,
        val isIntraRegion: Boolean,
        val isUsePoints: String,
        val isdebug: String,
        val orderPayPrice: String,
        val orderPrice: String,
        val orderTotalNum: Int,
        val orderTotalPrice: String,
        val payType: Int,
        val pointsBonus: Int,
        val pointsMoney: Int,
        val setting: Setting
    ): Serializable


}
