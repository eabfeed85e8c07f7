/*
 * Runs screens against the test server to check two failing responses. In the first, a token the
 * server no longer holds signs the user out and clears the stored token. In the second, a stopped
 * server is retried before a network toast appears. That test hands RxJava a TestScheduler for its
 * computation work and moves it ten seconds on at each await check, so the retry waits pass
 * without real time.
 */
package com.mirevio.whewearn

import android.content.Intent
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.ui.activity.WisdomBeanActivity
import com.mirevio.whewearn.utils.MKUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** The response rules of ext/RxExt.kt that every job rests on, as the screens meet them. */
class ResponseTest : AppTest() {
    @Test
    fun anExpiredTokenLogsOut() {
        signIn("13800000001")
        server.set("users", "user_id", 1001, "token", "replaced")
        val main = launch()
        tap(main.findViewById(R.id.tab_personal))
        await("the expiry") { toast() == "登录已过期，请重新登录" }
        assertFalse(WhenEarnApplication.isLogin)
        assertEquals("", MKUtils.decodeString("token"))
    }

    @Test
    fun anUnreachableServerIsRetriedThenReported() {
        // The retries wait on RxJava's computation clock, which the test moves on.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            signIn("13800000001")
            server.stop()
            val exchange = open(Intent(RuntimeEnvironment.getApplication(), WisdomBeanActivity::class.java))
            await("the network error") {
                clock.advanceTimeBy(10, TimeUnit.SECONDS)
                toast() == "网络连接异常，请检查网络"
            }
            assertFalse(shows(exchange, "当前兑换比例"))
        } finally {
            // Restored in finally so the swapped scheduler reaches no later test, even after a
            // failed assertion.
            RxJavaPlugins.reset()
        }
    }
}
