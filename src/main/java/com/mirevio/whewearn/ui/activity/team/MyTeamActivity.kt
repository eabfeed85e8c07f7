/*
 * Shows the signed-in user's team screen. initData asks the presenter for team data. setTeamDate
 * fills the header views and, depending on level_id, requests either the agent list or the
 * agent-user list. It also registers the tab listener that repeats those requests. setAgentList
 * toggles the empty placeholder and installs a fresh adapter for the returned list, and tabIndex
 * records which tab the latest request belongs to.
 */
package com.mirevio.whewearn.ui.activity.team

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.TeamAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.TeamAgentListBean
import com.mirevio.whewearn.bean.TeamUserDateBean
import com.mirevio.whewearn.mvp.contract.TeamContract
import com.mirevio.whewearn.mvp.presenter.TeamPresenter
import kotlinx.android.synthetic.main.activity_my_team.*

class MyTeamActivity : BaseActivity<TeamContract.View, TeamContract.Presenter>(), TeamContract.View {


    // Set to 0 for level 1 and 1 for level 2, then overwritten by the tab listener with the first
    // selected index.
    var tabIndex = 0
    private var loding  = false

    override fun createPresenter(): TeamPresenter {
        return TeamPresenter()
    }



    override fun initView() {
        setTitle("我的团队", View.VISIBLE)
    }



    override fun initData() {
        // The non-null assertion throws if no presenter exists when initData runs.
        mPresenter!!.getAgentData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setTeamDate(teamUserDateBean: TeamUserDateBean) {
        team_all_number_tv.text = teamUserDateBean.all.toString()
        team_agent_number_tv.text = teamUserDateBean.two.toString()
        team_user_number_tv.text = teamUserDateBean.three.toString()
        team_user_name.text = teamUserDateBean.nickname
        team_user_level.text = teamUserDateBean.level_name
        team_user_time.text = teamUserDateBean.addtime
        Glide.with(this).load(teamUserDateBean.head_img).circleCrop().into(team_user_iv)
        // Only level_id 1 and 2 request a list here, so any other level leaves the tab and list
        // untouched. Level 1 shows the tab and loads agents with isAgent true, while level 2 hides
        // the agent label and loads users with isAgent false.
        when (teamUserDateBean.level_id) {
            1 -> {
                tabIndex = 0
                team_tab.visibility = View.VISIBLE
                mPresenter!!.getAgentList(true, teamUserDateBean.level_id)
            }
            2 -> {
                tabIndex = 1
                team_agent_tv.visibility = View.GONE
                mPresenter!!.getAgentUserList(
                    isAgent = false,
                    levelId = teamUserDateBean.level_id
                )
            }
        }

        // The listener captures this teamUserDateBean, so tab changes reuse its level_id. At level
        // 2 every selection reloads the user list. Otherwise index 0 loads agents and index 1
        // loads users, so selecting index 1 at level 1 calls getAgentUserList(false, 1). first()
        // throws if the selection list is empty.
        team_tab.configTabLayoutConfig {
            this.onSelectIndexChange = { _, selectIndexList, _, _ ->
                tabIndex = selectIndexList.first()
                if (teamUserDateBean.level_id == 2) {
                    val cycler = teamUserDateBean.level_id
                    mPresenter!!.getAgentUserList(isAgent = false, levelId = cycler)
                } else {
                    when (selectIndexList.first()) {
                        0 -> {
                            val cycler = teamUserDateBean.level_id
                            mPresenter!!.getAgentList(isAgent = true, levelId = cycler)
                        }
                        1 -> {
                            val cycler = teamUserDateBean.level_id
                            mPresenter!!.getAgentUserList(isAgent = false, levelId = cycler)
                        }
                    }
                }
            }
        }
    }

    override fun setAgentList(teamAgentListBean: TeamAgentListBean, isAgent: Boolean, levelId: Int) {
        // An empty result shows the placeholder with a message chosen by isAgent. The adapter is
        // still replaced, so rows from the previous tab disappear.
        if (teamAgentListBean.size < 1) {
            team_agent_empty.visibility = View.VISIBLE
            text.text = if (isAgent) {
                "您暂无达人"
            } else {
                "您暂无用户"
            }
        } else {
            team_agent_empty.visibility = View.GONE
        }
        // A new layout manager and adapter are built for every result instead of updating the
        // existing ones.
        team_agent_rv.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        team_agent_rv.adapter = TeamAdapter(this,teamAgentListBean,isAgent,levelId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_team
    }


}
