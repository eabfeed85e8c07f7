package com.mirevio.whewearn.bean

/**
 * Nested, not inner, classes: they never see T and need no ResultData instance.
 */
class ResultData<T> {


    data class Pages(
        val count: Int,
        val page: String,
        val total: Int
    )




    // 城市列表
    data class CityResult(
        val hotcity: List<City>,
        val list: List<CityBean>
    )


    data class CityBean(
        val data: List<City>,
        val letter: String
    )

    /**
     * lng and lat are strings; parse before numeric use.
     */
    data class City(
        val first: String,
        val id: Int,
        val name: String,
        val lng: String,
        val lat:String
    )



    /**
     * option is Any; check its type before use.
     */
    data class LocalGoodsDetailItem(
        val add_time: Int,
        val box_cost: String,
        val category_id: Int,
        val cover: String,
        val desc: String,
        val discount: String,
        val goods_id: Int,
        val info: String,
        val like: Int,
        val limit_num: Int,
        val month_sales: Int,
        val option: Any,
        val origin_price: String,
        val praise_rate: Int,
        val sell_price: String,
        val shop_id: Int,
        val status: Int,
        val store_id: Int,
        val title: String,
        val total_sales: Int,
        val updatetime: String
    )
}
