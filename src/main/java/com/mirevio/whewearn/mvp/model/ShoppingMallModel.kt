/*
 * Fetches shop categories, goods lists, banners and nearby local shops from RetrofitClient, and
 * none of these requests sends the stored token. The goods, banner and nearby calls pass a full
 * endpoint address to the client. That lets getData choose between two list endpoints at call
 * time, and getLocal fills in missing coordinates from values saved in MKUtils.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShoppingMallTabItem
import com.mirevio.whewearn.mvp.contract.ShoppingMallContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ShoppingMallModel : BaseModel(), ShoppingMallContract.Model {

    override fun getTab(type: Int): Observable<HttpBean<List<ShoppingMallTabItem>>> {
        return RetrofitClient.getInstance().getCategory(type)
    }

    override fun getData(page: Int, categoryId: String, goods_name: String, isPay: Int, sortType: String, isDiscount: Boolean): Observable<BasicBean<ResultData.GoodsResult>> {
        // Discounted goods come from a separate list endpoint
        val url = if (isDiscount){
            "https://shop.example/index.php?s=/api/page/list1"
        }else{
            "https://shop.example/index.php?s=/api/page/list"
        }
        // Only the endpoint changes with isDiscount, and the other five arguments are sent the
        // same way in both cases.
        return RetrofitClient.getInstance()
            .getGoodsList(url,page, categoryId, goods_name, isPay, sortType)
    }

    override fun getBanner(isPay: Int): Observable<BasicBean<ResultData.ShopBannerResult>> {
        // isPay is the only value the caller controls in this request.
        return RetrofitClient.getInstance()
            .getShopBanner("https://shop.example/index.php?s=/api/page/indexbanner", isPay)
    }

    /**
     * The client receives lat before lng, the reverse of this method's parameter order. Each
     * coordinate is checked on its own, so an empty lat with a given lng sends the stored lat
     * together with the caller's lng. The string "20" is always sent.
     */
    override fun getLocal(page: Int, shopname: String, lng: String, lat: String, category_id: String, sort: String): Observable<HttpBean<ResultData.LocalShopResult>> {
        // Empty coordinates fall back to the stored location
        return RetrofitClient.getInstance()
            .getLocalShop(
                "https://shop.example/index.php?s=/api/local/nearbyshoplist",
                page,
                shopname,
                if (lat.isEmpty()) MKUtils.decodeString("location_lat").toString() else lat,
                if (lng.isEmpty()) MKUtils.decodeString("location_lng").toString() else lng,
                "20",
                category_id,
                sort
            )
    }
}
