/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds the implementation
 * at runtime, and each method returns an RxJava 3 Observable that sends its request only when
 * subscribed, then emits one parsed reply or an error. Most methods use a fixed path resolved
 * against the Retrofit base URL, send form-encoded fields (often led by a token), and parse into
 * the HttpBean envelope. The @Url methods take their address from the caller, several pass the
 * token in an Access-Token header, and most parse into BasicBean. A few paths are shared by two
 * methods that differ only in the fields they send and the model they parse.
 */
package com.mirevio.whewearn.network

import com.mirevio.whewearn.bean.AddAddressBean
import com.mirevio.whewearn.bean.AgentEditBean
import com.mirevio.whewearn.bean.AgentOfflineBean
import com.mirevio.whewearn.bean.AgentReflectBean
import com.mirevio.whewearn.bean.BdShopOrderResult
import com.mirevio.whewearn.bean.ChangeBean
import com.mirevio.whewearn.bean.DialogBean
import com.mirevio.whewearn.bean.DiscountAgentBean
import com.mirevio.whewearn.bean.EcpmTimeData
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.EvalDate
import com.mirevio.whewearn.bean.EvaluateBean
import com.mirevio.whewearn.bean.EvaluateUpLoadBean
import com.mirevio.whewearn.bean.EverydayTaskBean
import com.mirevio.whewearn.bean.ExchangeResult
import com.mirevio.whewearn.bean.FuluOrderBean
import com.mirevio.whewearn.bean.ImageBean
import com.mirevio.whewearn.bean.IntegralAgentBean
import com.mirevio.whewearn.bean.IntegralBean
import com.mirevio.whewearn.bean.IntegralRecordBean
import com.mirevio.whewearn.bean.LifeAgentBean
import com.mirevio.whewearn.bean.LifeDetailsBean
import com.mirevio.whewearn.bean.LifeServiceBean
import com.mirevio.whewearn.bean.LifeServiceListBean
import com.mirevio.whewearn.bean.LifeVideo
import com.mirevio.whewearn.bean.LifeVideoBean
import com.mirevio.whewearn.bean.LocalOrderListResult
import com.mirevio.whewearn.bean.MallClassificationBean
import com.mirevio.whewearn.bean.MallOrderBean
import com.mirevio.whewearn.bean.MyMissionBean
import com.mirevio.whewearn.bean.NoticeBean
import com.mirevio.whewearn.bean.OrderDetailsBean
import com.mirevio.whewearn.bean.PointExchangeBean
import com.mirevio.whewearn.bean.ProductBean
import com.mirevio.whewearn.bean.ProductRangesBean
import com.mirevio.whewearn.bean.PullAgentBean
import com.mirevio.whewearn.bean.ReceiveDeviceBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShareBean
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.bean.ShopDetailsBean
import com.mirevio.whewearn.bean.ShopGwcBean
import com.mirevio.whewearn.bean.ShoppingMallTabItem
import com.mirevio.whewearn.bean.TaskAddBean
import com.mirevio.whewearn.bean.TaskDetailsBean
import com.mirevio.whewearn.bean.TaskRecommendBean
import com.mirevio.whewearn.bean.TeamAgentListBean
import com.mirevio.whewearn.bean.TeamUserDateBean
import com.mirevio.whewearn.bean.UserAgentBean
import com.mirevio.whewearn.bean.UserInfoBean
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.bean.VersionBean
import com.mirevio.whewearn.bean.WeChatCodeBean
import com.mirevio.whewearn.bean.WeChatInfoBean
import com.mirevio.whewearn.bean.WeekList
import com.mirevio.whewearn.bean.WelfareAvdListBean
import com.mirevio.whewearn.bean.WelfareListBean
import com.mirevio.whewearn.bean.WxLoginBean
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * The Int is sent through toString, so 2 goes out as type=2, URL-escaped inside the form body.
     * Shares its path with getClassification but parses the reply's data as a list of tab items.
     */
    @FormUrlEncoded
    @POST("api/test/getCategory")
    fun getCategory(@Field("type") type: Int): Observable<HttpBean<List<ShoppingMallTabItem>>>

    /**
     * Same path as getCategory. Here type is a String and the data is parsed as a single
     * MallClassificationBean, so the two calls differ only in the field's Kotlin type and the
     * model they parse.
     */
    @POST("api/test/getCategory")
    @FormUrlEncoded
    fun getClassification(@Field("type") type: String): Observable<HttpBean<MallClassificationBean>>

    /**
     * All four fields are always sent, even when category_id is an empty string, because Retrofit
     * omits only null values and these parameters are non-null.
     */
    @POST("api/test/goodslist")
    @FormUrlEncoded
    fun getProductList(
        @Field("limit") limit: Int,
        @Field("page") page: Int,
        @Field("type") type: Int,
        @Field("category_id") category_id: String
    ): Observable<HttpBean<ProductBean>>

    @POST("api/user/xtnotice")
    fun getNotice(): Observable<HttpBean<NoticeBean>>

    @POST("api/test/typelist")
    fun getLifeService(): Observable<HttpBean<LifeServiceBean>>

    @FormUrlEncoded
    @POST("api/Index/moreleimu")
    fun getLifeServiceList(@Field("token") token: String): Observable<HttpBean<LifeServiceListBean>>

    @POST("api/test/taskindex")
    fun getTaskRecommend(): Observable<HttpBean<TaskRecommendBean>>

    @POST("api/api/ecpmtime")
    fun ecpmTime(): Observable<HttpBean<List<EcpmTimeData>>>

    @POST("api/fulu/productsList")
    fun fuluProductsList(): Observable<HttpBean<ResultData.VideoData>>

    /**
     * Shares the api/fulu/order path with getVideoOrderList, but sends the page under the field
     * name pages and parses ResultData.FuluOrderData instead of LifeVideoBean.
     */
    @FormUrlEncoded
    @POST("api/fulu/order")
    fun getVideoOrder(@Field("pages") pages: Int, @Field("token") token: String): Observable<HttpBean<ResultData.FuluOrderData>>

    /**
     * HttpBean<Any> leaves data untyped, so the converter decides its runtime form and only the
     * envelope's own fields have a fixed type.
     */
    @FormUrlEncoded
    @POST("api/fulu/goodsstockcheck")
    fun stockCheck(@Field("buy_num") buy_num: Int, @Field("product_id") product_id: String): Observable<HttpBean<Any>>

    /**
     * Overloaded by name with the api/local/appPlaceOrder method further down. Kotlin picks one by
     * argument types, three Strings here versus String, String, Int, String there, and each
     * overload reaches its own path.
     */
    @FormUrlEncoded
    @POST("api/fulu/appPlaceOrder")
    fun appPlaceOrder(@Field("token") token: String, @Field("product_id") product_id: String, @Field("charge_account") charge_account: String): Observable<HttpBean<ResultData.AppResponse>>

    @FormUrlEncoded
    @POST("api/fastapp/addint")
    fun getREADING_ARTICLES(@Field("token") token: String, @Field("id") appid: String, @Field("type") type: String): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/activity/actlist")
    fun lifeDetails(@Field("token") token: String, @Field("act_id") appid: String): Observable<HttpBean<LifeDetailsBean>>

    @FormUrlEncoded
    @POST("api/activity/getScore")
    fun getLifeScore(@Field("token") token: String, @Field("act_id") act_id: String, @Field("order_sn") order_sn: String, @Field("appid") appid: String): Observable<HttpBean<LifeVideo>>

    @FormUrlEncoded
    @POST("api/user/exchangeindex")
    fun exchangeIndexNo(@Field("token") token: String, @Field("macno") macno: String): Observable<HttpBean<DialogBean>>

    /**
     * Same fields as exchangeIndexNo plus goods_id, but posted to a different path. Both parse a
     * DialogBean.
     */
    @FormUrlEncoded
    @POST("api/user/exchangeindex1")
    fun exchangeIndex(@Field("token") token: String, @Field("macno") macno: String, @Field("goods_id") goods_id: String): Observable<HttpBean<DialogBean>>

    /**
     * num is a String, so it goes out exactly as the caller formats it. Nothing here converts or
     * validates it as a number.
     */
    @FormUrlEncoded
    @POST("api/user/addorder1")
    fun addOrder(@Field("token") token: String, @Field("macno") macno: String, @Field("num") num: String, @Field("goods_id") goods_id: String): Observable<HttpBean<PointExchangeBean>>

    @FormUrlEncoded
    @POST("api/user/springInfo1")
    fun springInfo(@Field("token") token: String, @Field("dt") dt: String, @Field("macno") macno: String): Observable<HttpBean<ProductRangesBean>>


    @FormUrlEncoded
    @POST("api/money/exchangelist")
    fun exchangeList(@Field("token") token: String): Observable<HttpBean<ChangeBean>>


    /**
     * weeknum is sent as a string field alongside the token, with no client-side range check.
     */
    @FormUrlEncoded
    @POST("api/user/userSignpro")
    fun daySignIn(@Field("token") token: String, @Field("weeknum") weeknum: String): Observable<HttpBean<Any>>

    /**
     * Eight profile fields go out in one form body, in parameter order. An empty string still
     * produces an empty field such as city=, since only nulls are dropped.
     */
    @FormUrlEncoded
    @POST("api/login/androidlogin")
    fun wxLogin(@Field("openid") openid: String, @Field("nickname") nickname: String, @Field("sex") sex: String, @Field("province") province: String, @Field("city") city: String, @Field("country") country: String, @Field("headimgurl") headimgurl: String, @Field("unionid") unionid: String): Observable<HttpBean<WxLoginBean>>

    @FormUrlEncoded
    @POST("api/login/bindphone")
    fun bindPhone(@Field("phone") phone: String, @Field("user_id") user_id: String): Observable<HttpBean<Any>>

    /**
     * Parses data as a MutableList, so the caller receives a list it can change in place.
     */
    @FormUrlEncoded
    @POST("api/user/getUserSignList")
    fun getWeekSignList(@Field("token") token: String): Observable<HttpBean<MutableList<WeekList>>>

    /**
     * The wire name comes from the annotation, not the Kotlin parameter: versionName is sent as
     * currentversion.
     */
    @FormUrlEncoded
    @POST("api/app/appVersionControl")
    fun getUpdateVersion(@Field("currentversion") versionName: String): Observable<HttpBean<VersionBean>>

    @FormUrlEncoded
    @POST("api/collection/collect")
    fun setTaskCollect(@Field("token") token: String, @Field("adv_id") adv_id: String, @Field("type") type: String): Observable<HttpBean<EmptyBean>>

    /**
     * The parameter named level_id is sent under the field name id.
     */
    @FormUrlEncoded
    @POST("api/Task/advcontent")
    fun getTaskDetails(@Field("token") token: String, @Field("id") level_id: String): Observable<HttpBean<TaskDetailsBean>>

    @FormUrlEncoded
    @POST("api/Task/addadv")
    fun addAvd(@Field("token") token: String, @Field("id") id: String): Observable<HttpBean<TaskAddBean>>


    /**
     * Shares api/Androidapi/taskindex with getWelfareList. This overload adds a brand field and
     * parses an EverydayTaskBean.
     */
    @FormUrlEncoded
    @POST("api/Androidapi/taskindex")
    fun getEverydayTaskList(@Field("token") token: String, @Field("level_id") level_id: String, @Field("page") page: String, @Field("brand") brand: String): Observable<HttpBean<EverydayTaskBean>>

    /**
     * Same path as getEverydayTaskList, without brand, and parses a WelfareAvdListBean.
     */
    @FormUrlEncoded
    @POST("api/Androidapi/taskindex")
    fun getWelfareList(@Field("token") token: String, @Field("level_id") level_id: String, @Field("page") page: String): Observable<HttpBean<WelfareAvdListBean>>

    @FormUrlEncoded
    @POST("api/Androidapi/advlevel")
    fun getWelfareTab(@Field("token") token: String): Observable<HttpBean<WelfareListBean>>

    @FormUrlEncoded
    @POST("api/androidapi/tasknumcount")
    fun getIntegralUpper(@Field("token") token: String): Observable<HttpBean<IntegralBean>>

    @FormUrlEncoded
    @POST("api/user/index")
    fun getUerInfo(@Field("token") token: String): Observable<HttpBean<UserInfoDate>>

    /**
     * money is a String sent verbatim, so 10 and 10.00 reach the server as different texts. The
     * same applies to myWithdrawal below.
     */
    @FormUrlEncoded
    @POST("api/money/exchangeintegral")
    fun getExchange(@Field("token") token: String, @Field("money") money: String): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/user/mywithdrawal")
    fun myWithdrawal(@Field("token") token: String, @Field("money") money: String): Observable<HttpBean<Any>>

    /**
     * page is an Int, so 1 is sent as page=1. A zero or negative value is passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("api/user/mymoneylog")
    fun getIntegralRecord(@Field("token") token: String, @Field("type") type: String, @Field("page") page: Int): Observable<HttpBean<IntegralRecordBean>>

    /**
     * Overloaded with the next method. The parameter list (String, Int, Int) resolves here to
     * api/api/commentlist, while (String, String, String) resolves to api/api/comment.
     */
    @FormUrlEncoded
    @POST("api/api/commentlist")
    fun commentList(@Field("goodsId") goodsId: String, @Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpBean<ResultData.CommentListResult>>

    @FormUrlEncoded
    @POST("api/api/comment")
    fun commentList(@Field("token") token: String, @Field("goodsId") goodsId: String, @Field("content") content: String): Observable<HttpBean<EmptyBean>>

    @FormUrlEncoded
    @POST("api/api/goodsearch")
    fun goodSearch(@Field("sortType") sortType: String, @Field("sortPrice") sortPrice: Int, @Field("goodsName") goodsName: String, @Field("page") page: Int): Observable<HttpBean<ResultData.Goods>>

    @FormUrlEncoded
    @POST("api/api/shopinfo")
    fun getShopInfo(@Field("token") token: String, @Field("goods_id") goods_id: String, @Field("source") source: String): Observable<HttpBean<ResultData.DiscountDetailsResult>>

    @FormUrlEncoded
    @POST("api/user/mytask")
    fun getMyMission(@Field("token") token: String, @Field("type") type: String, @Field("page") page: Int): Observable<HttpBean<MyMissionBean>>

    /**
     * The leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL. With a base path of /app/, this goes to /api/collection/... rather than
     * /app/api/collection/..., unlike the slash-less paths above.
     */
    @FormUrlEncoded
    @POST("/api/collection/collectionList")
    fun collectton(@Field("token") token: String, @Field("page") page: Int, @Field("goods_type") goods_type: Int, @Field("limit") limit: Int): Observable<HttpBean<ResultData.GoodsCollecResult>>

    /**
     * Both type and goods_type are Ints sent through toString. A value of 0 is still sent, since
     * only null fields are skipped.
     */
    @FormUrlEncoded
    @POST("api/collection/goodscollection")
    fun goodsCollection(@Field("token") token: String, @Field("goodsId") goodsId: String, @Field("type") type: Int, @Field("goods_type") goods_type: Int): Observable<HttpBean<EmptyBean>>

    /**
     * Leading slash, so it is resolved from the host root like collectton.
     */
    @FormUrlEncoded
    @POST("/api/collection/advcollectionlist")
    fun advCollec(@Field("token") token: String, @Field("page") page: Int): Observable<HttpBean<ResultData.TaskCollecResult>>

    @FormUrlEncoded
    @POST("api/user/lookarticle2")
    fun lookArticle(@Field("token") token: String, @Field("id") id: String): Observable<HttpBean<Any>>

    /**
     * The parameter named id is sent as the status field.
     */
    @FormUrlEncoded
    @POST("api/user/video")
    fun lookVideo(@Field("token") token: String, @Field("status") id: String): Observable<HttpBean<Any>>


    @POST
    fun addressList(@Url url: String, @Header("Access-Token") token: String): Observable<BasicBean<ResultData.AddressResult>>

    @FormUrlEncoded
    @POST
    fun deleteAddress(@Url url: String, @Header("Access-Token") token: String, @Field("addressId") addressId: String): Observable<BasicBean<Any>>

    @POST
    fun addAddress(@Url url: String, @Header("Access-Token") token: String, @Body json: AddAddressBean): Observable<BasicBean<EmptyBean>>

    /**
     * Same shape as addAddress. Only the caller-supplied url selects the endpoint.
     */
    @POST
    fun editAddress(@Url url: String, @Header("Access-Token") token: String, @Body json: AddAddressBean): Observable<BasicBean<EmptyBean>>

    @POST
    fun areaList(@Url url: String): Observable<HttpBean<ResultData.CityResult>>

    @FormUrlEncoded
    @POST
    fun searchArea(@Url url: String, @Field("title") title: String): Observable<HttpBean<ResultData.CityResult>>

    @POST
    fun getDefaultAddressId(@Url url: String, @Header("Access-Token") token: String): Observable<HttpBean<Any>>

    /**
     * limit is a String here, though other list calls take it as an Int. It is sent as given.
     */
    @FormUrlEncoded
    @POST
    fun getComment(@Url url: String, @Header("Access-Token") token: String, @Field("goodsId") goodsId: String, @Field("limit") limit: String): Observable<BasicBean<ResultData.CommentListRows>>

    @FormUrlEncoded
    @POST
    fun getCommentTotal(@Url url: String, @Header("Access-Token") token: String, @Field("goodsId") goodsId: String): Observable<BasicBean<ResultData.CommentTotal>>

    @GET
    fun getCommentDetails(@Url url: String, @Query("orderId") orderId: String): Observable<BasicBean<EvaluateBean>>

    @Multipart
    @POST
    fun commentUpLoad(@Url url: String, @Part files: List<MultipartBody.Part>): Observable<BasicBean<EvaluateUpLoadBean>>

    /**
     * Sends only the converted EvalDate body. No token header is added by this method.
     */
    @POST
    fun submitComment(@Url url: String, @Body json: EvalDate): Observable<BasicBean<LifeVideo>>

    /**
     * GET with the token as a header and three query values. For example, page 2 and scoreType 1
     * append goodsId=...&page=2&scoreType=1 to the url.
     */
    @GET
    fun getCommentList(
        @Url url: String,
        @Header("Access-Token") token: String,
        @Query("goodsId") goodsId: String,
        @Query("page") page: Int,
        @Query("scoreType") scoreType: Int
    ): Observable<BasicBean<ResultData.CommentListBean>>

    /**
     * The six form fields go out in parameter order. is_pay and page are Ints, while categoryId
     * and sortType are free strings.
     */
    @FormUrlEncoded
    @POST
    fun getGoodsList(@Url url: String, @Field("page") page: Int, @Field("categoryId") categoryId: String, @Field("goods_name") goods_name: String, @Field("is_pay") is_pay: Int, @Field("sortType") sortType: String): Observable<BasicBean<ResultData.GoodsResult>>

    /**
     * Two headers plus nine form fields. couponId, delivery, goodsNum, isUsePoints and payType are
     * Ints sent through toString, so a 0 is sent as "0", not omitted.
     */
    @FormUrlEncoded
    @POST
    fun submitOrder(
        @Url url: String,
        @Header("Access-Token") token: String,
        @Header("platform") platform: String,
        @Field("couponId") couponId: Int,
        @Field("delivery") delivery: Int,
        @Field("goodsId") goodsId: String,
        @Field("goodsNum") goodsNum: Int,
        @Field("goodsSkuId") goodsSkuId: String,
        @Field("isUsePoints") isUsePoints: Int,
        @Field("mode") mode: String,
        @Field("payType") payType: Int,
        @Field("remark") remark: String
    ): Observable<BasicBean<ResultData.SubResult>>

    /**
     * GET that carries most of submitOrder's values as query parameters instead of form fields. It
     * also sets Connection and the Sec-Fetch-* headers under the exact names given. Header values
     * apply to this request only.
     */
    @GET
    fun pay(
        @Url url: String,
        @Header("Access-Token") token: String,
        @Header("platform") platform: String,
        @Header("Connection") connection: String,
        @Header("Sec-Fetch-Des") des: String,
        @Header("Sec-Fetch-Mode") fetch: String,
        @Header("Sec-Fetch-Site") site: String,
        @Query("goodsId") goodsId: String,
        @Query("goodsNum") goodsNum: Int,
        @Query("mode") mode: String,
        @Query("delivery") delivery: Int,
        @Query("couponId") couponId: Int,
        @Query("isUsePoints") isUsePoints: Int,
        @Query("goodsSkuId") goodsSkuId: String
    ): Observable<BasicBean<ResultData.PayResult>>

    /**
     * The same sort, price and name filters as goodSearch, but sent as query values to a
     * caller-chosen url, with is_pay added.
     */
    @GET
    fun goodsList(
        @Url url: String,
        @Query("sortType") sortType: String,
        @Query("sortPrice") sortPrice: Int,
        @Query("goodsName") goodsName: String,
        @Query("page") page: Int,
        @Query("is_pay") is_pay: Int
    ): Observable<BasicBean<ResultData.ExchangeGoodsListResult>>

    /**
     * Although the url comes from the caller, the token goes as a form field here, not as an
     * Access-Token header. is_pay is a String in this method.
     */
    @FormUrlEncoded
    @POST
    fun getExchangeOrder(@Url url: String, @Field("token") token: String, @Field("page") page: Int, @Field("dataType") dataType: String, @Field("is_pay") is_pay: String): Observable<BasicBean<ExchangeResult>>


    @FormUrlEncoded
    @POST
    fun cancelOrder(@Url url: String, @Field("orderId") orderId: String): Observable<BasicBean<Any>>

    /**
     * The parameter named order_id is sent as orderId, and the reply parses as an ExchangeResult.
     */
    @FormUrlEncoded
    @POST
    fun confirmReceipt(@Url url: String, @Field("orderId") order_id: String): Observable<BasicBean<ExchangeResult>>

    /**
     * orderId is nullable. When it is null, Retrofit omits the field entirely and posts an empty
     * form body rather than orderId=null.
     */
    @FormUrlEncoded
    @POST
    fun wxPay(@Url url: String, @Field("orderId") orderId: String?): Observable<HttpBean<ResultData.OrderWXPayResult>>

    @GET
    fun getOrderDetails(@Url url: String, @Query("orderId") orderId: String): Observable<BasicBean<OrderDetailsBean>>

    @FormUrlEncoded
    @POST
    fun getGoodsDetail(@Url url: String, @Field("goodsId") goodsId: String, @Field("token") token: String): Observable<BasicBean<ResultData.Data1>>

    /**
     * Returns a bare WeChatCodeBean with no HttpBean or BasicBean envelope, so the whole reply
     * parses as that bean. The four query values are appended to the caller's url.
     */
    @GET
    fun wxGetAccessToken(@Url url: String, @Query("appid") appid: String, @Query("secret") secret: String, @Query("code") code: String, @Query("grant_type") grant_type: String): Observable<WeChatCodeBean>

    /**
     * Also envelope-free: the reply parses directly into a WeChatInfoBean.
     */
    @GET
    fun wxGetUserInfo(@Url url: String, @Query("access_token") access_token: String, @Query("openid") openid: String): Observable<WeChatInfoBean>

    /**
     * The parameter named page is sent as the type field.
     */
    @FormUrlEncoded
    @POST
    fun getShopBanner(@Url url: String, @Field("type") page: Int): Observable<BasicBean<ResultData.ShopBannerResult>>

    /**
     * lat, lng and limit are Strings passed exactly as formatted by the caller. The reply uses
     * HttpBean even though the url is caller-supplied.
     */
    @FormUrlEncoded
    @POST
    fun getLocalShop(
        @Url url: String,
        @Field("page") page: Int,
        @Field("shopname") shopname: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("limit") limit: String,
        @Field("category_id") category_id: String,
        @Field("sort") sort: String
    ): Observable<HttpBean<ResultData.LocalShopResult>>

    /**
     * Leading slash, so the path is taken from the host root and ignores any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/api/api/jtkdel")
    fun jtkdel(@Field("goodsId") goodsId: String): Observable<HttpBean<Any>>

    /**
     * Also rooted at the host because of the leading slash.
     */
    @FormUrlEncoded
    @POST("/api/user/androidorderhd")
    fun getOrderhdType(
        @Field("token") token: String,
        @Field("order_id") order_id: String
    ): Observable<HttpBean<Any>>

    /**
     * order_type is an Int and order_sn a String, both required, non-null fields.
     */
    @FormUrlEncoded
    @POST("api/api/orderDel")
    fun deleteOrderByOrderSn(@Field("token") token: String, @Field("order_type") order_type: Int, @Field("order_sn") order_sn: String): Observable<HttpBean<Any>>


    @FormUrlEncoded
    @POST("api/Callback/callbackXcx")
    fun getWxLaunch(@Field("token") token: String, @Field("appid") appid: String): Observable<HttpBean<Any>>

    /**
     * Five fields in parameter order. order_id and type are Strings and are sent even when empty.
     */
    @FormUrlEncoded
    @POST("api/api/pcOrderlist")
    fun getMallOrder(@Field("token") token: String, @Field("order_diff") order_diff: String ,@Field("page") page: Int, @Field("type") type: String ,@Field("order_id") order_id: String): Observable<HttpBean<MallOrderBean>>

    /**
     * Eleven form fields in one body, including username and password, all as Strings. Every field
     * is sent, even when empty.
     */
    @FormUrlEncoded
    @POST("api/Split/adduser")
    fun addUser(
        @Field("token") token: String,
        @Field("sub_user_id") sub_user_id: String,
        @Field("level_id") level_id: String,
        @Field("shopproportion") shopproportion: String,
        @Field("money") money: String,
        @Field("sks_money") sks_money: String,
        @Field("thj_money") thj_money: String,
        @Field("gzj_money") gzj_money: String,
        @Field("xyz_money") xyz_money: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/Agentlogin/login")
    fun agentLogin(@Field("token") token: String, @Field("username") username: String, @Field("password") password: String): Observable<HttpBean<Any>>

    /**
     * Parses the same TeamAgentListBean as getAgentList, but without page or limit.
     */
    @FormUrlEncoded
    @POST("api/Myteam/getUserList")
    fun getAgentUserList(
        @Field("token") token: String
    ): Observable<HttpBean<TeamAgentListBean>>

    @FormUrlEncoded
    @POST("api/Myteam/myData")
    fun getAgentData(
        @Field("token") token: String
    ): Observable<HttpBean<TeamUserDateBean>>

    @FormUrlEncoded
    @POST("api/Myteam/getAgentList")
    fun getAgentList(
        @Field("token") token: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): Observable<HttpBean<TeamAgentListBean>>

    /**
     * The trailing comma after the last parameter is permitted Kotlin syntax and has no effect on
     * the request.
     */
    @FormUrlEncoded
    @POST("api/Split/subadd")
    fun subAdd(
        @Field("token") token: String,
        @Field("sub_user_id") sub_user_id: String,
    ): Observable<HttpBean<AgentEditBean>>

    @FormUrlEncoded
    @POST("api/deposit/withdraw")
    fun agentWithdraw(
        @Field("token") token: String,
        @Field("page") page: String,
    ): Observable<HttpBean<AgentReflectBean>>

    @FormUrlEncoded
    @POST("api/Deposit/apply")
    fun agentApply(
        @Field("token") token: String,
        @Field("money") money: String,
    ): Observable<HttpBean<Any>>

    /**
     * Starts the api/Agentsplit group. Most of the methods that follow post a token plus an Int
     * page and differ only in path and result model.
     */
    @FormUrlEncoded
    @POST("api/Agentsplit/index")
    fun getAgentIndex(
        @Field("token") token: String,
    ): Observable<HttpBean<UserAgentBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/taskorderlist")
    fun getPullAgent(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<PullAgentBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/shoporder")
    fun getIntegralAgent(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<IntegralAgentBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/fuluorder")
    fun getFuluOrder(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<FuluOrderBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/zkorder")
    fun getOfflineAgent(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<AgentOfflineBean>>

    /**
     * Reuses IntegralAgentBean, the model of getIntegralAgent, for a different path.
     */
    @FormUrlEncoded
    @POST("api/Agentsplit/zkshoporder")
    fun getZkshoporderAgent(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<IntegralAgentBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/jtkorder")
    fun getLifeAgent(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<LifeAgentBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/deviceorder")
    fun getDiscountAgent(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<DiscountAgentBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/userdeviceorder")
    fun userDeviceOrder(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<ReceiveDeviceBean>>

    @FormUrlEncoded
    @POST("api/Agentsplit/bdshoporder")
    fun getBdShopOrder(
        @Field("token") token: String,
        @Field("page") page: Int
    ): Observable<HttpBean<BdShopOrderResult>>

    @FormUrlEncoded
    @POST("api/Share/getUserCode")
    fun userCode(
        @Field("token") token: String
    ): Observable<HttpBean<ShareBean>>


    /**
     * number is a String, sent as written. Each parameter maps one-to-one onto a same-named field.
     */
    @FormUrlEncoded
    @POST("api/local/insertCart")
    fun insertcart(@Field("token") token: String, @Field("shop_id") shop_id: String, @Field("goods_id") goods_id: String, @Field("number") number: String, @Field("remark") remark: String): Observable<HttpBean<ShopGwcBean>>

    /**
     * Sends the same four fields as the local appPlaceOrder overload below, but parses a ShopDate
     * instead of an AppResponse.
     */
    @FormUrlEncoded
    @POST("api/local/cartSettlement")
    fun cartsettlement(@Field("token") token: String, @Field("shop_id") shop_id: String, @Field("type") type: Int, @Field("remark") remark: String): Observable<HttpBean<ShopDate>>

    @FormUrlEncoded
    @POST("api/local/appPlaceOrder")
    fun appPlaceOrder(@Field("token") token: String, @Field("shop_id") shop_id: String, @Field("type") type: Int, @Field("remark") remark: String): Observable<HttpBean<ResultData.AppResponse>>

    @FormUrlEncoded
    @POST("api/local/orderInfo")
    fun localOrderInfo(@Field("token") token: String, @Field("order_no") order_no: String): Observable<HttpBean<ResultData.LocalOrderInfoResult>>

    /**
     * page is an Int while limit is a String. Both go out through the form body.
     */
    @FormUrlEncoded
    @POST("api/local/orderList")
    fun localOrderList(@Field("token") token: String, @Field("page") page: Int, @Field("limit") limit: String, @Field("type") type: Int): Observable<HttpBean<LocalOrderListResult>>

    @FormUrlEncoded
    @POST("api/local/appPayOrderAgain")
    fun localOrderAgain(@Field("token") token: String, @Field("order_no") order_no: String): Observable<HttpBean<ResultData.AppResponse>>

    /**
     * data parses as a MutableList of LocalGoodsDetailItem.
     */
    @FormUrlEncoded
    @POST("api/local/goodsDetail")
    fun localGoodsDetail(@Field("token") token: String, @Field("goods_id") goods_id: String): Observable<HttpBean<MutableList<ResultData.LocalGoodsDetailItem>>>

    @FormUrlEncoded
    @POST("api/local/shopinfoApp")
    fun shopinfoapp(@Field("token") token: String, @Field("shop_id") shop_id: String): Observable<HttpBean<ShopDetailsBean>>

    @FormUrlEncoded
    @POST("api/local/refund")
    fun localRefund(@Field("token") token: String, @Field("order_no") order_no: String, @Field("refund_reason") refund_reason: String): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/local/ordercancel")
    fun localCancelOrder(@Field("token") token: String, @Field("order_no") order_no: String): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/collection/localCollectionList")
    fun localCollectionList(@Field("token") token: String, @Field("page") page: Int): Observable<HttpBean<ResultData.LocalCollectionResult>>

    @FormUrlEncoded
    @POST("api/collection/localcollection")
    fun localCollection(@Field("token") token: String, @Field("shop_id") shop_id: String, @Field("type") type: Int): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/Androidapi/lookarticle")
    fun getVideoFunny(@Field("token") token: String, @Field("type") type: String): Observable<HttpBean<Any>>

    /**
     * Parses the same LifeVideo model as getLifeScore, but posts only token and order_id to a
     * different path.
     */
    @FormUrlEncoded
    @POST("api/fulu/getScore")
    fun getScore(@Field("token") token: String, @Field("order_id") order_id: String): Observable<HttpBean<LifeVideo>>

    /**
     * Same path as getVideoOrder, but sends page, not pages, adds order_id, and parses a
     * LifeVideoBean.
     */
    @FormUrlEncoded
    @POST("api/fulu/order")
    fun getVideoOrderList(@Field("token") token: String, @Field("page") page: Int, @Field("order_id") order_id: String): Observable<HttpBean<LifeVideoBean>>

    /**
     * Shares api/user/join_us with joinServiceProvider. This method sends sex and age, while that
     * one sends companyname and content. Both send an Int type.
     */
    @FormUrlEncoded
    @POST("api/user/join_us")
    fun joinAgent(@Field("token") token: String, @Field("username") username: String, @Field("phone") phone: String, @Field("industry") industry: String, @Field("address") address: String, @Field("sex") sex: String, @Field("age") age: String, @Field("type") type: Int): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/user/join_us")
    fun joinServiceProvider(@Field("token") token: String, @Field("username") username: String, @Field("phone") phone: String, @Field("industry") industry: String, @Field("address") address: String, @Field("companyname") companyname: String, @Field("content") content: String, @Field("type") type: Int): Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/app/cancellation")
    fun removeAccount(@Field("token") token: String): Observable<HttpBean<Any>>

    /**
     * Wire names are exactly the annotation strings, numbuer included. Renaming a Kotlin parameter
     * leaves the request unchanged, but editing an annotation value changes it.
     */
    @FormUrlEncoded
    @POST("api/supply/beforeCheck")
    fun beforeCheck(@Field("consignee") consignee: String, @Field("phone") phone: String, @Field("province") province: String,
                    @Field("city") city: String, @Field("area") area: String, @Field("street") street: String,
                    @Field("description") description: String, @Field("sku") sku: String, @Field("numbuer") numbuer: String): Observable<HttpBean<Any>>

    /**
     * The parameter orderId goes out under the field name order_id.
     */
    @FormUrlEncoded
    @POST("api/supply/orderbeforeCheck")
    fun checkOrder(@Field("order_id") orderId: String): Observable<HttpBean<Any>>

    /**
     * Same multipart shape as commentUpLoad, but it parses into HttpBean<ImageBean> instead of
     * BasicBean.
     */
    @Multipart
    @POST
    fun upLoad(@Url url: String, @Part files:List<MultipartBody.Part>): Observable<HttpBean<ImageBean>>

    @FormUrlEncoded
    @POST("api/fulu/videoaudio")
    fun videoAudio(@Field("type")type:String):Observable<HttpBean<ResultData.VideoAudioBean>>

    /**
     * Overloaded with the next method on the same path. Three Strings select this form, and five
     * select the one that also sends phone and img and parses an EmptyBean.
     */
    @FormUrlEncoded
    @POST("api/Task/androidaddtask")
    fun submitImage(@Field("token")token:String,@Field("id")id:String,@Field("adv_order_id")adv_order_id:String):Observable<HttpBean<Any>>

    @FormUrlEncoded
    @POST("api/Task/androidaddtask")
    fun submitImage(@Field("token")token:String,@Field("id")id:String,@Field("adv_order_id")adv_order_id:String,@Field("phone")phone:String,@Field("img")img:String):Observable<HttpBean<EmptyBean>>

    @FormUrlEncoded
    @POST("api/Task/undotask")
    fun undoTask(@Field("token")token:String,@Field("adv_order_id")adv_order_id:String):Observable<HttpBean<Any>>

    /**
     * The parameter named username is sent as the phone field. The reply parses into a
     * UserInfoBean.
     */
    @FormUrlEncoded
    @POST("api/login/androidlog")
    fun login(
        @Field("phone") username: String,
        @Field("password") password: String
    ): Observable<HttpBean<UserInfoBean>>

}
