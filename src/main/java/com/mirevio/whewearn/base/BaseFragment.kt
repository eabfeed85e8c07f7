/*
 * Shared base for the app's MVP fragments, mirroring the activity base without its title bar or
 * delayed runnable. onCreate attaches the presenter, builds the loading popup, optionally
 * registers with EventBus and calls init. The layout from provideContentViewId is inflated once
 * and cached in parentView. Subclass hooks then run in lifecycle order: initView once the view
 * exists, initData and initListener once the host activity is created. onDestroy unregisters and
 * detaches the presenter.
 */
package com.mirevio.whewearn.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<V : IView, T : IPresenter<V>?> : Fragment(), IView {
    var loadingPopupView: LoadingPopupView? = null
    var parentView: View? = null

    var mPresenter: T? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter and popup are created once per fragment instance, not per view, so they
        // outlive view recreation on the back stack.
        mPresenter = createPresenter()
        if (mPresenter != null) {
            mPresenter!!.attachView(this as V)
        }
        // Built from the host activity available at onCreate; showLoading dereferences it with !!,
        // so it must exist before any loading call.
        loadingPopupView = XPopup.Builder(activity)
                .asLoading("数据加载中...")
        //传递注册状态
        if (isRegisteredEventBus()) {
            //注册eventbus
            EventBusUtils.register(this)
        }
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (parentView == null) { //此处防止onCreateView重复执行
            // Later onCreateView calls return this cached view, so its state survives when the
            // fragment comes back from the back stack; attachToRoot false leaves adding it to
            // container to the framework.
            parentView = inflater.inflate(provideContentViewId(), container, false)
        }
        return parentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so initData and initListener can use views prepared in
        // initView.
        initData()
        initListener()
    }

    protected abstract fun initView()
    protected abstract fun createPresenter(): T
    protected abstract fun provideContentViewId(): Int
    protected abstract fun initData()
    open fun initListener() {}
    open fun init() {}
    override fun onDestroy() {
        super.onDestroy()
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this)
        }
        if (mPresenter != null) {
            mPresenter!!.detachView()
        }
        mPresenter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view that still has a parent cannot be added to a new container, so the cached view
        // must be detached here before onCreateView returns it again.
        if (parentView != null) {
            (parentView!!.parent as? ViewGroup)?.removeView(parentView)
        }
    }

    /**
     * 每个界面可以定义自己的Event事件方法
     */
    protected open fun isRegisteredEventBus(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: EventMessage) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onReceiveStickyEvent(event: EventMessage) {
    }

//region 工具方法

    /**
     * 跳转activity,不关闭当前activity
     */
    open fun startToActivity(activity: Class<*>?) {
        // Starts the new screen from the host activity and leaves the current activity in the back
        // stack.
        val intent = Intent(getActivity(), activity)
        getActivity()?.startActivity(intent)
    }

    override fun showLoading() {
        if (!loadingPopupView!!.isShow) {
            if (loadingPopupView != null) {
                loadingPopupView!!.show()
            }
        }
    }

    override fun hideLoading() {
        if (loadingPopupView != null) {
            loadingPopupView!!.dismiss()
        }
    }

    override fun showDefaultMsg(msg: String) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so these
        // toast methods must not be called after detaching.
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showMsg(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorMsg: String) {
        Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
    }
}
