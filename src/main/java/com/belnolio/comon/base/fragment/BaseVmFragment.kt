/*
 * Builds a fragment's ViewModel, wires its loading dialogs, optionally wraps its root in status
 * pages, and tracks whether it is really on screen. onViewCreated runs a fixed order: keep the
 * root, create mViewModel, initView, status wrap, createObserver, loading observers, initData.
 * onResume, onPause, setUserVisibleHint and onHiddenChanged recompute visibility, and only a
 * change reaches onVisibleChanged. The first resume of each view posts lazyLoadData once, after
 * which network changes are forwarded.
 */
package com.belnolio.comon.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.priredex.network.net.NetworkUtil
import com.priredex.network.net.manager.NetState
import com.priredex.network.net.manager.NetworkStateManager
import com.belnolio.comon.base.activity.BaseVmActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.bean.StatusBean
import com.belnolio.comon.ext.getVmClazz
import com.belnolio.comon.track.FragmentVisibilityTrackBridge
import com.belnolio.comon.view.DefaultStatusAdapter
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xui.widget.statelayout.StatusLoader

/**
 * <pre>
 *   Base Fragment
 * </pre>
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {
    //是否第一次加载
    private var isFirst: Boolean = true
    /**
     * Stays null when getWrapView returns null, and then showEmpty, showFailed and showContent do
     * nothing.
     */
    private var mHolder: StatusLoader.Holder?=null
    /**
     * Default wrap target and the parent used by adjustTitleBarForTranslucent.
     */
    private var mRootView: View?= null

    // 视图是否可见
    private var mRealVisible: Boolean = false
    // 强制的可见
    private var mFixedUserVisibleHint: Boolean = true

    /**
     * Runs the delayed first load; its pending callbacks are dropped in onDestroy.
     */
    private val handler = Handler()

    /**
     * The host must be an AppCompatActivity, or the cast in onAttach throws ClassCastException.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Assigned in onViewCreated before initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    private var isBlackTheme:Boolean = false
    private var statusBean: StatusBean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView=view
        // Reset for each new view, so a recreated view schedules the lazy load again on its next
        // resume.
        isFirst = true;
        // Created before initView so subclasses can use mViewModel there; registorDefUIChange
        // needs it too.
        mViewModel=createViewModel()
        initView(savedInstanceState)
        // Runs after initView, so a getWrapView override can return a view that initView prepared.
        initLoadingStatusViewIfNeed();
        createObserver()
        registorDefUIChange()
        initData()

    }


    /**
     * 初始化加载状态界面
     */
    open fun initLoadingStatusViewIfNeed() {
        //判空是为了防止多次添加
        //1 创建自定义适配器去自定义状态页
        if (mHolder == null  && getWrapView() != null) {
            //2 holder是被 需要自定义的视图 + 我们自定义适配器 包裹起来的视图
            mHolder = StatusLoader.from(getStatusLoaderAdapter()).wrap(getWrapView()).withRetry {
                // 在这里重新加载数据
                refresh()//这里要去重新请求数据了
            }
        }
    }


    /**
     * 获取状态页配置适配器
     * @return Adapter
     */
    open fun getStatusLoaderAdapter(): StatusLoader.Adapter? {
        // Override to supply different status pages.
        return DefaultStatusAdapter(isBlackTheme)
    }

    /**
     * 获取需要被状态页包裹的视图
     * @return View
     */
    open fun getWrapView(): View? {
        // Wraps the whole root by default; override to cover only part of the layout.
        return mRootView
    }

    /**
     * 展示空布局
     */
    protected open fun showEmpty(){
       mHolder?.showEmpty()
    }

    /**
     * 请求异常或网络加载失败
     */
    fun showFailed(){
        mHolder?.showLoadFailed()
    }

    /**
     * 请求成功
     */
    fun showContent(){
        mHolder?.showLoadSuccess()
    }

    /**
     * 子类可重写刷新方法
     */
    open fun refresh() {
        // The retry action of the status pages calls this; subclasses override it to reload their
        // data.
        val currentNetState = NetworkUtil.getNetState(context)
        if (currentNetState == NetworkUtil.NET_ERROR) {
            //网络异常处理
        }
    }

    protected open fun setStatusData(statusBean: StatusBean) {
        this.statusBean = statusBean
    }

    private fun createViewModel(): VM {
        // Scoped to this fragment, so the instance survives configuration changes;
        // getVmClazz(this) supplies the class.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs before the visibility update and only schedules the first lazy load.
        onVisible()
        // isResumed is now true, so real visibility can turn true here.
        switchRealVisible()
    }


    override fun onPause() {
        super.onPause()
        // isResumed is already false here, so a visible fragment switches to not visible.
        switchRealVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored first so that isRealVisible sees the new hint.
        mFixedUserVisibleHint = isVisibleToUser
        // Children are re-evaluated only when this fragment's own visibility changed.
        if (!switchRealVisible()) {
            return
        }
        // Reading child fragments can throw when not attached; the error is printed and children
        // are skipped.
        val fragments: List<Fragment>? = try {
            childFragmentManager.fragments
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        fragments?.let {
            for (child in it) {
                try {
                    // Only BaseVmFragment children track real visibility, and their isRealVisible
                    // walks up to this parent.
                    if (child !is BaseVmFragment<*>) continue
                    child.switchRealVisible()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        switchRealVisible()

        // Unlike setUserVisibleHint, children are re-evaluated even when this fragment's
        // visibility did not change.
        val fragments: List<Fragment>? = try {
            childFragmentManager.fragments
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        fragments?.let {
            for (child in it) {
                try {
                    if (child !is BaseVmFragment<*>) continue
                    child.switchRealVisible()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 用来控制隐藏后再次显示 的回调
     */
    open fun switchRealVisible(): Boolean {
        // Example: false before and true now gives onVisibleChanged(true) and returns true; true
        // both times returns false with no callback.
        val mRealVisibleFrom: Boolean = this.mRealVisible
        this.mRealVisible = isRealVisible()
        if (mRealVisibleFrom == this.mRealVisible) {
            return false
        }
        onVisibleChanged(mRealVisible)
        return true
    }


    /**
     * 用来判断 控件的实际可见性
     */
    protected open fun isVisibleInLifecycle(): Boolean {
        // Override to treat a lifecycle state other than RESUMED as visible.
        return isResumed
    }

    open fun isRealVisible(): Boolean {
        var fragment: Fragment? = this
        // Walks up the parents; the lifecycle and hint checks read this fragment on every step,
        // while added and hidden are checked on each ancestor.
        while (fragment != null) {
            if (!isVisibleInLifecycle()) return false
            if (!fragment.isAdded()) return false
            if (fragment.isHidden()) return false
            if (!mFixedUserVisibleHint) return false
            // A BaseVmFragment ancestor's isRealVisible walks its own parents, so the chain is
            // checked recursively.
            if (fragment !== this && fragment is BaseVmFragment<*> && (!fragment.isRealVisible())) return false
            fragment = fragment.getParentFragment()
        }
        return true
    }

    /**
     * 可见性变化回调
     */
    open fun onVisibleChanged(visible: Boolean) {
        // Each real change goes to the tracking bridge; overrides should call super to keep it.
        FragmentVisibilityTrackBridge.dispatch(this, visible)
    }

    private fun onVisible() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        //延迟加载
        if (isFirst) {
            // The load runs lazyLoadTime() ms later (300 by default) if the fragment has a view
            // then, and the callbacks are removed in onDestroy.
            handler.postDelayed(
                {
                    // If the view was destroyed during the delay, the load is skipped and isFirst
                    // stays true, so the next resume posts it again.
                    if (view == null) return@postDelayed
                    lazyLoadData()
                    // A state sent before this observe is not handed to it, and isFirst skips
                    // anything delivered during observe, so only later changes reach
                    // onNetworkStateChanged.
                    NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) {
                        //首次加载之后才分发网络状态变化
                        if (!isFirst) {
                            onNetworkStateChanged(it)
                        }
                    }
                    // Later resumes no longer post the load until onViewCreated resets the flag.
                    isFirst = false

                },
                lazyLoadTime()
            )
        }
    }

    open fun lazyLoadTime(): Long {
        // Delay in milliseconds before lazyLoadData runs.
        return 300
    }

    /**
     * Gets only the states that arrive after the first lazy load; does nothing by default.
     */
    open fun onNetworkStateChanged(netState: NetState) {
    }

    abstract fun createObserver()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun layoutId(): Int

    open fun initData() {
    }

    /**
     * Called through handler after lazyLoadTime, on the first resume of each view.
     */
    abstract fun lazyLoadData()

    private fun registorDefUIChange() {
        // Bound to viewLifecycleOwner, so these observers end with the view and are added again in
        // the next onViewCreated.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner, Observer {
            showLoading(it)
        })

        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, Observer {
            dismissLoading()
        })
    }

    /**
     * Lets extra ViewModels drive the same dialog; call only while a view exists, because
     * viewLifecycleOwner is used.
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel){
        viewModels.forEach {
            it.loadingChange.showDialog.observe(viewLifecycleOwner, Observer {
                showLoading(it)
            })

            it.loadingChange.dismissDialog.observe(viewLifecycleOwner, Observer {
                dismissLoading()
            })
        }
    }

    /**
     * The default text applies only to callers that omit it; the observers here always pass the
     * emitted value.
     */
    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onDestroy() {
        super.onDestroy()
        // Removes a lazy load that is posted but has not yet run.
        handler.removeCallbacksAndMessages(null)
    }


    protected open fun adjustTitleBarForTranslucent(colorRes: Int) {
        // Acts only when the root is a ViewGroup and the host activity asks for a translucent
        // status bar.
        if (mRootView != null && mRootView is ViewGroup && isUsingTranslucentStatusBar()) {
            // 创建一个View来填充状态栏的高度
            val statusBarHolder = View(context)
            // Its height equals the status bar, so the rest of the content starts below it.
            statusBarHolder.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(context)
            )
            statusBarHolder.setBackgroundColor(
                ResourcesCompat.getColor(resources, colorRes, null)
            )
            // 将View添加到根视图，作为第一个子View
            (mRootView as ViewGroup).addView(statusBarHolder, 0)
        }
    }

    /**
     * 是否在 Activity 中使用 沉浸式状态栏
     */
    protected open fun isUsingTranslucentStatusBar(): Boolean {
        // False for any host that is not a BaseVmActivity.
        return (activity is BaseVmActivity<*>) && (activity as BaseVmActivity<*>).needTranslucentStatusBar()
    }
}
