/*
 * Serves three sign-in flows from one layout, chosen by the "type" extra: binding a phone after
 * WeChat login ("wxlogin"), agent login ("agent"), and account/password login for anything else.
 * initView sets the title and hides fields for each type, and initData routes the login button to
 * the matching method, which checks input and calls the presenter. Presenter callbacks finish the
 * flow. loginSuccess stores the id, avatar and token and then requests user info. setUserInfo
 * stores profile fields, posts LOGINSUCCESS and closes the screen.
 */
package com.mirevio.whewearn.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.mirevio.whewearn.R
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.UserInfoBean
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.LoginContract
import com.mirevio.whewearn.mvp.presenter.LoginPresenter
import com.mirevio.whewearn.utils.MKUtils
import com.mirevio.whewearn.wxapi.WXEntryActivity

class LoginActivity : BaseActivity<LoginContract.View, LoginPresenter>(), LoginContract.View {
    companion object {
        /**
         * The init block overwrites this on every construction, so it refers to the most recently
         * created LoginActivity.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var loginContext: LoginActivity
    }

    init {
        loginContext = this
    }

    override fun createPresenter() = LoginPresenter()
    override fun getLayoutId() = R.layout.activity_login
    override fun initView() {
        // The type extra is read again in initData, so both when blocks must list the same cases.
        when (intent.getStringExtra("type")) {
            "wxlogin" -> {
                findViewById<TextView>(R.id.login_title_tv).text = "绑定手机号"
                findViewById<TextView>(R.id.agent_info_tv).visibility = View.GONE
                findViewById<EditText>(R.id.login_psw).visibility = View.GONE
                findViewById<TextView>(R.id.login).text = "绑定"
            }
            "agent" -> {
                findViewById<TextView>(R.id.login_title_tv).text = "欢迎登录代理商端"
                findViewById<TextView>(R.id.agent_info_tv).visibility = View.VISIBLE
            }
            else -> {
                findViewById<TextView>(R.id.login_title_tv).text = "欢迎登录"
                findViewById<TextView>(R.id.agent_info_tv).visibility = View.GONE
            }
        }

    }

    override fun initData() {
        findViewById<TextView>(R.id.login).setOnClickListener {
            when (intent.getStringExtra("type")) {
                "wxlogin" -> wxBindPhone()
                "agent" -> bindAgent()
                else -> login()
            }
        }
        findViewById<ImageView>(R.id.wechat_login).setOnClickListener {
            WXEntryActivity().loginWeixin()
        }
    }

    private fun wxBindPhone() {
        val userName = findViewById<EditText>(R.id.login_uesrname).text.toString().trim()
        // Only the phone number is checked; the password field is hidden in this mode.
        if (userName.isEmpty()) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
            return
        }
        // If the user_id extra is missing, nothing is sent and no message is shown.
        intent.getStringExtra("user_id")?.let {
            mPresenter!!.wxBindPhone(
                userName,it
                )
        }

    }


    private fun login() {
        val userName = findViewById<EditText>(R.id.login_uesrname).text.toString().trim()
        if (userName.isEmpty()) {
            Toast.makeText(this, "请输入用户账号", Toast.LENGTH_SHORT).show()
            return
        }
        // Trimming means a password of only spaces counts as empty and is rejected.
        val passWord = findViewById<EditText>(R.id.login_psw).text.toString().trim()
        if (passWord.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }
        mPresenter!!.login(
                userName, passWord
        )
    }

    private fun bindAgent() {
        val userName = findViewById<EditText>(R.id.login_uesrname).text.toString().trim()
        if (userName.isEmpty()) {
            Toast.makeText(this, "请输入用户账号", Toast.LENGTH_SHORT).show()
            return
        }
        val passWord = findViewById<EditText>(R.id.login_psw).text.toString().trim()
        if (passWord.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }
        // Same checks as login, but the request goes to agentLogin instead.
        mPresenter!!.agentLogin(userName,passWord)
    }

    override fun loginSuccess(result: UserInfoBean) {
        WhenEarnApplication.isLogin=true
        MKUtils.encode("id",result.user_id.toString())
        MKUtils.encode("head_img",result.head_img)
        // The token is stored before getUserInfo is requested. setUserInfo later rewrites the id
        // key with the profile's user_id.
        MKUtils.encode("token",result.token)
        mPresenter!!.getUserInfo()
    }

    override fun loginFail(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
    }

    override fun setUserInfo(userInfoDate: UserInfoDate) {
        MKUtils.encode("nickName",userInfoDate.userinfo.nickname)
        MKUtils.encode("money",userInfoDate.userinfo.money)
        // Integral and user_id are stored as strings; money is passed to encode as received.
        MKUtils.encode("integral",userInfoDate.userinfo.integral.toString())
        MKUtils.encode("id",userInfoDate.userinfo.user_id.toString())
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
        // The event is posted before finish so that listeners can react to the new login state.
        EventBusUtils.post(EventMessage("LOGINSUCCESS", ""))
        finish()
    }

    /**
     * Unlike setUserInfo, a successful bind stores nothing and posts no event before closing.
     */
    override fun bindSuccess() {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show()
        finish()
    }

}
