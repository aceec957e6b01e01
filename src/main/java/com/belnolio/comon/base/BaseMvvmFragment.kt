/*
 * Supplies default behaviour for MVVM fragments. Back presses are not consumed, and the observer,
 * data and lazy-load hooks are empty. Loading dialogs go to shared extension functions, the soft
 * keyboard is hidden on pause, and callPhone opens the dialer after a permission check.
 */
package com.belnolio.comon.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.belnolio.comon.base.fragment.BaseVmDbFragment
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.dismissLoadingExt
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.ext.showLoadingExt
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils

import permission.PermissionConfig
import permission.getPermission

/**
 * 描述　:  fragment 基类提供
 */
abstract class BaseMvvmFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * 内部给新的方法 提供回调让子类去处理
     */
    open fun onBackPress(): Boolean {
        // Hosting activities call this on back; return true to stop the activity's own back
        // handling.
        return false
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {

    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun lazyLoadTime(): Long {
        // Returned to the base class for its lazy-load timing.
        return 300
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay open over whatever comes next.
        hideSoftKeyboard(activity)
    }

    override fun initData() {
    }

    override fun lazyLoadData() {

    }

    //电话唤起操作
    fun callPhone(number: String) {
        // An empty number shows a toast and skips the permission request; otherwise the dial
        // intent starts only when the permission callback reports agreement.
        when (ValidateUtils.isNotEmptyString(number)) {
            false -> ToastUtil.toast("电话号码不能为空~")
            else -> getPermission(PermissionConfig.CALL_PHONE) { agree, _, _ ->
                when (agree) {
                    false -> ToastUtil.toast("当前功能需要允许访问拨打电话权限")
                    else -> {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse(number)
                            )
                        )
                    }
                }
            }
        }
    }

}
