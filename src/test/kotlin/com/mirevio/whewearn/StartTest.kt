package com.mirevio.whewearn

import android.app.AlertDialog
import android.content.DialogInterface
import com.mirevio.whewearn.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** J01 the start with the home feed and, where the phone's place may be read, its local feed; J10 the update check and download. */
class StartTest : AppTest() {
    @Test
    fun launchShowsHomeFeed() {
        // The user lets the app read the phone's place, so the home tab's local feed loads too.
        val home = launch(location = true)
        await("the home feed") { texts(home).containsAll(listOf("下载注册得奖励", "社区商家")) }
        val shown = texts(home)
        println("Screen ${home.javaClass.simpleName} shows: " + shown.joinToString(" | "))
        assertTrue(home is HomeActivity)
        assertTrue(shown.containsAll(listOf("话费充值", "影音会员", "下载注册得奖励", "关注公众号", "社区商家")))
    }

    @Test
    fun newerVersionIsOfferedAndDownloaded() {
        launch()
        await("the update prompt") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("发现新版本：v1.1.0", ShadowAlertDialog.getLatestAlertDialog().let { org.robolectric.Shadows.shadowOf(it).title.toString() })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the download") { toast() == "下载完成" }
        val apk = File(dialog.context.externalCacheDir ?: dialog.context.cacheDir, "哔赚生活.apk")
        assertEquals(65536L, apk.length())
    }

    @Test
    fun currentVersionIsNotOffered() {
        server.set("version", "id", 1, "new_version", "1.0.0")
        launch()
        idle()
        assertTrue(server.requests.any { it.startsWith("api/app/appVersionControl") })
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
