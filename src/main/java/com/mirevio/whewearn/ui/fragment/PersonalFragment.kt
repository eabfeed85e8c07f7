/*
 * Shows the signed-in user's personal page and routes taps on its entries to other screens.
 * initView registers the fragment as the single click listener, and onClick picks a destination by
 * comparing the tapped view. User data is requested in onStart when logged in and again on a
 * LOGINSUCCESS event. setUserInfo fills the views, caches level, points and balance in MKUtils,
 * and records levelId and agentstatus, which decide the routes for the agent, team and share
 * entries. Logging out and removing the account both clear the login flag and the stored token,
 * then post an EVENT_CHANGE_TAB message.
 */
package com.mirevio.whewearn.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseFragment
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.PersonalContract
import com.mirevio.whewearn.mvp.presenter.PersonalPresenter
import com.mirevio.whewearn.ui.activity.AgentSplitActivity
import com.mirevio.whewearn.ui.activity.GoodsCollecActivity
import com.mirevio.whewearn.ui.activity.IntegralRecordActivity
import com.mirevio.whewearn.ui.activity.JoinMeActivity
import com.mirevio.whewearn.ui.activity.LifeOrderActivity
import com.mirevio.whewearn.ui.activity.LoginActivity
import com.mirevio.whewearn.ui.activity.MallOrderActivity
import com.mirevio.whewearn.ui.activity.MyMissionActivity
import com.mirevio.whewearn.ui.activity.ReceiveDeviceActivity
import com.mirevio.whewearn.ui.activity.ReflectActivity
import com.mirevio.whewearn.ui.activity.RevokePolicyActivity
import com.mirevio.whewearn.ui.activity.ShareInviteActivity
import com.mirevio.whewearn.ui.activity.ShopCollecActivity
import com.mirevio.whewearn.ui.activity.TaskCollecActivity
import com.mirevio.whewearn.ui.activity.WebActivity
import com.mirevio.whewearn.ui.activity.WisdomBeanActivity
import com.mirevio.whewearn.ui.activity.mall.AddressListActivity
import com.mirevio.whewearn.ui.activity.team.MyTeamActivity
import com.mirevio.whewearn.ui.pop.IntroducePop
import com.mirevio.whewearn.utils.MKUtils
import kotlinx.android.synthetic.main.fragment_personal.*

class PersonalFragment : BaseFragment<PersonalContract.View, PersonalPresenter>(), PersonalContract.View, View.OnClickListener {

    override fun createPresenter() = PersonalPresenter()

    // Each tappable view gets this fragment as its listener, and onClick matches by view identity.
    // A new entry needs both a registration here and a branch in onClick, or its taps fall into
    // the empty else branch.
    override fun initView() {
        tv_barName.text = "我的"
        iv_back.visibility = View.GONE
        personal_integral_record_tv.setOnClickListener(this)
        personal_life_order_tv.setOnClickListener(this)
        personal_mall_tv.setOnClickListener(this)
        personal_task_all.setOnClickListener(this)
        personal_task_submitted.setOnClickListener(this)
        personal_task_examine.setOnClickListener(this)
        personal_task_fail.setOnClickListener(this)
        personal_task_complete.setOnClickListener(this)

        personal_agent_commission_tv.setOnClickListener(this)
        personal_join_me_tv.setOnClickListener(this)
        personal_address_tv.setOnClickListener(this)
        personal_team_tv.setOnClickListener(this)
        personal_bean_tv.setOnClickListener(this)
        personal_receive_tv.setOnClickListener(this)
        personal_money_tv.setOnClickListener(this)
        personal_agent_binding.setOnClickListener(this)
        personal_integral_tv.setOnClickListener(this)
        personal_share_rq.setOnClickListener(this)
        personal_login_out.setOnClickListener(this)
        personal_collec_goods_tv.setOnClickListener(this)
        personal_collec_task_tv.setOnClickListener(this)
        personal_colled_shop_tv.setOnClickListener(this)
        personal_novice_manual_tv.setOnClickListener(this)
        personal_online_service_tv.setOnClickListener(this)

        remove_account_rl.setOnClickListener(this)
        policy_rl.setOnClickListener(this)
        service_rl.setOnClickListener(this)

        personal_jifen.setOnClickListener(this)
        personal_zhixiangdou.setOnClickListener(this)

        close_permission.setOnClickListener(this)


    }

    override fun provideContentViewId() = R.layout.fragment_personal

    // Holds 0 until setUserInfo runs, so taps on the agent commission, team or share entries
    // before user info arrives always open JoinMeActivity.
    private var levelId = 0
    // Empty until user info arrives. Only "1" and "2" change the agent binding label, and only "1"
    // sends agent-gated taps to the agent login screen.
    private var agentstatus = ""


    // onReceiveEvent below depends on this fragment taking part in event bus delivery; returning
    // false would stop the refresh after login.
    override fun isRegisteredEventBus() = true

    // User info is requested on every start, so returning from another screen shows fresh numbers.
    // Nothing is requested while logged out, and the views keep whatever they last showed. The !!
    // throws if the presenter is not yet set.
    override fun onStart() {
        if (WhenEarnApplication.isLogin){
            mPresenter!!.getUserInfo()
        }
        super.onStart()
    }

    // LOGINSUCCESS triggers a fetch without checking isLogin, because the event itself means a
    // login has happened. Every other event code is ignored.
    override fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            "LOGINSUCCESS" -> {
                mPresenter!!.getUserInfo()
            }
            else -> {
            }
        }
    }

    override fun initData() {
    }

    // A false result changes nothing and shows nothing. On success it shows a toast, then runs the
    // same reset as the logout branch in onClick: clear the flag, blank the token, post the tab
    // event.
    override fun setResultRemoveA(result: Boolean) {
        if (result){
            Toast.makeText(requireActivity(),"注销成功",Toast.LENGTH_SHORT).show()
            WhenEarnApplication.isLogin = false
            MKUtils.encode("token", "")
            EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "0"))
        }
    }


    // Called through PersonalContract.View with fresh user data. It stores the two routing fields
    // first, so later taps use the new level and agent status.
    override fun setUserInfo(userInfoDate: UserInfoDate) {
        levelId = userInfoDate.userinfo.level_id
        agentstatus = userInfoDate.agentstatus
        // For example, "1" shows the agent login label, "2" shows the logged-in label, and any
        // other value such as "0" leaves the label as it was.
        if (agentstatus == "1") {
            personal_agent_binding.text = "代理商登录入口"
        } else if (agentstatus == "2") {
            personal_agent_binding.text = "代理商已登录"
        }
        // The placeholder avatar stays in place while the image loads, and circleCrop clips the
        // loaded image to a circle.
        Glide.with(this).load(userInfoDate.userinfo.head_img).circleCrop().placeholder(R.drawable.default_avatar).into(personal_user_icon_iv)
        personal_user_name_tv.text = userInfoDate.userinfo.nickname

        personal_money_tv.text = userInfoDate.userinfo.money
        personal_integral_tv.text = userInfoDate.userinfo.integral.toString()

        // These three values are written as strings to MKUtils so other screens can read them
        // without a new request; they are overwritten on every fetch.
        MKUtils.encode("level", userInfoDate.userinfo.level.toString())
        MKUtils.encode("integral", userInfoDate.userinfo.integral.toString())
        MKUtils.encode("money", userInfoDate.userinfo.money.toString())

        // A count of 0 hides the badge. For example, a tobcount of 3 makes the badge visible with
        // the text "3". The two blocks below follow the same rule for waycount and passcount.
        if (userInfoDate.count.tobcount == 0) {
            personal_task_submitted_tips_num.visibility = View.GONE
        } else {
            personal_task_submitted_tips_num.visibility = View.VISIBLE
            personal_task_submitted_tips_num.text = userInfoDate.count.tobcount.toString()
        }
        if (userInfoDate.count.waycount == 0) {
            personal_task_examine_tips_num.visibility = View.GONE
        } else {
            personal_task_examine_tips_num.visibility = View.VISIBLE
            personal_task_examine_tips_num.text = userInfoDate.count.waycount.toString()
        }
        if (userInfoDate.count.passcount == 0) {
            personal_task_fail_tips_num.visibility = View.GONE
        } else {
            personal_task_fail_tips_num.visibility = View.VISIBLE
            personal_task_fail_tips_num.text = userInfoDate.count.passcount.toString()
        }

    }

    // The mission filter strings passed to MyMissionActivity ("all", "tobe", "way", "pass", "via")
    // are read by that screen, so renaming one here needs a matching change there.
    override fun onClick(v: View?) {
        when (v) {
            personal_task_all -> {
                startActivity(Intent(requireActivity(), MyMissionActivity::class.java).putExtra("mission", "all"))
            }
            personal_task_submitted -> {
                startActivity(Intent(requireActivity(), MyMissionActivity::class.java).putExtra("mission", "tobe"))
            }
            personal_task_examine -> {
                startActivity(Intent(requireActivity(), MyMissionActivity::class.java).putExtra("mission", "way"))

            }
            personal_task_fail -> {
                startActivity(Intent(requireActivity(), MyMissionActivity::class.java).putExtra("mission", "pass"))

            }
            personal_task_complete -> {
                startActivity(Intent(requireActivity(), MyMissionActivity::class.java).putExtra("mission", "via"))
            }
            personal_mall_tv -> {
                startActivity(Intent(requireActivity(), MallOrderActivity::class.java))
            }
            personal_life_order_tv -> {
                startActivity(Intent(requireActivity(), LifeOrderActivity::class.java))
            }
            personal_integral_record_tv -> {
                startActivity(Intent(requireActivity(), IntegralRecordActivity::class.java).putExtra("TYPE", "2"))
            }
            personal_agent_commission_tv -> {
                // For example, levelId 2 with agentstatus "1" opens the agent login screen,
                // levelId 1 with "2" opens AgentSplitActivity, and levelId 3 or the initial 0
                // opens JoinMeActivity. The team and share entries below use the same three-way
                // rule.
                if (levelId == 1 || levelId == 2) {
                    if (agentstatus == "1") {
                        startActivity(Intent(requireActivity(), LoginActivity::class.java).putExtra("type", "agent"))
                    } else {
                        startActivity(Intent(requireActivity(), AgentSplitActivity::class.java))
                    }
                } else {
                    startActivity(Intent(requireActivity(), JoinMeActivity::class.java))
                }
            }
            personal_team_tv -> {
                if (levelId == 1 || levelId == 2) {
                    if (agentstatus == "1") {
                        startActivity(Intent(requireActivity(), LoginActivity::class.java).putExtra("type", "agent"))
                    } else {
                        startActivity(Intent(requireActivity(), MyTeamActivity::class.java))
                    }
                } else {
                    startActivity(Intent(requireActivity(), JoinMeActivity::class.java))
                }
            }
            personal_join_me_tv -> {
                startActivity(Intent(requireActivity(), JoinMeActivity::class.java))

            }
            personal_address_tv -> {
                startActivity(Intent(requireActivity(), AddressListActivity::class.java))
            }
            personal_bean_tv -> {
                startActivity(Intent(requireActivity(), IntegralRecordActivity::class.java).putExtra("TYPE", "1"))
            }
            personal_receive_tv -> {
                startActivity(Intent(requireActivity(), ReceiveDeviceActivity::class.java))
            }
            personal_money_tv -> {
                startActivity(Intent(requireActivity(), ReflectActivity::class.java).putExtra("reflect", "bean"))
            }
            personal_integral_tv -> {
                startActivity(Intent(requireActivity(), WisdomBeanActivity::class.java))
            }
            // Only agentstatus "1" opens the agent login screen. In every other state the tap does
            // nothing.
            personal_agent_binding -> {
                if (agentstatus == "1") {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java).putExtra("type", "agent"))
                }
            }
            personal_share_rq -> {
                if (levelId == 1 || levelId == 2) {
                    if (agentstatus == "1") {
                        startActivity(Intent(requireActivity(), LoginActivity::class.java).putExtra("type", "agent"))
                    } else {
                        startActivity(Intent(requireActivity(), ShareInviteActivity::class.java))
                    }
                } else {
                    startActivity(Intent(requireActivity(), JoinMeActivity::class.java))
                }
            }
            // Logs out locally, with no presenter call: it clears the login flag, blanks the token
            // in MKUtils and posts the tab change event. No confirmation or toast is shown, unlike
            // account removal.
            personal_login_out -> {
                WhenEarnApplication.isLogin = false
                MKUtils.encode("token", "")
                EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "0"))
            }

            personal_collec_goods_tv -> {
                startActivity(Intent(requireActivity(), GoodsCollecActivity::class.java))

            }
            personal_collec_task_tv -> {
                startActivity(Intent(requireActivity(), TaskCollecActivity::class.java))
            }
            personal_colled_shop_tv -> {
                startActivity(Intent(requireActivity(), ShopCollecActivity::class.java))
            }
            personal_novice_manual_tv -> {
                Toast.makeText(requireActivity(),"暂未开通",Toast.LENGTH_SHORT).show()
            }
            personal_online_service_tv -> {
                Toast.makeText(requireActivity(),"暂未开通",Toast.LENGTH_SHORT).show()
            }
            remove_account_rl ->{
                // isDestroyOnDismiss(true) releases the popup when it closes. removeAccount runs
                // only from the confirm callback, and its result comes back through
                // setResultRemoveA.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asConfirm(
                        "温馨提示", "确认注销该账号吗？", "",
                        "确定", {
                            mPresenter!!.removeAccount()
                        }, {
                            // 取消
                        }, false
                    )
                    .show()
            }
            policy_rl ->{
                startActivity(Intent(activity,WebActivity::class.java).putExtra("url","https://app.example/api/app/privacypolicy").putExtra("title","隐私政策"))
            }
            service_rl ->{
                startActivity(Intent(activity,WebActivity::class.java).putExtra("url","https://app.example/api/app/userprivacypolicy").putExtra("title","隐私政策"))
            }
            personal_jifen ->{
                // The popup text comes from MKUtils under "integralIntroduce" rather than from the
                // user info response, so it shows whatever was last stored under that key.
                val text = MKUtils.decodeString("integralIntroduce")
                    XPopup.Builder(activity)
                    .asCustom(text?.let { IntroducePop(requireContext(),"积分介绍", it) })
                    .show()
            }
            personal_zhixiangdou ->{
                // Same pattern as the points entry above, with the text read from the
                // "zxdIntroduce" key.
                val text = MKUtils.decodeString("zxdIntroduce")
                XPopup.Builder(activity)
                    .asCustom(text?.let { IntroducePop(requireContext(),"致享豆介绍", it) })
                    .show()
            }
            //撤销隐私权限
            close_permission ->{
                // Uses activity instead of requireActivity(), so the Intent is built with a
                // nullable context, as in the two policy entries above.
                startActivity(Intent(activity,RevokePolicyActivity::class.java))
            }
            else -> {
            }
        }
    }

}
