/*
 * Base dialog that creates a fragment-scoped ViewModel, routes its loading events to showLoading
 * and dismissLoading, and can wrap a view in an empty, failed or content status layout.
 * onViewCreated runs these steps in order: ViewModel creation, initView, createObserver, the
 * loading observers, then initData. On the first resume of each view, lazyLoadData runs after a
 * delay, and network-state observation begins. A combined "real visibility" flag is recomputed on
 * resume, pause, hide and visible-hint changes, and onVisibleChanged fires only when that flag
 * flips.
 */
package com.belnolio.comon.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.priredex.network.net.NetworkUtil
import com.priredex.network.net.manager.NetState
import com.priredex.network.net.manager.NetworkStateManager
import com.belnolio.comon.base.activity.BaseVmActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.bean.StatusBean
import com.belnolio.comon.ext.getVmClazz
import com.belnolio.comon.view.BelnolioStatusAdapter
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xui.widget.statelayout.StatusLoader

/**
 * 描述　:所有Vm层的DialogFragment基类
 */

abstract class BaseVmDialogFragment<VM : BaseViewModel> : DialogFragment() {
    /**
     * Set to true on each new view so lazy loading runs again. It is cleared only after the
     * network observer is attached, and until then network callbacks are ignored.
     */
    private var isFirst: Boolean = true

    lateinit var mActivity: AppCompatActivity

    lateinit var mViewModel: VM

    /**
     * Bound to the looper of the thread that constructs the fragment, so lazy-load posts run on
     * that thread.
     */
    private val handler = Handler()

    private var mRootView: View? = null
    private var statusBean: StatusBean? = null
    private var statusHolder: StatusLoader.Holder? = null
    abstract fun layoutId(): Int

    /**
     * Builds the holder once and caches it. It needs a non-null statusBean, which every caller
     * checks first. The retry action calls refresh.
     */
    private fun statusHolder(): StatusLoader.Holder {
        return statusHolder ?: StatusLoader.from(BelnolioStatusAdapter(statusBean!!))
            .wrap(statusBean?.wrapView)
            .withRetry {
                refresh()
            }.also { statusHolder = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(layoutId(), container, false)
        return mRootView
    }

    /**
     * Does nothing until setStatusData has been called.
     */
    protected open fun showEmpty() {
        statusBean ?: return
        statusHolder().showEmpty()

    }

    open fun showFailed() {
        statusBean ?: return
        statusHolder().showLoadFailed()

    }

    open fun showContent() {
        statusBean ?: return
        statusHolder().showLoadSuccess()
    }

    /**
     * Called by the status layout's retry action. Subclasses override it to reload.
     */
    open fun refresh() {
        val netState = NetworkUtil.getNetState(context)
        when (netState) {
            NetworkUtil.NET_ERROR -> {

            }
            else -> {

            }
        }
    }

    /**
     * Drops the cached holder so the next show call wraps the new bean's wrapView.
     */
    protected open fun setStatusData(statusBean: StatusBean) {
        this.statusBean = statusBean
        statusHolder = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        mActivity = context as AppCompatActivity
    }

    /**
     * 初始化view
     */
    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun lazyLoadData()

    /**
     * Delay in milliseconds before lazyLoadData runs on the first resume.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * 创建liveData观察者
     */
    abstract fun createObserver()

    /**
     * 初始化数据
     */
    open fun initData() {
    }

    /**
     * 根据vm的class创建viewModel
     */
    private fun createViewModel(): VM {
        // The ViewModel is owned by this fragment, so it survives configuration changes but not
        // the fragment itself.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        // This must come before initView, createObserver and the loading observers, which all read
        // mViewModel.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        registorDefUIChange()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so isResumed is already true and the recomputed visibility
        // can become true.
        onVisible()
        switchRealVisible()
    }

    /**
     * 网络变化监听 子类重写
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onPause() {
        super.onPause()
        // After super.onPause, isResumed is false, so visibility flips to false and
        // onVisibleChanged(false) fires.
        switchRealVisible()
    }

    /**
     * Last computed real visibility, compared against the new value to detect changes.
     */
    private var mRealVisible = false

    // 记录 setUserVisibleHint 传入的可见状态，参与真实可见性的判断
    private var mFixedUserVisibleHint = true

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mFixedUserVisibleHint = isVisibleToUser
        // Children are recomputed only when this fragment's own visibility actually changed.
        if (!switchRealVisible()) {
            return
        }
        // If reading the child list throws, the error is printed and children are skipped.
        val childFragments = try {
            childFragmentManager.fragments
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        childFragments?.forEach {
            try {
                if (it !is BaseVmDialogFragment<*>) {
                    return@forEach
                }
                it.switchRealVisible()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Unlike setUserVisibleHint, this recomputes children even when this fragment's visibility is
     * unchanged.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        switchRealVisible()

        val childFragments = try {
            childFragmentManager.fragments
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        childFragments?.forEach {
            try {
                if (it !is BaseVmDialogFragment<*>) {
                    return@forEach
                }
                it.switchRealVisible()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns whether the value changed. For example, a resumed, shown dialog goes from false to
     * true, calls onVisibleChanged(true) and returns true, while a second call returns false.
     */
    open fun switchRealVisible(): Boolean {
        val oldRealVisible = mRealVisible
        val newRealVisible = isRealVisible()
        mRealVisible = newRealVisible
        if (oldRealVisible == newRealVisible) {
            return false
        }
        onVisibleChanged(newRealVisible)
        return true
    }

    protected open fun isVisibleInLifecycle(): Boolean {
        return isResumed
    }

    open fun isRealVisible(): Boolean {
        var f: Fragment? = this
        while (f != null) {
            // The lifecycle and visible-hint checks read this fragment on every pass, while
            // isAdded and isHidden are read from each ancestor in turn.
            if (!isVisibleInLifecycle() || !f.isAdded || f.isHidden || !mFixedUserVisibleHint) {
                return false
            }

            // Ancestors of this base type are evaluated by their own isRealVisible, which applies
            // their lifecycle and hint state.
            if (f != this && f is BaseVmDialogFragment<*>) {
                if (!f.isRealVisible()) {
                    return false
                }
            }
            f = f.parentFragment
        }
        return true
    }

    open fun onVisibleChanged(visible: Boolean) {

    }

    private fun onVisible() {
        // Skips scheduling unless the fragment is at least STARTED, which holds when this is
        // called from onResume.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        if (isFirst) {
            handler.postDelayed({
                // If the view was destroyed during the delay, nothing runs, and isFirst stays true
                // for the next view.
                if (view == null) return@postDelayed
                lazyLoadData()
                // The subscription is tied to the view lifecycle, so it ends when the view is
                // destroyed.
                NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner, {
                    if (!isFirst) {
                        onNetworkStateChanged(it)
                    }
                })
                isFirst = false
            }, lazyLoadTime())
        }
    }

    /**
     * 打开等待框
     */
    abstract fun showLoading(message: String = "请求网络中...")

    /**
     * 关闭等待框
     */
    abstract fun dismissLoading()

    /**
     * 注册 UI 事件
     */
    private fun registorDefUIChange() {
        // These observers are tied to the view lifecycle, so they stop when the view is destroyed.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner, {
            showLoading(it)
        })
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, {
            dismissLoading()
        })
    }

    /**
     * 设置 ViewModel Loading
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // Gives extra ViewModels the same loading hooks as mViewModel. It must be called after the
        // view exists, because it uses viewLifecycleOwner.
        viewModels.forEach { viewModel ->
            //显示弹窗
            viewModel.loadingChange.showDialog.observe(viewLifecycleOwner, {
                showLoading(it)
            })
            //关闭弹窗
            viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, {
                dismissLoading()
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending lazy load so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    protected open fun adjustTitleBarForTranslucent(colorRes: Int) {
        // Requires a ViewGroup root and a BaseVmActivity host that asks for a translucent status
        // bar.
        if (mRootView !is ViewGroup || !isUsingTranslucentStatusBar()) {
            return
        }

        // 在沉浸式状态栏情况下，利用一个占位View，摆放在StatusBar处
        val placeHolderView = View(context).apply {
            // The placeholder is full width and as tall as the status bar. It is inserted as the
            // root's first child so the content starts below it.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(context)
            )

            setBackgroundColor(ResourcesCompat.getColor(resources, colorRes, null))
        }
        (mRootView as ViewGroup).addView(placeHolderView, 0)


    }


    /**
     * 只有当需要使用透明状态栏的时候才使用TitleBarFragment的功能
     *
     * @return 是否使用的透明状态栏
     */
    protected open fun isUsingTranslucentStatusBar(): Boolean {
        // Returns false for any host that is not a BaseVmActivity.
        return activity is BaseVmActivity<*> && (activity as BaseVmActivity<*>).needTranslucentStatusBar()
    }

}
