/*
 * Tests the welfare tab of the home screen against the test server, which holds the user's points
 * and each daily task's count. Most tests sign in and open the tab through welfare(), starting
 * from a balance of 800. Each then acts on one entry and reads the server with points() or done()
 * as well as the screen. Timed pages are run forward on the main looper a second at a time, so
 * their reading timers fire without real waiting.
 */
package com.mirevio.whewearn

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mirevio.whewearn.mvp.test.WebviewTest
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.TaskDetailsActivity
import com.mirevio.whewearn.ui.activity.WebActivity
import com.mirevio.whewearn.ui.activity.X5WebViewActivity
import com.mirevio.whewearn.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J18-J26: the welfare tab, sign-in, reward video, timed pages, mini program, group, tabs, games. */
class WelfareTest : AppTest() {
    /**
     * Waits for 未签到, the unsigned state, so the daily tasks have loaded before any tap.
     */
    private fun welfare(): HomeActivity {
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tab_welfare))
        await("the daily tasks") { texts(main).contains("未签到") }
        return main
    }

    /**
     * Read from the users table rather than the screen, so a reward is checked where it is stored.
     */
    private fun points() = (server.record("users", "phone", "13800000001")!!["integral"] as Number).toInt()

    /** Today's count of a daily task for the user. */
    private fun done(title: String) = (server.record("daily", "user_id", 1001)?.get(title) as Number?)?.toInt() ?: 0

    /** Lets [seconds] of the page's reading time pass. */
    private fun read(seconds: Long) {
        // Stepping one second at a time lets any per-second work run at each step, and the final
        // idle runs whatever the last step left queued.
        repeat(seconds.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
    }

    @Test
    fun welfareShowsTabsTasksAndWeek() {
        val main = welfare()
        val shown = texts(main)
        // The list mixes tab names, the daily entries with their 0/3 video count, and seeded
        // figures such as the 800 balance.
        assertTrue(shown.containsAll(listOf("每日任务", "高额任务", "游戏试玩", "每日视频奖励(0/3)", "第 1 天", "800", "50.00")))
        tap(main, "积分介绍")
        assertTrue(dialogTexts().joinToString().contains("积分可在兑换商城兑换商品，也可在设备上兑换好物"))
    }

    @Test
    fun reachedCapShowsTheTipAndGame() {
        // The settings row whose daily_cap is 500 gets 0, so the tab shows the cap tip and the 去试玩
        // game and hides the category tabs.
        server.set("settings", "daily_cap", 500, "daily_cap", 0)
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tab_welfare))
        await("the cap tip") { main.findViewById<View>(R.id.welfare_text).visibility == View.VISIBLE }
        assertTrue(texts(main).contains("去试玩"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.welfare_tab).visibility)
    }

    @Test
    fun signingInOncePerDay() {
        val main = welfare()
        tap(main, "未签到")
        await("the sign-in") { texts(main).contains("已签到") }
        assertToast("签到成功")
        // Signing in adds 5 points, taking 800 to 805, and the request carries weeknum=1 for the
        // first day shown.
        assertEquals(805, points())
        await("the new balance") { main.findViewById<TextView>(R.id.welfare_integral_tv).text == "805" }
        assertTrue(server.requests.any { it.startsWith("api/user/userSignpro") && it.contains("weeknum=1") })
    }

    @Test
    fun watchingTheRewardVideoPays() {
        val main = welfare()
        tap(main, "去观看")
        await("the reward") { done("每日视频奖励") == 1 }
        // The video reward is 20 points, taking 800 to 820, and the count shown moves from 0/3 to
        // 1/3.
        assertEquals(820, points())
        await("the new count") { texts(main).contains("每日视频奖励(1/3)") }
    }

    @Test
    fun newsPagePaysOnlyAfterItsMinute() {
        val main = welfare()
        tap(main, "去浏览")
        val page = follow(main) as X5WebViewActivity
        val warning = "还未到达体验时间，现在退出将无法获得奖励，确定退出吗？"
        // A volume key is not a back press, so it must not bring the early-exit warning; only the
        // back icon does, and 取消 keeps the page open.
        page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertTrue(warning !in dialogTexts())
        tap(page.findViewById(R.id.iv_back))
        assertTrue(warning in dialogTexts())
        tap(page, "取消")
        // Sixty-one seconds passes the page's minute, so the next back closes it without the
        // warning and pays the news reward of 10, taking 800 to 810.
        read(61)
        tap(page.findViewById(R.id.iv_back))
        assertTrue(page.isFinishing)
        await("the reward") { done("每日资讯奖励") == 1 }
        assertEquals(810, points())
    }

    @Test
    fun readingAnArticlePays() {
        val main = welfare()
        tap(main, "去阅读")
        val article = follow(main) as WebviewTest
        read(61)
        tap(article.findViewById(R.id.iv_back))
        await("the reward") { done("每日文章奖励") == 1 }
        // The article reward is sent as an addint request carrying id=501.
        assertTrue(server.requests.any { it.startsWith("api/fastapp/addint") && it.contains("id=501") })
    }

    @Test
    fun miniProgramVisitPaysWhenWeChatReturns() {
        val main = welfare()
        tap(main, "去完成")
        val resp = WXLaunchMiniProgram.Resp()
        resp.errCode = 0
        // errCode 0 together with this extMsg is handed back as the answer from WeChat for the
        // opened mini program, which counts as a finished visit.
        resp.extMsg = "gh_life01"
        wechatAnswers(WXEntryActivity::class.java, resp)
        await("the reward") { toast() == "浏览完成" }
        assertEquals(1, done("每日跳转小程序奖励"))
    }

    @Test
    fun joiningTheGroupOpensItsPage() {
        val main = welfare()
        tap(main, "未加入")
        val page = follow(main) as WebActivity
        assertEquals("https://group.example/join", shadowOf(page.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(texts(page).contains("加入群聊"))
    }

    @Test
    fun taskCategoryListsItsTasks() {
        val main = welfare()
        tap(main, "高额任务")
        await("the category") { texts(main).contains("体验小游戏") }
        assertTrue(texts(main).contains("+200积分"))
        tap(main, "体验小游戏")
        assertTrue(TaskDetailsActivity::class.java.name in started(main))
    }

    @Test
    fun gameWallAsksForStorageAndKeepsTheTab() {
        val main = welfare()
        val tabs = main.findViewById<TabLayout>(R.id.welfare_tab)
        tap(main, "高额任务")
        await("the category") { texts(main).contains("体验小游戏") }
        tap(main, "游戏试玩")
        // Tapping 游戏试玩 leaves tab 1, 高额任务, selected while the storage request is pending.
        assertEquals(1, tabs.selectedTabPosition)
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        assertNull(toast())
        // Nothing is toasted until the request is answered; a denial then gives the
        // permanent-denial toast.
        answerPermissions(main, false)
        assertEquals("被永久拒绝授权，请手动授予定位权限", toast())
        // Back on the welfare tab, the tab still shown reloads its list.
        val asked = server.requests.size
        backHome()
        await("the reload") { server.requests.drop(asked).any { it.startsWith("api/Androidapi/taskindex") && it.contains("level_id=3") } }
    }
}
