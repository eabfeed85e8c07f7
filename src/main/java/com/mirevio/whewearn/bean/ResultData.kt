/*
 * Declares plain data holders for structured result payloads: goods lists and details, checkout
 * and payment, comments, local shops, cities, collections and tasks. Every type is a nested class
 * without the inner modifier, so each can be built as ResultData.Name without any ResultData
 * instance. Page types wrap an item list with counters, and detail and order types nest image,
 * SKU, spec, address and user types that several parents share. The payment branch implements
 * Serializable throughout. The only mutable properties are the isCheck flags and the
 * MultiItemEntity itemType fields.
 */
package com.mirevio.whewearn.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Groups the nested response types; nothing creates or reads the outer class itself.
 */
class ResultData {
    /**
     * Outermost goods-list shape; items are reached as result.data.goods.data and categories as
     * result.data.class_2.
     */
    data class GoodsResult(
        val data: Data,
    )

    /**
     * class_2 is a MutableList, so a holder can insert or drop categories in place without
     * copying; goods is non-null.
     */
    data class Data(
        val class_2: MutableList<Clas>,
        val goods: Goods
    )

    /**
     * sortType is the only nullable property, so readers must handle null; category_id is a
     * String, so comparing it with an Int id needs a conversion first.
     */
    data class Clas(
        val category_id: String,
        val name: String,
        val sortType: String?
    )

    /**
     * current_page is a String while last_page is an Int, so a last-page check must convert first,
     * e.g. "3".toInt() == 3.
     */
    data class Goods(
        val current_page: String,
        val data: MutableList<DataX>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    /**
     * itemType comes from the list adapter library's MultiItemEntity, whose multi-type adapter
     * reads it to pick each row's layout; because it is a constructor var, it also takes part in
     * equals and hashCode. Prices are Strings and need parsing before any arithmetic.
     */
    data class DataX(
        val color: Int,
        val discount: String?,
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val integral: Int,
        val is_color: Int,
        val is_pay: String,
        val line_price_max: String,
        val line_price_min: String,
        val goods_price_min: String,
        val goods_price_max: String,
        val source: String,
        val sourceName: String?,
        val shopname: String?,
        val goods_sales: String?,
        val goods_type: String,
        val img: String,
        override var itemType: Int
    ) : MultiItemEntity

    /**
     * Holds a read-only list of banner entries.
     */
    data class ShopBannerResult(
        val list:List<ShopBanner>
    )

    /**
     * create_time is typed Any, so readers must test its runtime type before using it.
     */
    data class ShopBanner(
        val create_time: Any,
        val id: Int,
        val image_url: String,
        val imgs_id: Int,
        val is_delete: Int,
        val sort: Int,
        val status: Int,
        val store_id: Int,
        val type: Int
    )

    /**
     * Wraps one Detail, reached as data1.detail.
     */
    data class Data1(
        val detail: Detail
    )

    // Details of one goods item
    data class Detail(
        val admin_id: Any,
        val alone_grade_equity: List<Any>,
        val content: String,
        val delivery_id: Int,
        val goods_id: String, //商品id
        val goods_image: String,// 图片地址
        val goods_images: List<GoodsImage>,
        val goods_name: String, // 标题
        val goods_no: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: String, //销量
        val integral: String,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_enable_grade: Int,
        val is_pay: Int,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_user_grade: Boolean,
        val isdebug: String,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val moeny_two: String,  // 券后价格
        val money_one: String,  // 原价
        val points_discount_config: String,
        val selling_point: String,
        val skuList: List<Sku>,
        val specList: List<Spec>,
        val spec_type: Int,
        val status: Int,
        val stock_total: String,
        val collec: Int
    )

    /**
     * Shared by Detail.goods_images and ExchangeGoodsData.goods_images, so a change to this type
     * affects both.
     */
    data class GoodsImage(
        val channel: Int,
        val cover: String,
        val domain: String,
        val external_url: String,
        val file_ext: String,
        val file_id: Int,
        val file_name: String,
        val file_path: String,
        val file_size: Int,
        val file_type: Int,
        val group_id: Int,
        val is_delete: Int,
        val is_recycle: Int,
        val preview_url: String,
        val storage: String,
        val update_time: String,
        val uploader_id: Int,
    )

    /**
     * goods_price and stock_num are Doubles while line_price and low_price are Strings.
     * spec_value_ids holds String ids, the same type as ValueX.spec_value_id, so a chosen set of
     * values can be matched to a Sku by comparing strings.
     */
    data class Sku(
        val goods_id: Int,
        val goods_price: Double,
        val goods_props: List<GoodsProp>,
        val goods_sku_id: String,
        val goods_sku_no: String,
        val goods_weight: String,
        val id: Int,
        val image_id: Int,
        val image_url: String,
        val integral: Int,
        val line_price: String,
        val low_price: String,
        val spec_value_ids: List<String>,
        val stock_num: Double,
    )

    /**
     * Groups the selectable ValueX entries of one spec under an Int key.
     */
    data class Spec(
        val key: Int,
        val spec_id: Int,
        val spec_name: String,
        val valueList: List<ValueX>,
    )

    /**
     * Pairs a Group, whose id is an Int, with a Value, whose id is a String.
     */
    data class GoodsProp(
        val group: Group,
        val value: Value,
    )

    /**
     * id is an Int here, unlike Value.id.
     */
    data class Group(
        val id: Int,
        val name: String
    )

    /**
     * id is a String here, unlike Group.id.
     */
    data class Value(
        val id: String,
        val name: String
    )

    /**
     * isCheck is a mutable Int that takes part in equals and hashCode. Two values that differ only
     * by isCheck 0 versus 1 are unequal, and mutating one held in a HashSet makes it unfindable
     * there.
     */
    data class ValueX(
        val groupKey: Int,
        val key: Int,
        val spec_value: String,
        val spec_value_id: String,
        var isCheck :Int
    )

    /**
     * Serializable, so it can go into a Bundle or Intent extra. Java serialization walks the whole
     * graph, and Order, Address, Goods1, Setting, Region and SkuInfo all implement Serializable as
     * well.
     */
    data class PayResult(
        val order: Order
    ): Serializable

    /**
     * admin_id and couponList are typed Any, so serializing an Order throws
     * NotSerializableException at write time if their runtime values are not serializable. address
     * is nullable, and the prices are Strings while couponMoney is an Int.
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

    /**
     * Used both in Order and in AddressResult's list. Its ids are Strings except user_id, and
     * region nests the Serializable Region.
     */
    data class Address(
        val address_id: String,
        val city_id: String,
        val detail: String,
        val name: String,
        val phone: String,
        val status: String,
        val province_id: String,
        val region: Region,
        val region_id: String,
        val user_id: Int
    ) : Serializable

    /**
     * Several fields are Ints here but Strings elsewhere, e.g. goods_sales is a String in Detail
     * and is_pay is a String in DataX, so values cannot move between these types without
     * conversion. skuInfo nests the Serializable SkuInfo.
     */
    data class Goods1(
        val admin_id: Any,
        val alone_grade_equity: List<Any>,
        val coupon_money: Int,
        val delivery_id: Int,
        val expressPrice: Int,
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val goods_no: String,
        val goods_price: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: Int,
        val goods_sku_id: String,
        val grade_goods_price: Int,
        val grade_ratio: Int,
        val grade_total_money: Int,
        val integral: Int,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_enable_grade: Int,
        val is_pay: Int,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_user_grade: Boolean,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val max_points_num: String,
        val moeny_two: String,
        val money_one: String,
        val pointsNum: Int,
        val points_bonus: Int,
        val points_discount_config: String,
        val points_money: Int,
        val selling_point: String,
        val skuInfo: SkuInfo,
        val spec_type: Int,
        val status: Int,
        val stock_total: Int,
        val goods_type: Int,
        val total_num: Int,
        val total_pay_price: String,
        val total_price: String
    ) : Serializable

    /**
     * deliveryType is a Kotlin List, so its runtime implementation must itself be serializable for
     * Order to serialize.
     */
    data class Setting(
        val deliveryType: List<Int>,
        val points_describe: String,
        val points_name: String
    ) : Serializable

    /**
     * Three plain Strings, nested in Address.
     */
    data class Region(
        val city: String,
        val province: String,
        val region: String
    ) : Serializable

//  规格相关
    data class SkuInfo(
        val goods_id: Int,
        val goods_price: String,
        val goods_props: Any,
        val goods_sku_id: String,
        val goods_sku_no: String,
        val goods_weight: Int,
        val id: Int,
        val image_id: Int,
        val integral: Int,
        val line_price: String,
        val low_price: String,
        val spec_value_ids: Any,
        val stock_num: Int
    ):Serializable
//  地址相关
    data class AddressResult(
        val list: MutableList<Address>
    )

    /**
     * break is a hard Kotlin keyword, so the property needs backticks and is read as
     * result.`break`. The picture lists are MutableLists.
     */
    data class DiscountDetailsResult(
        val app_id: String,
        val app_url: String,
        val `break`: String?,
        val collec: Int,
        val discountinfo: String?,
        val gooddescribe: String,
        val goodsCarouselPictures: MutableList<String>,
        val goodsDetailPictures: MutableList<String>,
        val goodsId: String?,
        val goodsName: String,
        val label: String,
        val num: Int,
        val page_path: String,
        val price: String,
        val recommendinfo: String?,
        val schema_url: String,
        val shopName: String,
        val source: String,
        val comment_num:Int
    )

    /**
     * list is nullable, unlike most list fields in this file, so an absent page must be handled
     * before iterating.
     */
    data class CommentListResult(
        val count: Int,
        val list: MutableList<CommentBean>?,// 一页的一个评论列表
        val pages: Int
    )

    /**
     * One comment row; every field is non-null.
     */
    data class CommentBean(
        val content: String,
        val head_img: String,
        val id: Int,
        val updatetime: String,
        val user_name: String
    )

    /**
     * Subclassing ArrayList with a fixed element type records that type in the generic superclass,
     * so reflection can recover the element type that erasure removes from a plain List. VideoData
     * is therefore a list of lists of VideoDataSubListItem.
     */
    class VideoData : ArrayList<VideoDataSubList>()

    /**
     * Inner list level of VideoData.
     */
    class VideoDataSubList : ArrayList<VideoDataSubListItem>()

    /**
     * Same subclassing pattern, holding VideoAudioBeanItem directly.
     */
    class VideoAudioBean : ArrayList<VideoAudioBeanItem>()

    /**
     * All four fields are non-null Strings.
     */
    data class VideoDataSubListItem(
        val img: String,
        val info: String,
        val type: String,
        val type_name: String
    )

    /**
     * current_page is an Int here, unlike Goods.current_page.
     */
    data class ExchangeGoodsList(
        val current_page: Int,
        val data: List<ExchangeGoodsData>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    /**
     * Items are reached as result.list.data.
     */
    data class ExchangeGoodsListResult(
        val list: ExchangeGoodsList
    )

    /**
     * isCheck is a mutable Boolean included in equals and hashCode, so toggling it changes
     * equality and the hash.
     */
    data class VideoAudioBeanItem(
        val details: String?,
        val diff: Int,
        val face_value: String,
        val four_category_icon: String,
        val id: Int,
        val img: String,
        val info: String,
        val product_id: String,
        val product_name: String,
        val product_name_d: String,
        val product_type: String,
        val purchase_price: String,
        val sales_status: String,
        val status: Int,
        val stock_status: String,
        val template_id: String,
        val type: Int,
        val type_name: String,
        val updatetime: String,
        val integral: String,
        var isCheck: Boolean
    )

    /**
     * Implements MultiItemEntity like DataX, but color and is_color are Strings here and Ints
     * there, so the two cannot share comparison code unchanged.
     */
    data class ExchangeGoodsData(
        val admin_id: Any,
        val alone_grade_equity: List<Any>,
        val color: String,
        val delivery_id: Int,
        val goods_id: String,
        val goods_image: String,
        val goods_images: List<GoodsImage>,
        val goods_name: String,
        val goods_no: String,
        val goods_price_max: String,
        val goods_price_min: String,
        val goods_sales: Int,
        val goods_type: Int,
        val integral: Int,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_color: String,
        val is_enable_grade: Int,
        val is_pay: String,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_user_grade: Boolean,
        val isdebug: String,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val moeny_two: String,
        val money_one: String,
        val points_discount_config: String,
        val selling_point: String,
        val spec_type: Int,
        val status: Int,
        val stock_total: Int,
        val shopname: String
        , override var itemType: Int
    ) : MultiItemEntity {

    }
    /**
     * Pairs the orderlist with an Int pages count.
     */
    data class FuluOrderData(
        val orderlist: List<OrderList>,
        val pages: Int
    )

    /**
     * buy_num and order_price are Doubles, while integral is a String. cards is typed Any and must
     * be type-checked before use.
     */
    data class OrderList(
        val area: String,
        val butt: Int,
        val buy_num: Double,
        val cards: Any,
        val charge_account: String,
        val create_time: String,
        val customer_order_no: String,
        val finish_time: String,
        val id: Int,
        val integral: String,
        val is_status: Int,
        val operator_serial_number: String,
        val order_id: String,
        val order_price: Double,
        val order_state: String,
        val order_type: Int,
        val product_id: Int,
        val product_name: String,
        val score_status: Int,
        val server: String,
        val trade_no: String,
        val type: String,
        val uid: Int,
        val updatetime: String
    )

    /*同城店*/
    data class LocalShopResult (
        val bannerlist: List<String>,
        val category_list: MutableList<CategoryList>,
        val list: List<LocalShopBean>,
        val goods_list: MutableList<LocalGoodsList>,
        val hotgoods_list: List<LocalGoodsList>,
        val community_list: List<CommunityList>,
        val page: String,
        val pageSize: Int
    )

    /**
     * itemType is the only property in this file with a default value (0), so constructor callers
     * may omit it. The type serves both LocalShopResult.goods_list, a MutableList, and
     * hotgoods_list, a read-only List.
     */
    data class LocalGoodsList(
        val admin_id: Int,
        val all_sort: Int,
        val alone_grade_equity: String,
        val channel: Int,
        val content: String,
        val cover: String,
        val create_time: Int,
        val deduct_stock_type: Int,
        val delivery_id: Int,
        val domain: String,
        val file_ext: String,
        val file_id: Int,
        val file_name: String,
        val file_path: String,
        val file_size: Int,
        val file_type: Int,
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val goods_no: String,
        val goods_price_max: String, //最大值
        val goods_price_min: String, //最小值
        val goods_sales: String?,
        val goods_type: String,
        val group_id: Int,
        val id: Int,
        val image_id: Int,
        val integral: String,
        val is_all: Int,
        val is_alone_grade: Int,
        val is_alone_points_discount: Int,
        val is_audit: Int,
        val is_delete: Int,
        val is_enable_grade: Int,
        val is_free_shipping: Int,
        val is_new: Int,
        val is_pay: String,
        val is_points_discount: Int,
        val is_points_gift: Int,
        val is_recycle: Int,
        val line_price_max: String,
        val line_price_min: String,
        val low_price: String,
        val low_price_max: String,
        val low_price_min: String,
        val moeny_two: String,
        val money_one: String,
        val points_discount_config: String,
        val sales: Int,
        val sales_actual: Int,
        val sales_initial: Int,
        val save_sort: Int,
        val selling_point: String,
        val sort: Int,
        val spec_type: Int,
        val status: Int,
        val stock_total: Int,
        val storage: String,
        val shopname: String?,
        val store_id: Int,
        val update_time: Int,
        val uploader_id: Int,
        val worth_sort: Int,
        val sell_price: String,
        val title: String,
        val shop_id: String,
        val total_sales: String?,
        val source: String?,
        override var itemType: Int = 0,
    ) : MultiItemEntity

    /**
     * sort is nullable. LocalShopResult holds these in a MutableList.
     */
    data class CategoryList(
        val category_id: String,
        val category_name: String,
        val sort: String?
    )

    /**
     * score is a Float here but a String in CommunityList. latitude and longitude are Strings that
     * need parsing before any distance math, and begin_time and end_time are Ints.
     */
    data class LocalShopBean(
        val address: String,
        val begin_time: Int,
        val box_cost: String,
        val category_id: Int,
        val city: String,
        val contact_man: String,
        val contact_mobile: String,
        val coupon_notice: String?,
        val distribution_notice: String,
        val district: String,
        val email: String,
        val end_time: Int,
        val floor_send_cost: String,
        val id: Int,
        val images: String,
        val instore_img: String,
        val juli: String,
        val latitude: String,
        val logo_img: String,
        val longitude: String,
        val mobile: String,
        val notice: String,
        val order_notice: String,
        val province: String,
        val score: Float,
        val send_cost: String,
        val send_time: String,
        val shop_id: String,
        val shop_status: Int,
        val shopname: String,
        val store_id: Int,
        val store_img: String,
        val street: String,
        val subsidy_notice: String?,
        val tag: String,
        val updatetime: String
    )

    /**
     * 共享社区列表
     */
    data class CommunityList (
        val address: String, //详细地址
        val banner_img: String, //店铺背景图
        val begin_time: Int, //营业开始时间
        val box_cost: String,
        val category_id: Int, //分类id
        val city: String, //城市
        val contact_man: String, //联系人
        val contact_mobile: String, //联系人电话
        val content: Any,
        val coupon_notice: String,
        val distribution_notice: String,
        val district: String, //县/区
        val email: String,
        val end_time: Int, //营业结束时间
        val floor_send_cost: String,
        val id: Int,
        val images: String, //店铺图集
        val instore_img: String, // 店内环境
        val is_del: Int,
        val juli: String,
        val latitude: String,
        val logo_img: String, //店铺logo
        val longitude: String,
        val mobile: String,
        val notice: String,
        val order_notice: String,
        val province: String, //省份
        val ratio: String,
        val score: String, //评分
        val send_cost: String,
        val send_time: String,
        val shop_id: String,
        val shop_status: Int,
        val shopname: String, //店铺名
        val sort: Int,
        val store_id: Int, //店铺id
        val store_img: String, //店铺图片
        val street: String, //街道
        val subsidy_notice: String,
        val tag: String, //标签
        val updatetime: String,
        val seasonalsale: String

    )

    /**
     * 提交订单返回
     *
     * @param orderId String 订单id
     */
    data class SubResult(
        val orderId:String
    )

    /**
     * Pairs the app_response fields with a notify_url.
     */
    data class OrderWXPayResult(
        val app_response: AppResponse,
        val notify_url: String
    )

    /**
     * package is a hard Kotlin keyword, so the property needs backticks. Every field is a String,
     * including timestamp.
     */
    data class AppResponse(
        val appid: String,
        val noncestr: String,
        val `package`: String,
        val packagestr: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String
    )

    /**
     * page is a String while pageSize is an Int.
     */
    data class GoodsCollecResult(
        val list: List<GoodsCollecBean>,
        val page: String,
        val pageSize: Int
    )
    /**
     * goods_type is an Int here, while DataX and LocalGoodsList keep it as a String.
     */
    data class GoodsCollecBean(
        val goodsId: String,
        val source: String,
        val goodsName: String,
        val goodsThumbUrl: String,
        val goods_type: Int,
        val id: Int,
        val marketPrice: String,
        val price: String,
        val updatetime: String
    )

    /**
     * Paging counters sit in the nested Pages rather than on this type.
     */
    data class TaskCollecResult(
        val list: List<TaskCollecBean>,
        val pages: Pages
    )
    /**
     * abstract is only a modifier keyword, so it works as a property name without backticks.
     * addtime and nickname are typed Any.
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

    /**
     * page is a String while count and total are Ints.
     */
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

    /**
     * Groups cities under one letter; CityResult keeps hotcity as a flat list beside these groups.
     */
    data class CityBean(
        val data: List<City>,
        val letter: String
    )

    data class City(
        val first: String,
        val id: Int,
        val name: String,
        val lng: String,
        val lat:String
    )

    /**
     * goods_id is an Int here but a String in LocalGoodsList, and option is typed Any.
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

    //订单信息
    data class Goodslist(val goods_img: String, val goods_name: String, val goods_price: String, val number: Int)
    /**
     * The deliver_* fields are nullable, while the rest, including the nested goodslist, are
     * non-null.
     */
    data class LocalOrderInfoResult(val box_price: String,
                                   val buyer_remark: String,
                                   val create_time: String,
                                   val deliver_img: String?,
                                   val deliver_name: String?,
                                   val deliver_phone: String?,
                                   val deliver_score: String?,
                                   val delivery_status: Int,
                                   val discount: String,
                                   val express_price: String,
                                   val goodslist: List<Goodslist>,
                                   val is_comment: Int,
                                   val logo_img: String,
                                   val num: Int,
                                   val order_no: String,
                                   val order_status: Int,
                                   val pay_price: String,
                                   val pay_status: Int,
                                   val pay_time: String,
                                   val receipt_status: Int,
                                   val receivestate: Int,
                                   val shop_id: Int,
                                   val shopname: String,
                                   val shopphone: String,
                                   val user_address: String,
                                   val user_phone: String)

    /**
     * Images arrive in a separate list from the rows. CommentImgs.comment_id is a String and
     * CommentRows.comment_id is an Int, so linking them needs a conversion, e.g. "12".toInt() ==
     * 12.
     */
    data class CommentListRows(val list: List<CommentRows>,val images: List<CommentImgs>,val total: Int)

    /**
     * Four Int counters, reached through CommentTotal.total.
     */
    data class Total(
       val all:Int,
       val negative: Int,
       val praise: Int,
       val review: Int
    )

    /**
     * Wraps a single Total.
     */
    data class CommentTotal(
        val total: Total
    )

    /**
     * Shared by CommentRows and CommentListData.
     */
    data class User(
        val avatar_id: Int,
        val avatar_url: String,
        val nick_name: String,
        val user_id: Int
    )

    /**
     * Pairs a score and content with its author User.
     */
    data class CommentRows(
        val comment_id: Int,
        val content: String,
        val create_time: String,
        val is_picture: Int,
        val score: Int,
        val store_id: Int,
        val user: User,
        val user_id: Int
    )

    /**
     * Paging wrapper with an Int current_page, reached through CommentListBean.list.
     */
    data class CommentList(
        val current_page: Int,
        val data: List<CommentListData>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    )

    /**
     * Unlike CommentRows, images sit on each comment, and their Int comment_id matches this type's
     * own.
     */
    data class CommentListData(
        val comment_id: Int,
        val content: String,
        val create_time: String,
        val images: List<CommentListImages>,
        val is_picture: Int,
        val orderGoods: OrderGoods,
        val score: Int,
        val store_id: Int,
        val user: User,
        val user_id: Int
    )

    //接收评论列表对应json
    data class CommentListBean(
        val list: CommentList
    )

    /**
     * Every id here is a String.
     */
    data class CommentImgs(
        val id: String,
        val comment_id: String,
        val image_id: String,
        val image_url: String
    )

    /**
     * Every id here is an Int, unlike CommentImgs.
     */
    data class CommentListImages(
        val comment_id: Int,
        val id: Int,
        val image_id: Int,
        val image_url: String
    )

    /**
     * goods_props is typed Any and must be type-checked before use.
     */
    data class OrderGoods(
        val goods_id: Int,
        val goods_name: String,
        val goods_props: Any,
        val image_id: Int,
        val order_goods_id: Int,
        val order_id: Int
    )

    /**
     * page is an Int here, unlike the String page in GoodsCollecResult.
     */
    data class LocalCollectionResult(
        val list: List<LocalCollection>,
        val page: Int,
        val pageSize: Int
    )

    /**
     * One saved shop entry; every field is non-null.
     */
    data class LocalCollection(
        val category_id: String,
        val category_name: String,
        val id: Int,
        val log_img: String,
        val shop_id: String,
        val shop_name: String,
        val status: Int,
        val updatetime: String,
        val user_id: Int,
        val user_name: String
    )
}
