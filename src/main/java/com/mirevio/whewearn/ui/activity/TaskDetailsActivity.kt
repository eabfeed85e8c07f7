/*
 * Shows one task's details, loaded by the id passed as "taskId" in the launching intent, and lets
 * the user start, submit or abandon it. initData asks the presenter for the details, and
 * initTaskDetails fills the views. It also stores the order id, article URL, collection flag and
 * order status in fields that onClick reads later. Starting a task calls addAvd, and its callback
 * receivedSuccessfully stores the new order id and reloads the details. Collecting and undoing
 * also go through the presenter, with setTaskCollectType and unDoTaskSuccess as their callbacks.
 * For an order past status "1", a CountDownTimer shows the time left until onDestroy cancels it.
 */
package com.mirevio.whewearn.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.TaskDetailsAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ImageBean
import com.mirevio.whewearn.bean.TaskDetailsBean
import com.mirevio.whewearn.mvp.contract.TaskDetailsContract
import com.mirevio.whewearn.mvp.presenter.TaskDetailsPresenter

import kotlinx.android.synthetic.main.activity_task_details.*

class TaskDetailsActivity : BaseActivity<TaskDetailsContract.View, TaskDetailsPresenter>(),
    TaskDetailsContract.View, View.OnClickListener {
    // Read from the intent in initData. Every presenter request except unDoTask is keyed on it,
    // and it is also passed on to SubmitTaskActivity.
    private var taskId: String? = null
    // Collection flag as the code compares it, 1 or 2. onClick sends the opposite value: 1 sends
    // "2", and anything else sends "1".
    private var isCollection = 0
    // Order id from the details or from receivedSuccessfully, sent by unDoTask. It stays empty
    // until one of them sets it.
    private var order_id: String = ""
    // Article URL that both look links open in WebActivity.
    private var taskDetails: String = ""
    // Status from the last details load. Status "1" shows the start button, and onClick refuses
    // resubmission for "2" and "4".
    private var orderStatus: String = ""
    private var countDownTimer: CountDownTimer? = null
    override fun createPresenter(): TaskDetailsPresenter {
        return TaskDetailsPresenter()
    }

    // All five clickable views share this activity's onClick, which tells them apart by identity.
    override fun initView() {
        setTitle("任务详情", View.VISIBLE)
        task_collect_btn.setOnClickListener(this)
        task_start_btn.setOnClickListener(this)
        task_details_undo.setOnClickListener(this)
        task_details_look_tv.setOnClickListener(this)
        task_details_look_tv_two.setOnClickListener(this)
    }

    override fun initData() {
        taskId = intent.getStringExtra("taskId")
        taskId?.let { mPresenter?.getTaskDetails(it) }
    }

    override fun initTaskDetails(taskDetailsBean: TaskDetailsBean) {
        orderStatus = taskDetailsBean.orderstatus
        task_details_name.text = taskDetailsBean.name
        textView7.text = taskDetailsBean.name
        order_id = taskDetailsBean.order_id.toString()
        taskDetails = taskDetailsBean.articeurl
        isCollection = taskDetailsBean.collection
        task_details_integral_tv.text = "+" + taskDetailsBean.integral
        // The money row is hidden only when the amount string is exactly "0.00". Any other text,
        // such as "0", still shows it.
        if (taskDetailsBean.money=="0.00"){
            task_money_layout.visibility=View.GONE
        }else{
            task_money_layout.visibility=View.VISIBLE
            task_details_money_tv.text = "+" + taskDetailsBean.money
        }
        // Status "1" shows the start label and hides undo, both look links and the timer. Any
        // other status shows them and switches the button to the submit label.
        if (taskDetailsBean.orderstatus == "1") {
            task_start_btn.text = "开始任务"
            task_details_undo.visibility = View.GONE
            task_details_look_tv.visibility = View.GONE
            task_details_look_tv_two.visibility = View.GONE
            time_tv.visibility = View.GONE
        } else {
            task_details_undo.visibility = View.VISIBLE
            task_details_look_tv.visibility = View.VISIBLE
            task_details_look_tv_two.visibility = View.VISIBLE
            task_start_btn.text = "提交审核"
            time_tv.visibility = View.VISIBLE
            val currentTimeMillis = System.currentTimeMillis()
            // Both times are in seconds, hence the multiplication by 1000 to compare with the
            // clock in milliseconds. The timer starts only if the deadline is after the add time
            // and still ahead. For example, a deadline 3,600 s from now gives a one-hour
            // countdown.
            if (taskDetailsBean.ordersurplus_time > taskDetailsBean.orderaddtime) {
                if (taskDetailsBean.ordersurplus_time * 1000 > currentTimeMillis) {
                    startTime(taskDetailsBean.ordersurplus_time * 1000 - currentTimeMillis)
                }
            }
        }
        Glide.with(this)
            .load(taskDetailsBean.img)
            .into(task_details_icon)
        // With no video URL, the player is hidden instead of set up.
        if (!TextUtils.isEmpty(taskDetailsBean.video)) {
            task_details_vv.setUp(taskDetailsBean.video, "操作流程")
        } else {
            task_details_vv.visibility = View.GONE
        }
        task_allowance.text =
            taskDetailsBean.complete_num.toString() + "人已做，还剩" + taskDetailsBean.num.toString() + "个"
        task_frequency.text = taskDetailsBean.task_num
        task_time_limit.text = taskDetailsBean.surplus_time
        task_examine.text = taskDetailsBean.examine_time
        // Values 1 and 2 each name a platform. Any other value, including 0, shows the
        // no-restriction label.
        when (taskDetailsBean.device_info) {
            1 -> {
                task_configuration.text = "安卓"
            }
            2 -> {
                task_configuration.text = "苹果"
            }
            else -> {
                task_configuration.text = "不限设备"
            }
        }


        // The newinfo pieces are joined with no separator into one HTML string for the WebView.
        // The same list also feeds the RecyclerView below.
        val sbDetails = StringBuffer()
        for (s in taskDetailsBean.newinfo) {
            sbDetails.append(s)
        }

        // Compatibility mode lets the page load some plain-http resources under the https base
        // URL, and network images are explicitly allowed.
        my_view.settings.mixedContentMode =  WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        my_view.getSettings().setJavaScriptEnabled(true)
        my_view.getSettings().setBlockNetworkImage(false)
        // Clearing the cache on each load means reloads, such as the one after
        // receivedSuccessfully, fetch their resources afresh.
        my_view.clearCache(true);


        my_view.loadDataWithBaseURL("https://app.example/", sbDetails.toString(), "text/html", "utf-8", null);

        // A value of 2 tints the collect icon white, and any other value tints it red. setBounds
        // is required because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
        // with the bounds already set on the drawable.
        val drawable = resources.getDrawable(R.mipmap.task_collect)
        if (isCollection == 2){
            drawable.setTint(Color.parseColor("#FFFFFF"))
        }else{
            drawable.setTint(Color.parseColor("#FFFF3A3A"))
        }
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        task_collect.setCompoundDrawables(drawable, null, null, null)

        task_details_rv.layoutManager = LinearLayoutManager(this)
        task_details_rv.adapter = TaskDetailsAdapter(this, taskDetailsBean.newinfo)
    }


    // The video player gets the back press first, and the activity closes only when backPress
    // returns false.
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Every video is released on pause, so none keeps playing while the screen is not in the
        // foreground.
        Jzvd.releaseAllVideos()
    }

    // The tint rule is the mirror of initTaskDetails: 1 gives red and anything else gives white.
    // The new value then replaces isCollection, so the next click sends the opposite. The type
    // must parse as an integer, or toInt throws NumberFormatException.
    override fun setTaskCollectType(type: String) {
        val drawable = resources.getDrawable(R.mipmap.task_collect)
        if (type.toInt() == 1){
            drawable.setTint(Color.parseColor("#FFFF3A3A"))
        }else{
            drawable.setTint(Color.parseColor("#FFFFFF"))
        }
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        task_collect.setCompoundDrawables(drawable, null, null, null)
        isCollection = type.toInt()
    }

    override fun submitSuccess() {

    }

    override fun upLoadSuccess(imageBean: ImageBean) {
    }

    // The buttons switch to the submit state at once for the new order. The details are then
    // reloaded so that orderStatus, the timer and the other views follow the new order.
    override fun receivedSuccessfully(id: String) {
        order_id = id
        task_details_undo.visibility = View.VISIBLE
        task_details_look_tv.visibility = View.VISIBLE
        task_details_look_tv_two.visibility = View.VISIBLE
        task_start_btn.text = "提交审核"
        if (taskId != null){
            mPresenter!!.getTaskDetails(taskId!!)
        }
    }

    // Once the order is abandoned, the screen closes.
    override fun unDoTaskSuccess() {
        finish()
    }

    override fun onClick(v: View?) {
        when {
            v === task_collect_btn -> {
                // The shown state does not change here. It changes only when setTaskCollectType is
                // called back.
                mPresenter!!.setTaskCollect(taskId!!, if (isCollection == 1) "2" else "1")
            }
            v === task_start_btn -> {
                // The button's own label picks the action. The start label triggers addAvd, and
                // any other label means submission, gated by orderStatus.
                if (task_start_btn.text.equals("开始任务")){
                    mPresenter!!.addAvd(taskId.toString())
                }else{
                    when(orderStatus){
                        "2" ->{
                            Toast.makeText(this, "当前任务正在审核中，请勿重复提交", Toast.LENGTH_SHORT).show()
                        }
                        "4" ->{
                            Toast.makeText(this, "当前任务已完成", Toast.LENGTH_SHORT).show()
                        }
                        else ->{
                            startActivity(
                                Intent(this, SubmitTaskActivity::class.java).putExtra(
                                    "taskId",
                                    taskId
                                )
                            )
                        }
                    }
                }
            }
            v === task_details_undo -> {
                mPresenter!!.unDoTask(order_id)
            }
            // Both look links open the same article URL with the same title.
            v === task_details_look_tv || v === task_details_look_tv_two -> {
                startActivity(
                    Intent(this, WebActivity::class.java).putExtra("url", taskDetails)
                        .putExtra("title", "任务详情")
                )
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun startTime(time: Long) {
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                var l = millisUntilFinished
                // Whole days are taken off before hours are computed, so the hour field shows 0–23
                // after the days, which show only from one day up. For example, l = 90,061,000
                // gives 1 天 1 时 1 分 1 秒.
                val day = 1000 * 60 * 60 * 24
                val hour: Long = 1000 * 60 * 60
                val minute = (1000 * 60).toLong()
                val second: Long = 1000
                val days = l / day
                l -= days * day
                val hours = l / hour
                l -= hours * hour
                val minutes = l / minute
                l -= minutes * minute
                val seconds = l / second
                // Days appear only when nonzero, but hours, minutes and seconds are always shown.
                // For example, 59,000 ms reads 0 时 0 分 59 秒.
                time_tv.text = (if (days > 0) "$days  天  " else "") + hours + "  时  " + minutes + "  分  " + seconds + "  秒 "
            }

            override fun onFinish() {}
        }
        countDownTimer?.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_task_details
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown from updating the views of a finished screen.
        countDownTimer?.cancel()
    }
}
