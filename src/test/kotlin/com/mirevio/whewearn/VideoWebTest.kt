/*
 * Tests the video VIP screens and the in-app web page against the test server. A VIP kind chosen
 * on the landing screen reaches the details screen as a type extra. There a product is picked, the
 * phone checked and confirmed, and the order's WeChat payment answered by hand through the pay
 * entry activity. The web page tests long-press an image, answer the storage permission and check
 * whether a file lands in the album folder.
 */
package com.mirevio.whewearn

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.whewearn.ui.activity.VideoLandingPageActivity
import com.mirevio.whewearn.ui.activity.VideoVIPDetailsActivity
import com.mirevio.whewearn.ui.activity.VideoVIPOrderActivity
import com.mirevio.whewearn.ui.activity.WebActivity
import com.mirevio.whewearn.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.io.File

/** J72-J74: video VIP products, their recharge and orders, and the in-app web page. */
class VideoWebTest : AppTest() {
    /**
     * Signs in, opens the details screen with the given type and waits for the product list, so
     * every caller starts with products shown.
     */
    private fun details(type: String): VideoVIPDetailsActivity {
        signIn("13800000001")
        val details = open(Intent(RuntimeEnvironment.getApplication(), VideoVIPDetailsActivity::class.java).putExtra("type", type))
        await("the products") { shows(details, "腾讯视频季卡") }
        return details as VideoVIPDetailsActivity
    }

    @Test
    fun vipProductsByKind() {
        signIn("13800000001")
        val main = launch()
        val grid = main.findViewById<RecyclerView>(R.id.home_life_service_rv)
        await("the life grid") { texts(grid).contains("影音会员") }
        tap(row(grid, "影音会员"))
        val landing = follow(main) as VideoLandingPageActivity
        await("the video kinds") { shows(landing, "爱奇艺") }
        tap(landing, "音乐会员")
        await("the music kinds") { shows(landing, "QQ音乐") && !shows(landing, "爱奇艺") }
        tap(landing, "QQ音乐")
        // The type passed to the details screen is read from the next started intent: 3 for QQ音乐.
        assertEquals("3", shadowOf(landing).nextStartedActivity.getStringExtra("type"))
        // Before the kinds have arrived, the music tab has nothing to show yet.
        server.stop()
        // With the server stopped the kinds never arrive, so the tab switch must still work and
        // simply show none.
        val waiting = open(Intent(RuntimeEnvironment.getApplication(), VideoLandingPageActivity::class.java))
        tap(waiting, "音乐会员")
        assertTrue(!shows(waiting, "QQ音乐"))
    }

    @Test
    fun rechargingAsksForThePhoneThenPays() {
        val details = details("1")
        // The recharge tip stays until a product is tapped. The month card then brings a dialog
        // with its notes, which is closed with 确定 before the phone is asked for.
        assertTrue(shows(details, "充值提示!"))
        tap(details, "腾讯视频季卡")
        assertTrue(!shows(details, "充值提示!"))
        tap(details, "腾讯视频月卡")
        assertTrue(dialogTexts().any { it.contains("充值后立即到账") })
        tap(details, "确定")
        tap(details, "立即充值")
        assertToast("请输入手机号")
        details.findViewById<EditText>(R.id.phone).setText("13800000001")
        tap(details, "立即充值")
        assertTrue(dialogTexts().contains("确认充值？"))
        tap(details, "确定")
        // The order row with id 2 shows the confirmed recharge reached the server before WeChat's
        // answer is given.
        await("the order") { server.record("video_orders", "id", 2L) != null }
        // In the WeChat SDK, errCode -2 means the user cancelled and 0 means success. The cancel
        // leaves a dialog on the details screen, while success starts the order list.
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = -2 })
        assertTrue(dialogTexts().contains("支付已取消"))
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = 0 })
        assertTrue(VideoVIPOrderActivity::class.java.name in started(details))
    }

    @Test
    fun vipOrdersAreListed() {
        val details = details("1")
        tap(details, "订单")
        val orders = follow(details)
        await("the orders") { shows(orders, "F30000001") }
        assertTrue(shows(orders, "订单类型：直充") && shows(orders, "订单状态：成功"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures, which the gallery decodes
    fun privacyPolicyPageSavesALongPressedImage() {
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tab_personal))
        tap(main, "隐私政策")
        val page = follow(main) as WebActivity
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals("https://app.example/api/app/privacypolicy", shadowOf(web).lastLoadedUrl)
        assertTrue(shows(page, "隐私政策"))
        // The hit test result is set by hand so the long press sees an image, here a QR code
        // served by the test server.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.url() + "/qrcode?code=101001"))
        shadowOf(web as android.view.View).onLongClickListener.onLongClick(web)
        idle()
        // Storage is granted, and only then does the save dialog appear.
        answerPermissions(page, true)
        assertTrue(dialogTexts().contains("是否保存到相册"))
        val album = File(Environment.getExternalStorageDirectory(), "Boohee")
        tap(page, "保存")
        await("the saved image") { album.listFiles()?.isNotEmpty() == true }
        // Exactly one file must be written to the album folder under external storage.
        assertEquals(1, album.listFiles()!!.size)
    }

    @Test
    fun deniedStorageSavesNothing() {
        val page = open(Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "https://app.example/").putExtra("title", "网页"))
        val web = page.findViewById<WebView>(R.id.web_view)
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://app.example/a.png"))
        shadowOf(web as android.view.View).onLongClickListener.onLongClick(web)
        idle()
        // The long press asks for write storage first. Denying it gives a toast mentioning 权限 and
        // no dialog, so the album folder is never made and listFiles gives null.
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in shadowOf(page).lastRequestedPermission.requestedPermissions)
        answerPermissions(page, false)
        assertTrue(toast()!!.contains("权限"))
        assertTrue(dialogTexts().isEmpty())
        assertNull(File(Environment.getExternalStorageDirectory(), "Boohee").listFiles())
    }
}
