/*
 * Collects name, phone, sex, age, industry and region for an agent application and submits them
 * through the presenter. The submit handler checks the trimmed fields in a fixed order and stops
 * at the first empty one with a toast. It calls summit only when all six fields are filled. On
 * success it posts an EventMessage through EventBusUtils and closes the screen; other presenter
 * messages arrive through showToast.
 */
package com.mirevio.whewearn.ui.activity

import android.widget.Toast
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.JoinAgentContract
import com.mirevio.whewearn.mvp.presenter.JoinAgentPresenter
import kotlinx.android.synthetic.main.activity_join_agent.*

class JoinAgentActivity : BaseActivity<JoinAgentContract.View, JoinAgentPresenter>(),
    JoinAgentContract.View {
    override fun createPresenter(): JoinAgentPresenter {
        return JoinAgentPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_join_agent
    }

    override fun initView() {
        // Each field is checked only for emptiness after trimming; phone and age get no format
        // check.
        submit.setOnClickListener {
            val name = username.text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val phoneNumber = phone.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val sexText = sex.text.toString().trim()
            if (sexText.isEmpty()) {
                Toast.makeText(this, "请输入性别", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val ageText = age.text.toString().trim()
            if (ageText.isEmpty()) {
                Toast.makeText(this, "请输入年龄", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val industryText = industry.text.toString().trim()
            if (industryText.isEmpty()) {
                Toast.makeText(this, "请输入行业", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val regionText = address.text.toString().trim()
            if (regionText.isEmpty()) {
                Toast.makeText(this, "请输入地区", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The argument order differs from the check order: industry and region come before sex
            // and age.
            mPresenter!!.summit(name,phoneNumber,industryText,regionText,sexText,ageText)
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
    }

    override fun summitSuccess() {
        Toast.makeText(this,"提交成功", Toast.LENGTH_SHORT).show()
        //通知更新
        EventBusUtils.post(EventMessage("1","success"))
        finish()
    }

    // Nothing is loaded up front; the screen acts only on submit.
    override fun initData() {
    }
}
