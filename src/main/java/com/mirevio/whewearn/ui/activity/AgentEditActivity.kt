/*
 * Shows and edits one sub-agent's settings, loading the record on start and sending the edited
 * form back through the presenter. initView asks the presenter for the user named by the
 * sub_user_id extra, and the presenter answers through setAgentInfo, which fills the fields and
 * shows the level as text. The level text can be changed only through a choice dialog. onClick
 * turns that text back into a numeric id string before calling addUser, so the shown labels and
 * the ids must stay in step.
 */
package com.mirevio.whewearn.ui.activity

import android.app.AlertDialog
import android.view.View

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.AgentEditBean
import com.mirevio.whewearn.mvp.contract.AgentEditContract
import com.mirevio.whewearn.mvp.presenter.AgentEditPresenter
import com.mirevio.whewearn.utils.MKUtils
import kotlinx.android.synthetic.main.activity_agent_edit.*

class AgentEditActivity : BaseActivity<AgentEditContract.View, AgentEditContract.Presenter>(),AgentEditContract.View, View.OnClickListener {
    // Level choices offered when the stored "level" value is "1"; each label must match one that
    // onClick maps to an id.
    val level_one=arrayOf("二级代理","普通用户","黑名单")
    // Choices for a stored level of "2", which leave out the second-level agent label.
    val level_two=arrayOf("普通用户","黑名单")
    private val levelId by lazy { intent.getIntExtra("levelId",0) }
    override fun createPresenter(): AgentEditPresenter {
        return AgentEditPresenter()
    }
    override fun initView() {
        setTitle("编辑代理", View.VISIBLE)
        // The loaded data arrives later in setAgentInfo, which also installs the level click
        // handler, so the dialog cannot open before the first response.
        mPresenter!!.subAdd(intent.getStringExtra("sub_user_id").toString())
        agent_edit_btn.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun setAgentInfo(agentEditBean: AgentEditBean) {
        edit_commission_et.setText(agentEditBean.shopproportion)
        agent_dzj_et.setText(agentEditBean.money)
        agent_sks_et.setText(agentEditBean.sks_money)
        edit_commission_et_two.setText(agentEditBean.thj_money)
        agent_thj_et.setText(agentEditBean.gzj_money)
        agent_xyz_et.setText(agentEditBean.xyz_money)
        agent_phone_et.setText(agentEditBean.phone)
        Glide.with(this).load(agentEditBean.head_img).circleCrop().into(edit_user_icon)
        edit_user_name.text=agentEditBean.nickname
        edit_user_phone.text=agentEditBean.phone
        // Ids 1 to 4 map to labels; any other id shows empty text, which onClick would then send
        // as an empty level string.
        edit_user_level_name.text=when(agentEditBean.level_id){
            1->"一级代理"
            2->"二级代理"
            3->"普通用户"
            4->"黑名单"
            else->""
        }
        edit_user_level.text=when(agentEditBean.level_id){
            1->"一级代理"
            2->"二级代理"
            3->"普通用户"
            4->"黑名单"
            else->""
        }
        // Only stored levels "1" and "2" open a dialog; for any other value the click does
        // nothing.
        edit_user_level_name.setOnClickListener {
            val level=MKUtils.decodeString("level").toString()
            if(level=="1"){
                dialogChoice(level_one)
            }else if(level=="2"){
                dialogChoice(level_two)
            }
        }
    }

    private fun dialogChoice(list:Array<String>){
        // Starts as the first item because the dialog preselects index 0, so confirming without
        // tapping keeps that item.
        var choice=list[0]
        val builder = AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
        builder.setSingleChoiceItems(list,0){dialogInterface, i ->
            choice=list[i]
        }
        builder.setPositiveButton("确定"){dialogInterface, i ->
            edit_user_level_name.text = choice
            // The fields in agent_et_layout are shown only for the second-level agent label, but
            // onClick still reads and sends them when they are hidden.
            if(choice=="二级代理"){
                agent_et_layout.visibility= View.VISIBLE
            }else{
                agent_et_layout.visibility=View.GONE
            }
        }
        builder.create().show()
    }
    override fun onClick(v: View?) {
        // Only the ratio field is checked; every other field may be sent empty.
        if(edit_commission_et.text.toString().isEmpty()){
            showMsg("比例不能为空")
            return
        }
        mPresenter!!.addUser(
            intent.getStringExtra("sub_user_id").toString(),
            when(edit_user_level_name.text){
                "一级代理"->"1"
                "二级代理"->"2"
                "普通用户"->"3"
                "黑名单"->"4"
                else->""
            },
            edit_commission_et.text.toString(),
            agent_dzj_et.text.toString(),
            agent_sks_et.text.toString(),
            edit_commission_et_two.text.toString(),
            agent_thj_et.text.toString(),
            agent_xyz_et.text.toString(),
            agent_phone_et.text.toString(),
            agent_password_et.text.toString()
        )
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_agent_edit
    }
}
