package com.mirevio.whewearn

import android.app.Activity
import android.content.Intent
import com.king.zxing.CaptureActivity
import com.mirevio.whewearn.ui.activity.PointExchangeActivity
import com.mirevio.whewearn.ui.activity.ProductRangesActivity
import com.mirevio.whewearn.ui.activity.ReceiveDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J47-J50: scanning a device, picking its product, exchanging points there and the received devices. */
class DeviceTest : AppTest() {
    /** Scans the code [code] from the home screen and returns the screen it opens, if any. */
    private fun scan(code: String): Activity? {
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.home_qr_code_btn))
        // The camera is not opened here: the scanner's answer arrives as the result the code reads.
        val camera = shadowOf(main).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, camera.component!!.className)
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        return generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }?.let { open(it) }
    }

    private fun points() = (server.record("users", "user_id", 1001L)!!["integral"] as Number).toInt()

    @Test
    fun onlyDeviceCodesOpenAnExchange() {
        assertNull(scan("https://other.example/?dt=1&macno=M1001"))
    }

    @Test
    fun exchangingAtADeviceWaitsForItsGoods() {
        val exchange = scan("https://device.example/?dt=1&macno=M1001") as PointExchangeActivity
        await("the points") { shows(exchange, "积分：800") }
        // Too few points left on the server: the refusal is shown and nothing is exchanged.
        server.set("users", "user_id", 1001L, "integral", 10)
        tap(exchange, "立即兑换")
        tap(exchange, "确定")
        await("the refusal") { toast() == "积分不足" }
        assertTrue(!exchange.isFinishing)
        server.set("users", "user_id", 1001L, "integral", 800)
        tap(exchange, "立即兑换")
        tap(exchange, "＋")
        assertTrue(dialogTexts().contains("2"))
        tap(exchange, "确定")
        await("the goods") { toast() == "出货成功" }
        assertTrue(exchange.isFinishing)
        assertEquals(760, points())
        val received = open(Intent(RuntimeEnvironment.getApplication(), ReceiveDeviceActivity::class.java))
        await("the received goods") { shows(received, "环保购物袋") }
    }

    @Test
    fun aPickedProductOpensItsExchange() {
        val ranges = scan("https://device.example/?dt=3&macno=M3001") as ProductRangesActivity
        await("the products") { shows(ranges, "薯片") }
        assertTrue(shows(ranges, "40积分"))
        val buttons = texts(ranges).filter { it == "兑换" }
        assertEquals(2, buttons.size)
        val grid = ranges.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.product_rv)
        tap(grid.getChildAt(1).findViewById(R.id.product_item_btn))
        val exchange = follow(ranges) as PointExchangeActivity
        assertTrue(ranges.isFinishing)
        await("the points") { shows(exchange, "积分：800") }
    }
}
