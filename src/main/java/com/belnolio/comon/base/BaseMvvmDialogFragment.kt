/*
 * Base dialog fragment that gives subclasses empty data and observer hooks, a lazy-load time of
 * 300, loading calls routed to the shared extensions, keyboard hiding on pause and a phone-dial
 * helper. Subclasses must still implement initView and can override onBackPress to consume back
 * presses.
 */
package com.belnolio.comon.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.belnolio.comon.base.fragment.BaseVmDbDialogFragment
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.dismissLoadingExt
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.ext.showLoadingExt
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import permission.PermissionConfig
import permission.getPermission
import permission.isGranted

abstract class BaseMvvmDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbDialogFragment<VM, DB>() {

    abstract override fun initView(savedInstanceState: Bundle?)


    /**
     * 懒加载数据
     */
    override fun lazyLoadData() {}

    override fun createObserver() {}

    override fun initData() {}


    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }


    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses, so it is not left shown after the
        // dialog leaves the foreground.
        hideSoftKeyboard(activity)
    }

    /**
     * False means this fragment does not handle back. A subclass returns true to keep the host
     * from handling it.
     */
    open fun onBackPress(): Boolean {
        return false
    }

    /**
     * A blank number only shows a toast. Otherwise the dialer opens with a plus prefix, so
     * 8613800000000 becomes tel:+8613800000000, and CALL_PHONE is requested first when not yet
     * granted.
     */
    fun callPhone(number: String) {
        if (ValidateUtils.isNotEmptyString(number)) {
            if (isGranted(Manifest.permission.CALL_PHONE)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$number"))
                startActivity(intent)
            } else {
                // On grant the same dial intent is started, and on denial only a toast is shown.
                getPermission(PermissionConfig.CALL_PHONE) { granted, _, _ ->
                    if (granted) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$number"))
                        startActivity(intent)
                    } else {
                        ToastUtil.toast("当前功能需要允许访问定位权限")
                    }
                }
            }
        } else {
            ToastUtil.toast("电话号码不能为空~")
        }
    }
}
