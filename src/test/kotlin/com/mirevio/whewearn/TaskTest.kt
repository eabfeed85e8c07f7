/*
 * Tests the task screens against the test server, whose tables the tests both seed and read back.
 * A task tapped on the launched home screen opens its details, where the user takes, revokes,
 * collects or submits proof for it. The personal tab leads to the user's own tasks by status and
 * to their favourites. Most tests sign in first. Each action is then checked three ways: by its
 * toast, by the screen's state and by the row it leaves in task_orders or task_collections.
 */
package com.mirevio.whewearn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.whewearn.ui.activity.MyMissionActivity
import com.mirevio.whewearn.ui.activity.SubmitTaskActivity
import com.mirevio.whewearn.ui.activity.TaskCollecActivity
import com.mirevio.whewearn.ui.activity.TaskDetailsActivity
import com.mirevio.whewearn.ui.activity.WebActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J11-J17: recommended tasks, task details, collecting, proof, revoking, my tasks, favourites. */
class TaskTest : AppTest() {
    /**
     * Launches the app, waits until the named task is listed, taps it and casts what follow gives
     * for that tap, so a different screen fails the test.
     */
    private fun openTask(name: String): TaskDetailsActivity {
        val main = launch()
        await("the tasks") { texts(main).contains(name) }
        tap(main, name)
        return follow(main) as TaskDetailsActivity
    }

    /**
     * The server's task_orders row for a task id, or null once there is none; tests read it to see
     * whether taking, submitting or revoking reached the server.
     */
    private fun orderOf(task: Int) = server.record("task_orders", "adv_id", task)

    @Test
    fun loggedOutTaskTapAsksForLogin() {
        val main = launch()
        await("the tasks") { texts(main).contains("下载注册得奖励") }
        tap(main, "下载注册得奖励")
        // Without signIn the tap must not start the details screen; the check compares class names
        // among the started screens.
        assertTrue(TaskDetailsActivity::class.java.name !in started(main))
    }

    @Test
    fun takingATaskThenLookingAtItsSteps() {
        signIn("13800000001")
        val details = openTask("下载注册得奖励")
        await("the details") { texts(details).contains("+200") }
        assertEquals("开始任务", details.findViewById<TextView>(R.id.task_start_btn).text)
        // Each step's page loads no http content and is measured once it has loaded.
        val step = details.findViewById<RecyclerView>(R.id.task_details_rv).getChildAt(0).findViewById<WebView>(R.id.task_wv)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, step.settings.mixedContentMode)
        assertTrue(shadowOf(step).lastLoadedUrl?.startsWith("javascript:") != true)
        // onPageFinished is called by hand because Robolectric's WebView loads nothing. Before the
        // call the last load must not be a script, and after it the resize script must have been
        // loaded.
        shadowOf(step).webViewClient.onPageFinished(step, "https://app.example/")
        assertTrue(shadowOf(step).lastLoadedUrl.startsWith("javascript:App.resize"))
        // A task with two days to do it counts them down in days too.
        server.set("tasks", "id", 1, "hours", 48)
        tap(details, "开始任务")
        await("the order") { orderOf(1) != null }
        await("the taken state") { details.findViewById<TextView>(R.id.task_start_btn).text == "提交审核" }
        // Status 1 is what the server row holds for a taken task; submitting proof later moves it
        // to 2.
        assertEquals(1, (orderOf(1)!!["status"] as Number).toInt())
        await("the countdown") { details.findViewById<TextView>(R.id.time_tv).text.startsWith("1  天  23  时") }
        tap(details.findViewById(R.id.task_details_look_tv))
        val web = follow(details) as WebActivity
        assertEquals("https://app.example/article/1", shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun reviewedAndDoneTasksCannotBeSubmittedAgain() {
        signIn("13800000001")
        val reviewing = open(Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity::class.java).putExtra("taskId", "3"))
        await("the details") { texts(reviewing).contains("填写问卷") }
        // Tasks 3 and 5 are opened by id through the taskId extra; the two toasts show that the
        // server holds 3 as under review and 5 as done, and each refuses the submit button.
        tap(reviewing, "提交审核")
        assertToast("当前任务正在审核中，请勿重复提交")
        val done = open(Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity::class.java).putExtra("taskId", "5"))
        await("the details") { texts(done).contains("新人试玩") }
        tap(done, "提交审核")
        assertToast("当前任务已完成")
    }

    @Test
    fun collectingATaskFlipsItsState() {
        signIn("13800000001")
        val details = openTask("下载注册得奖励")
        await("the details") { texts(details).contains("+200") }
        // The same button toggles: the first tap adds a task_collections row for task 1 and the
        // second removes it, each confirmed by its toast before the table is read.
        tap(details.findViewById(R.id.task_collect_btn))
        await("the collection") { toast() == "收藏成功" }
        assertTrue(server.record("task_collections", "adv_id", 1) != null)
        tap(details.findViewById(R.id.task_collect_btn))
        await("the removal") { toast() == "取消收藏成功" }
        assertNull(server.record("task_collections", "adv_id", 1))
    }

    @Test
    fun submittingProofChecksPhoneAndImagesThenUploads() {
        signIn("13800000001")
        val details = openTask("下载注册得奖励")
        await("the details") { texts(details).contains("+200") }
        tap(details, "开始任务")
        await("the taken state") { details.findViewById<TextView>(R.id.task_start_btn).text == "提交审核" }
        idle()
        tap(details, "提交审核")
        val submit = follow(details) as SubmitTaskActivity
        // The list has one row per example image, two here, and that many images must be chosen
        // before the upload is accepted.
        await("the example slots") { submit.findViewById<RecyclerView>(R.id.submit_rv).childCount == 2 }
        // The checks come in order: an empty phone, then a seven-digit one that is too short, then
        // missing images; each must fail before the next is reached.
        tap(submit, "提交")
        assertToast("请填写手机号")
        submit.findViewById<EditText>(R.id.task_phone_et).setText("1380000")
        tap(submit, "提交")
        assertToast("请填写正确手机号")
        submit.findViewById<EditText>(R.id.task_phone_et).setText("13800000001")
        tap(submit, "提交")
        assertToast("请上传全部图片")
        for (slot in 0..1) {
            val row = submit.findViewById<RecyclerView>(R.id.submit_rv).getChildAt(slot)
            tap(row.findViewById(R.id.task_choice_icon))
            // Each slot's icon opens the picker, which is answered with a named file; that name
            // reappears in the stored proof path.
            pickImage(submit, "proof$slot.jpg")
        }
        // Backing out of the gallery keeps the image chosen before.
        tap(submit.findViewById<RecyclerView>(R.id.submit_rv).getChildAt(0).findViewById(R.id.task_choice_icon))
        // The cancelled result goes back for the same request the tap started, carrying no data.
        shadowOf(submit).receiveResult(shadowOf(submit).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        tap(submit, "提交")
        await("the submission") { toast() == "提交成功，请等待审核" }
        assertTrue(submit.isFinishing)
        val order = orderOf(1)!!
        assertEquals(2, (order["status"] as Number).toInt())
        // Proof is stored as a comma-joined list in slot order, so slot 0 keeps proof0.jpg after
        // its cancelled re-pick.
        assertEquals("task/1_proof0.jpg,task/2_proof1.jpg", order["img"])
    }

    @Test
    fun revokingATakenTaskFromItsDetails() {
        signIn("13800000001")
        val details = openTask("下载注册得奖励")
        await("the details") { texts(details).contains("+200") }
        tap(details, "开始任务")
        await("the taken state") { details.findViewById<TextView>(R.id.task_start_btn).text == "提交审核" }
        tap(details, "撤销任务")
        await("the revocation") { toast() == "撤销成功" }
        assertTrue(details.isFinishing)
        assertNull(orderOf(1))
        // The countdown stops with the screen.
        destroy(details)
        // The timer text is read after destroy and three seconds of main-looper time are run; an
        // unchanged text shows that no tick ran once the screen was gone.
        val left = details.findViewById<TextView>(R.id.time_tv).text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(left, details.findViewById<TextView>(R.id.time_tv).text.toString())
    }

    @Test
    fun myTasksByStatusAndRevokingARejectedOne() {
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tab_personal))
        tap(main, "待审核")
        val mine = follow(main) as MyMissionActivity
        await("the reviewed task") { texts(mine).contains("填写问卷") }
        assertTrue(!texts(mine).contains("体验小游戏"))
        tap(mine, "审核未通过")
        await("the rejected task") { texts(mine).contains("体验小游戏") }
        assertTrue(texts(mine).contains("重新提交"))
        // A pull reloads the list, and the next pull does it again.
        val layout = mine.findViewById<SmartRefreshLayout>(R.id.mission_sr)
        // Each round counts the requests made so far. It then waits for the layout to come back to
        // None and for a new mytask request after that count, so the second pull cannot pass on
        // the first pull's reload.
        repeat(2) {
            val asked = server.requests.size
            layout.autoRefresh()
            await("the reload") { layout.state == RefreshState.None && server.requests.drop(asked).any { it.startsWith("api/user/mytask") } }
        }
        tap(mine, "全部")
        await("all tasks") { texts(mine).contains("新人试玩") }
        // In the all tab the revoked task is the rejected 体验小游戏, task 4, as its vanished row and
        // null order confirm.
        tap(mine, "撤销任务")
        await("the revocation") { toast() == "撤销成功" }
        assertTrue(!texts(mine).contains("体验小游戏"))
        assertNull(orderOf(4))
        // The rows below the revoked one open their own task.
        tap(row(mine.findViewById(R.id.mission_rv), "新人试玩"))
        // The row is found by its text, and the started intent must carry 5, the id of 新人试玩.
        assertEquals("5", shadowOf(mine).nextStartedActivity.getStringExtra("taskId"))
        tap(mine, "待提交")
        // 待提交 has nothing for this user, so the list must clear rather than keep the previous
        // tab's rows.
        await("the empty tab") { !texts(mine).contains("新人试玩") }
    }

    @Test
    fun taskFavouritesCanBeCancelled() {
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tab_personal))
        tap(main, "任务收藏")
        val favourites = follow(main) as TaskCollecActivity
        await("the favourite") { texts(favourites).contains("关注公众号") }
        tap(favourites, "取消收藏")
        // The first dialog is dismissed with 取消, after which no collect request may have been
        // sent; only the second, confirmed with 确定, cancels the favourite.
        tap(favourites, "取消")
        assertTrue(server.requests.none { it.startsWith("api/collection/collect ") })
        tap(favourites, "取消收藏")
        tap(favourites, "确定")
        await("the cancellation") { toast() == "取消收藏成功" }
        await("the empty list") { !texts(favourites).contains("关注公众号") }
    }
}
