/*
 * Collects six service-provider sign-up fields, checks them in screen order and hands them to the
 * presenter's summit call. Each value is trimmed, and the first empty one shows its own prompt
 * toast and ends the click without submitting. The presenter answers through the View contract,
 * with showToast for a message and summitSuccess when the submit went through. On success the
 * screen announces it on the event bus and then closes.
 */
package com.mirevio.whewearn.ui.activity

import android.widget.Toast
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.JoinServiceProviderContract
import com.mirevio.whewearn.mvp.presenter.JoinServiceProviderPresenter
import kotlinx.android.synthetic.main.activity_join_service_provider.*

class JoinServiceProviderActivity : BaseActivity<JoinServiceProviderContract.View, JoinServiceProviderPresenter>(), JoinServiceProviderContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_join_service_provider
    }

    override fun createPresenter(): JoinServiceProviderPresenter? {
        return JoinServiceProviderPresenter()
    }

    override fun initData() {
    }

    override fun initView() {
        submit.setOnClickListener {
            // Trimming means input of only spaces counts as empty, and only the first missing
            // field is reported per click.
            val name = username.text.toString().trim()
            if (name.length == 0) {
                Toast.makeText(this@JoinServiceProviderActivity, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val phoneNumber = phone.text.toString().trim()
            if (phoneNumber.length == 0) {
                Toast.makeText(this@JoinServiceProviderActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val industryText = industry.text.toString().trim()
            if (industryText.length == 0) {
                Toast.makeText(this@JoinServiceProviderActivity, "请输入行业", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val regionText = address.text.toString().trim()
            if (regionText.length == 0) {
                Toast.makeText(this@JoinServiceProviderActivity, "请输入地区", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val companyName = companyname.text.toString().trim()
            if (companyName.length == 0) {
                Toast.makeText(this@JoinServiceProviderActivity, "请输入您的公司名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val serviceContent = content.text.toString().trim()
            if (serviceContent.length == 0) {
                Toast.makeText(this@JoinServiceProviderActivity, "请输入可提供服务内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Reached only when all six values are non-empty; the argument order must match
            // summit's parameters, since all six are plain strings and a swap would not fail to
            // compile.
            mPresenter!!.summit(name, phoneNumber, industryText, regionText, companyName, serviceContent)
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this@JoinServiceProviderActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun summitSuccess() {
        Toast.makeText(this@JoinServiceProviderActivity, "提交成功", Toast.LENGTH_SHORT).show()
        // Code "1" is the value JoinMeActivity checks in onReceiveEvent, so the join menu closes
        // together with this screen.
        EventBusUtils.post(EventMessage("1", "success"))
        finish()
    }

}
