/*
 * Drives the home screen through WeChat, account and agent logins, then through the "mine" tab,
 * logout, account deletion and revoking consent, all against the test server. Each test either
 * starts logged out with launch or signs a phone in first with signIn. It then checks toasts,
 * WhenEarnApplication.isLogin, the values stored in MKUtils and the server's records. Answers that
 * arrive later are checked with await, while assertToast checks a toast right after a tap.
 */
package com.mirevio.whewearn

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.LoginActivity
import com.mirevio.whewearn.ui.activity.RevokePolicyActivity
import com.mirevio.whewearn.utils.MKUtils
import com.mirevio.whewearn.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J02-J09: logins, the "mine" tab, logout, account deletion and revoking the privacy consent. */
class AccountTest : AppTest() {
    /**
     * Taps the user icon, then hands WXEntryActivity a SendAuth.Resp with errCode 0, which is
     * ERR_OK, so the code is posted on as a granted login.
     */
    private fun weChatLogin(main: HomeActivity, code: String) {
        tap(main.findViewById(R.id.home_user_iv))
        val resp = SendAuth.Resp()
        resp.errCode = 0
        resp.code = code
        wechatAnswers(WXEntryActivity::class.java, resp)
    }

    /**
     * Opens the "mine" tab and returns its user-name view, which the tests read as a TextView.
     */
    private fun mine(main: HomeActivity): View {
        tap(main.findViewById(R.id.tab_personal))
        return main.findViewById(R.id.personal_user_name_tv)
    }

    @Test
    fun weChatLoginLogsInAnAccountWithPhone() {
        val main = launch()
        weChatLogin(main, "ming")
        await("the login") { toast() == "登录成功" }
        assertTrue(WhenEarnApplication.isLogin)
        // The code "ming" is expected to log in the user whose phone is 13800000001, and the
        // stored token must equal that record's token.
        assertEquals(server.record("users", "phone", "13800000001")!!["token"], MKUtils.decodeString("token"))
        await("the profile") { (mine(main) as TextView).text == "小明" }
    }

    @Test
    fun firstWeChatLoginBindsAPhone() {
        val main = launch()
        weChatLogin(main, "newbie")
        val bind = follow(main) as LoginActivity
        assertEquals("绑定手机号", bind.findViewById<TextView>(R.id.login_title_tv).text)
        tap(bind, "绑定")
        // An empty phone field is refused on the device with a toast.
        assertToast("请输入手机号码")
        bind.findViewById<EditText>(R.id.login_uesrname).setText("13800000009")
        tap(bind, "绑定")
        await("the binding") { toast() == "绑定成功" }
        assertTrue(bind.isFinishing)
        assertEquals("13800000009", server.record("users", "unionid", "u_newbie")!!["phone"])
        assertFalse(WhenEarnApplication.isLogin)
    }

    @Test
    fun accountLoginChecksItsFieldsThenLogsIn() {
        val main = launch()
        tap(main, "账号登录")
        val login = follow(main) as LoginActivity
        tap(login, "登录")
        assertToast("请输入用户账号")
        login.findViewById<EditText>(R.id.login_uesrname).setText("13800000001")
        tap(login, "登录")
        assertToast("请输入密码")
        // With both fields filled, the unknown number reaches the server, which answers "账号不存在".
        login.findViewById<EditText>(R.id.login_uesrname).setText("13899999999")
        login.findViewById<EditText>(R.id.login_psw).setText("wrong")
        tap(login, "登录")
        await("the refusal") { toast() == "账号不存在" }
        login.findViewById<EditText>(R.id.login_uesrname).setText("13800000001")
        tap(login, "登录")
        await("the wrong password") { toast() == "密码错误" }
        login.findViewById<EditText>(R.id.login_psw).setText("secret")
        tap(login, "登录")
        await("the login") { toast() == "登录成功" }
        assertTrue(login.isFinishing)
        assertTrue(WhenEarnApplication.isLogin)
        // Points are read back as the text "800" because MKUtils keeps every value other than a
        // boolean as text.
        assertEquals("800", MKUtils.decodeString("integral"))
        // The home_test view is expected to be hidden after a login.
        assertEquals(View.GONE, main.findViewById<View>(R.id.home_test).visibility)
    }

    @Test
    fun agentLoginShowsOnTheMineTab() {
        signIn("13800000002")
        val main = launch()
        val binding = main.findViewById<TextView>(R.id.personal_agent_binding)
        mine(main)
        // The agent entry text comes from the profile, so it is awaited after the tab opens.
        await("the profile") { binding.text == "代理商登录入口" }
        tap(binding)
        val login = follow(main) as LoginActivity
        assertEquals("欢迎登录代理商端", login.findViewById<TextView>(R.id.login_title_tv).text)
        login.findViewById<EditText>(R.id.login_uesrname).setText("wang")
        login.findViewById<EditText>(R.id.login_psw).setText("wrong")
        tap(login, "登录")
        await("the refusal") { toast() == "代理商账号或密码错误" }
        login.findViewById<EditText>(R.id.login_psw).setText("123456")
        tap(login, "登录")
        // The agent login ends with the screen finishing, and the "绑定成功" toast is checked after
        // that.
        await("the agent login") { login.isFinishing }
        assertToast("绑定成功")
        backHome()
        // After returning home, the same view is expected to change to the logged-in agent text.
        await("the new state") { binding.text == "代理商已登录" }
    }

    @Test
    fun mineTabShowsProfileBalancesAndCounters() {
        signIn("13800000001")
        val main = launch()
        await("the profile") { (mine(main) as TextView).text == "小明" }
        // The money is shown with two decimals, the submitted counter is hidden, and the review
        // and failed counters each show 1.
        assertEquals("50.00", main.findViewById<TextView>(R.id.personal_money_tv).text)
        assertEquals("800", main.findViewById<TextView>(R.id.personal_integral_tv).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.personal_task_submitted_tips_num).visibility)
        assertEquals("1", main.findViewById<TextView>(R.id.personal_task_examine_tips_num).text)
        assertEquals("1", main.findViewById<TextView>(R.id.personal_task_fail_tips_num).text)
        tap(main, "新手手册")
        assertToast("暂未开通")
        tap(main, "用户协议")
        // The user agreement opens a screen that receives the policy address as its "url" extra.
        assertEquals("https://app.example/api/app/userprivacypolicy", shadowOf(main).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun weChatLoginReportsAnUnreachableServer() {
        val main = launch()
        // Stopping the server before the login makes the request fail, which should end in the
        // network-error toast with no login.
        server.stop()
        weChatLogin(main, "ming")
        await("the network error") { toast() == "网络连接异常，请检查网络" }
        assertFalse(WhenEarnApplication.isLogin)
    }

    @Test
    fun logoutReturnsHome() {
        signIn("13800000001")
        val main = launch()
        mine(main)
        tap(main, "退出登录")
        assertFalse(WhenEarnApplication.isLogin)
        // After logout the token reads "", which MKUtils also returns for a key that holds
        // nothing.
        assertEquals("", MKUtils.decodeString("token"))
        // The first fragment, the home tab, is expected to be visible again.
        assertTrue(main.supportFragmentManager.fragments[0].isVisible)
    }

    @Test
    fun deletingTheAccountAsksFirst() {
        signIn("13800000001")
        val main = launch()
        mine(main)
        tap(main, "注销账号")
        assertTrue(dialogTexts().contains("确认注销该账号吗？"))
        tap(main, "取消")
        // Cancel must send no request whose path starts with "api/app/cancellation"; only confirm
        // deletes the record and logs out.
        assertTrue(server.requests.none { it.startsWith("api/app/cancellation") })
        tap(main, "注销账号")
        tap(main, "确定")
        await("the deletion") { toast() == "注销成功" }
        assertNull(server.record("users", "phone", "13800000001"))
        assertFalse(WhenEarnApplication.isLogin)
    }

    @Test
    fun revokingConsentLogsOut() {
        signIn("13800000001")
        val main = launch()
        mine(main)
        tap(main, "撤销隐私权限")
        val revoke = follow(main) as RevokePolicyActivity
        tap(revoke, "撤回同意")
        assertToast("撤回成功")
        // Revoking clears the "isfirst_open" flag, which decodeBool also reads as false when the
        // key is missing, logs out and closes the screen.
        assertFalse(MKUtils.decodeBool("isfirst_open"))
        assertFalse(WhenEarnApplication.isLogin)
        assertTrue(revoke.isFinishing)
    }
}
