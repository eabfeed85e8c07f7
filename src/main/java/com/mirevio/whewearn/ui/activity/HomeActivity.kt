package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.location.LocationManager
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.bean.WxLoginBean
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.HomeContract
import com.mirevio.whewearn.mvp.presenter.HomePresenter
import com.mirevio.whewearn.ui.fragment.HomeFragment
import com.mirevio.whewearn.ui.fragment.LifeServiceFragment
import com.mirevio.whewearn.ui.fragment.PersonalFragment
import com.mirevio.whewearn.ui.fragment.ShoppingMallFragment
import com.mirevio.whewearn.ui.fragment.WelfareFragment
import com.mirevio.whewearn.ui.pop.PolicyDialog
import com.mirevio.whewearn.utils.MKUtils
import kotlin.concurrent.thread

/**
 * The main screen: five tabs, 0 home, 1 life services, 2 welfare, 3 mall, 4 mine. Every tab's
 * fragment is added at once, so each one hears the events posted while another is shown.
 */
class HomeActivity : BaseActivity<HomeContract.View, HomePresenter>(), HomeContract.View, View.OnClickListener {

    private val fragments = listOf<Fragment>(
        HomeFragment(), LifeServiceFragment(), WelfareFragment(), ShoppingMallFragment(), PersonalFragment()
    )
    private val tabIds = listOf(R.id.tab_home, R.id.tab_life, R.id.tab_welfare, R.id.tab_mall, R.id.tab_personal)

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun isRegisteredEventBus(): Boolean = true

    override fun initView() {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { transaction.add(R.id.home_container, it) }
        transaction.commitNow()
        tabIds.forEach { findViewById<TextView>(it).setOnClickListener(this) }
        showTab(0)
        if (!MKUtils.decodeBool("isfirst_open")) {
            showPolicy()
        }
        locate()
    }

    /**
     * Granted, stores the device's last known place where the local lists, the mall's label and the
     * city picker read it, then has the open local lists reload. Denied or unknown, nothing is stored.
     */
    private fun locate() {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    val manager = getSystemService(LOCATION_SERVICE) as LocationManager
                    val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: return
                    // The geocoder may ask a server, so it runs off the main thread.
                    thread {
                        val address = runCatching { Geocoder(this@HomeActivity).getFromLocation(location.latitude, location.longitude, 1) }
                            .getOrNull()?.firstOrNull()
                        MKUtils.encode("location_lat", location.latitude.toString())
                        MKUtils.encode("location_lng", location.longitude.toString())
                        MKUtils.encode("location_city", address?.locality.orEmpty())
                        MKUtils.encode("location_district", address?.subLocality.orEmpty())
                        EventBusUtils.post(EventMessage("EVENT_LOCATION", "100"))
                    }
                }
            })
    }

    /** The mine tab loads the profile itself on start, and the login stores what others read. */
    override fun initData() {
    }

    private fun showPolicy() {
        val policyDialog = PolicyDialog(this)
        policyDialog.setDialogListener(object : PolicyDialog.Dialoglistener {
            override fun setPositiveButton() {
                MKUtils.encode("isfirst_open", true)
            }

            override fun setNegativeButton() {
                finish()
            }

            override fun setProtocalClick() {
                startActivity(Intent(this@HomeActivity, WebActivity::class.java)
                    .putExtra("url", "https://app.example/api/app/userprivacypolicy").putExtra("title", "用户协议"))
            }

            override fun setPolicyClick() {
                startActivity(Intent(this@HomeActivity, WebActivity::class.java)
                    .putExtra("url", "https://app.example/api/app/privacypolicy").putExtra("title", "隐私政策"))
            }
        })
        policyDialog.show()
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
            findViewById<TextView>(tabIds[i]).setTextColor(if (i == index) Color.parseColor("#F1692B") else Color.parseColor("#303133"))
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        showTab(tabIds.indexOf(v.id))
    }

    override fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            "EVENT_CHANGE_TAB" -> showTab(event.data.toInt())
            "TO_MALL" -> showTab(3)
            "EVENT_BALANCE_CHANGE" -> mPresenter?.getUserInfo()
        }
    }

    /** A reward, withdrawal or exchange changed the balances: store them for the screens that show them. */
    override fun setUserInfo(userInfoDate: UserInfoDate) {
        MKUtils.encode("integral", userInfoDate.userinfo.integral.toString())
        MKUtils.encode("money", userInfoDate.userinfo.money.toString())
        EventBusUtils.post(EventMessage("EVENT_BALANCE_SUCCESS", ""))
    }

    /** The WeChat login answer reaches HomeFragment, which finishes the login. */
    override fun wxLoginSuccess(bean: WxLoginBean) {
    }
}
