/*
 * Tests joining, agent commissions and withdrawals, the agent's team, the invite code, bean
 * exchange and the record lists, each against the stub server that AppTest starts for every test.
 * Most tests open the user's 我的 tab through mine(), tap their way to a screen with follow(), and
 * then check the server's records. The agent pages are reached only after the test sets
 * agentstatus "2" on user 2001, and agentsLogInBeforeTheirPages runs without that step. After a
 * form is submitted, each test waits for the screen to finish before it reads the server, so the
 * request has been answered by then.
 */
package com.mirevio.whewearn

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.mirevio.whewearn.ui.activity.AgentEditActivity
import com.mirevio.whewearn.ui.activity.AgentSplitActivity
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.IntegralRecordActivity
import com.mirevio.whewearn.ui.activity.JoinAgentActivity
import com.mirevio.whewearn.ui.activity.JoinMeActivity
import com.mirevio.whewearn.ui.activity.JoinServiceProviderActivity
import com.mirevio.whewearn.ui.activity.ReflectActivity
import com.mirevio.whewearn.ui.activity.ShareInviteActivity
import com.mirevio.whewearn.ui.activity.WisdomBeanActivity
import com.mirevio.whewearn.ui.activity.team.MyTeamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Environment
import java.io.File

/** J63-J71: joining, the agent's commissions, withdrawals, team and invite code, beans and records. */
class AgentTest : AppTest() {
    /** The "我的" tab of the user with [phone], once the profile has arrived. */
    private fun mine(phone: String): HomeActivity {
        // The stored login has to be in place before launch(), because the main screen reads it
        // when it starts.
        signIn(phone)
        val main = launch()
        tap(main.findViewById(R.id.tab_personal))
        // The nickname comes from the stub's user record, so the wait ends only once the profile
        // request has been answered and shown. The !! fails the test at once for an unknown phone.
        val name = server.record("users", "phone", phone)!!["nickname"]
        await("the profile") { shows(main, name.toString()) }
        return main
    }

    /**
     * Reads the user's current server record. Call it after an await, so that the app's last
     * request has been answered.
     */
    private fun user(phone: String) = server.record("users", "phone", phone)!!

    /**
     * Fills each EditText named by an id with its text. Each pair is (view id, text), and an empty
     * text clears the field.
     */
    private fun type(screen: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }

    @Test
    fun applyingAsAgentChecksEachField() {
        // The form checks its fields in order: the empty form reports the name first, and with
        // name, phone, sex and age filled in it reports the industry next.
        val main = mine("13800000001")
        tap(main, "加入我们")
        val join = follow(main) as JoinMeActivity
        tap(join.findViewById(R.id.imageView))
        val apply = follow(join) as JoinAgentActivity
        tap(apply, "提交")
        assertToast("请输入姓名")
        type(apply, R.id.username to "小明", R.id.phone to "13800000001", R.id.sex to "男", R.id.age to "30")
        tap(apply, "提交")
        assertToast("请输入行业")
        type(apply, R.id.industry to "零售", R.id.address to "深圳")
        tap(apply, "提交")
        await("the application") { apply.isFinishing }
        assertToast("提交成功")
        assertEquals("零售", server.record("applications", "username", "小明")!!["industry"])
    }

    @Test
    fun applyingAsServiceProviderClosesJoining() {
        // also runs signIn while the intent is being built, so the login is stored before open()
        // creates JoinMeActivity.
        val join = open(android.content.Intent(RuntimeEnvironment.getApplication(), JoinMeActivity::class.java).also { signIn("13800000001") })
        tap(join.findViewById(R.id.imageView3))
        val apply = follow(join) as JoinServiceProviderActivity
        type(apply, R.id.username to "小明", R.id.phone to "13800000001", R.id.industry to "保洁", R.id.address to "深圳", R.id.companyname to "小明保洁")
        tap(apply, "提交")
        assertToast("请输入可提供服务内容")
        type(apply, R.id.content to "上门保洁")
        tap(apply, "提交")
        await("the application") { apply.isFinishing }
        // Submitting also closes the joining screen behind the form, not just the form itself.
        assertTrue(join.isFinishing)
        assertEquals("小明保洁", server.record("applications", "username", "小明")!!["companyname"])
    }

    @Test
    fun agentsLogInBeforeTheirPages() {
        // User 2001 keeps its stub agentstatus here. started() lists screens oldest first, so
        // last() is the screen that the tap opened.
        val main = mine("13800000002")
        tap(main, "代理商分佣")
        assertTrue(started(main).last().endsWith("LoginActivity"))
    }

    @Test
    fun commissionsByOrderTypeAndWithdrawal() {
        // Marks user 2001 as an agent, which the agent pages need before they open.
        server.set("users", "user_id", 2001, "agentstatus", "2")
        // Moves the device-order commissions to another agent, so that the 设备订单 tab has nothing to
        // list.
        server.set("commissions", "kind", "deviceorder", "agent_id", 9999L)
        val main = mine("13800000002")
        tap(main, "代理商分佣")
        val split = follow(main) as AgentSplitActivity
        await("the dashboard") { split.findViewById<TextView>(R.id.agent_money).text.contains("88.50") }
        await("the life-service commissions") { shows(split, "话费充值50元") }
        tap(split, "积分商城")
        await("the mall commissions") { shows(split, "不锈钢保温杯") }
        tap(split, "设备订单")
        await("the empty tab") { split.findViewById<android.view.View>(R.id.agent_empty_layout).isShown }
        // The mall rows from the tab before must be gone, not merely hidden behind the empty
        // layout.
        assertTrue(!shows(split, "不锈钢保温杯"))
        tap(split, "提现")
        val reflect = follow(split) as ReflectActivity
        await("the records") { shows(reflect, "代理佣金提现") }
        // A past withdrawal record shows its net amount and its fee, 9.90 + 0.10 = 10.00.
        assertTrue(shows(reflect, "到账：9.90--手续费：0.10") && shows(reflect, "2026-11-21"))
        type(reflect, R.id.reflect_money_et to "1")
        tap(reflect.findViewById(R.id.reflect_btn_tv))
        // A withdrawal of 1 is refused, because 2 is the smallest amount the screen accepts.
        await("the refusal") { toast() == "最小提现金额2元" }
        type(reflect, R.id.reflect_money_et to "20")
        tap(reflect.findViewById(R.id.reflect_btn_tv))
        await("the withdrawal") { reflect.isFinishing }
        // The balance shown was 88.50. After 20 is withdrawn, 88.50 − 20 = 68.50 is left.
        assertEquals("68.50", user("13800000002")["agent_money"])
    }

    @Test
    fun withdrawingTheWholeBalance() {
        val main = mine("13800000001")
        tap(main.findViewById(R.id.personal_money_tv))
        val reflect = follow(main) as ReflectActivity
        // 全部 fills the field with the whole balance, 50.00, and withdrawing it leaves 0.00.
        tap(reflect, "全部")
        assertEquals("50.00", reflect.findViewById<EditText>(R.id.reflect_money_et).text.toString())
        tap(reflect.findViewById(R.id.reflect_btn_tv))
        await("the withdrawal") { reflect.isFinishing }
        assertToast("提现申请已提交")
        assertEquals("0.00", user("13800000001")["money"])
    }

    @Test
    fun teamMembersAreListedAndEdited() {
        server.set("users", "user_id", 2001, "agentstatus", "2")
        val main = mine("13800000002")
        tap(main, "我的团队")
        val team = follow(main) as MyTeamActivity
        await("the experts") { shows(team, "李达人") }
        assertTrue(shows(team, "2026-01-01"))
        tap(team, "编辑")
        val edit = follow(team) as AgentEditActivity
        // The edit screen loads the member's current split before the test changes it.
        await("the member's split") { edit.findViewById<EditText>(R.id.edit_commission_et).text.toString() == "20" }
        tap(edit.findViewById(R.id.edit_user_level_name))
        val levels = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("二级代理", "普通用户", "黑名单"), shadowOf(levels).items.map { it.toString() })
        // Item 1 is 普通用户. The server is then expected to store level_id 3 for member 2002.
        shadowOf(levels).clickOnItem(1)
        tap(edit, "确定")
        // With the ratio cleared, 保存 is refused with a toast and the screen stays open.
        type(edit, R.id.edit_commission_et to "")
        tap(edit, "保存")
        assertToast("比例不能为空")
        type(edit, R.id.edit_commission_et to "25")
        tap(edit, "保存")
        await("the save") { edit.isFinishing }
        assertEquals(3, (server.record("users", "user_id", 2002L)!!["level_id"] as Number).toInt())
        assertEquals("25", server.record("users", "user_id", 2002L)!!["shopproportion"])
    }

    @Test
    fun expertsWithoutUsersSeeAnEmptyTeam() {
        // User 13800000003 has no team members, so the list shows its empty text.
        val main = mine("13800000003")
        tap(main, "我的团队")
        val team = follow(main) as MyTeamActivity
        await("the empty team") { shows(team, "您暂无用户") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures, which the gallery decodes
    fun inviteCodeIsSavedToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server.set("users", "user_id", 2001, "agentstatus", "2")
        val main = mine("13800000002")
        tap(main.findViewById(R.id.personal_share_rq))
        val share = follow(main) as ShareInviteActivity
        // The save below can only work once the code image has been drawn.
        await("the code") { share.findViewById<android.widget.ImageView>(R.id.share_rq_code).drawable != null }
        // A file where the folder should be: nothing can be written, and the user is told so.
        val album = File(Environment.getExternalStorageDirectory(), "Boohee")
        // An empty file named Boohee stands where the album folder would be, so the first save
        // fails. Once it is deleted, the second save creates the folder and writes exactly one
        // .jpg.
        album.writeText("")
        tap(share, "保存")
        assertToast("二维码保存失败")
        album.delete()
        tap(share, "保存")
        assertEquals(1, album.listFiles()!!.count { it.name.endsWith(".jpg") })
    }

    @Test
    fun savingBeforeTheCodeHasLoadedSavesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server.set("users", "user_id", 2001, "agentstatus", "2")
        val main = mine("13800000002")
        // With the server stopped, the invite code never arrives. Saving then writes nothing, and
        // the album folder is never made, so listFiles() returns null.
        server.stop()
        tap(main.findViewById(R.id.personal_share_rq))
        val share = follow(main) as ShareInviteActivity
        tap(share, "保存")
        assertNull(File(Environment.getExternalStorageDirectory(), "Boohee").listFiles())
    }

    @Test
    fun beansAreExchangedForPoints() {
        val main = mine("13800000001")
        tap(main.findViewById(R.id.personal_integral_tv))
        val exchange = follow(main) as WisdomBeanActivity
        // At 1 bean = 10 points, 5 beans give 50 points. A lone "." counts as 0.
        await("the ratio") { shows(exchange, "当前兑换比例1智享豆=10积分") }
        type(exchange, R.id.wisdom_exchange_et to ".")
        assertTrue(shows(exchange, "可兑换积分   0"))
        type(exchange, R.id.wisdom_exchange_et to "5")
        assertTrue(shows(exchange, "可兑换积分   50"))
        tap(exchange, "兑换")
        await("the exchange") { exchange.isFinishing }
        // The expected results are 850 = 800 + 50 points and 45.00 = 50.00 − 5 beans, so the user
        // starts with 800 points and a money balance of 50.00.
        assertEquals(850, (user("13800000001")["integral"] as Number).toInt())
        assertEquals("45.00", user("13800000001")["money"])
    }

    @Test
    fun pointAndBeanRecordsAreListed() {
        val main = mine("13800000001")
        tap(main, "积分记录")
        // Both record screens are started from the 我的 tab, and each follow() takes the next screen
        // that tab started.
        val points = follow(main) as IntegralRecordActivity
        await("the point records") { shows(points, "200") }
        tap(main, "智享豆记录")
        val beans = follow(main) as IntegralRecordActivity
        await("the bean records") { shows(beans, "1.00") }
        // The bean list must not repeat the point records' 200.
        assertTrue(!shows(beans, "200"))
    }
}
