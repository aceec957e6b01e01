/*
 * Binds home service entries to rows showing a name and icon, and turns a tap into one of four
 * kinds of navigation chosen by the item's jumpType. "APP" and "APPLET" first show a JumpDialog
 * and only act inside its onConfirm callback. "APP" launches an installed app by package name, and
 * "APPLET" opens a WeChat mini program by its user name. "H5" and "H5_OUT" open jumpUrl in
 * WebViewFragment with no dialog. A jumpType matching none of the four makes the tap do nothing.
 */
package com.belnolio.webApplication.adapter

import android.content.Intent
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.dialog.JumpDialog
import com.belnolio.comon.dialog.JumpDialogCallback
import com.belnolio.comon.util.AppUtil
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemServerSonBinding
import com.belnolio.webApplication.net.bean.HomeServiceResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment

class MainServerSonAdapter(
    dataList: ArrayList<HomeServiceResponse.Value>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<HomeServiceResponse.Value, ItemServerSonBinding>(
    dataList,
    R.layout.item_server_son
) {
    override fun bindItem(binding: ItemServerSonBinding, item: HomeServiceResponse.Value, position: Int) {
        binding.tv.text = item.name
        GlideUtil.load(binding.iv.context, item.icon, binding.iv)
    }

    override fun bindAfterExecute(
        binding: ItemServerSonBinding,
        item: HomeServiceResponse.Value,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener is set again on every bind and captures this item, replacing any earlier
        // listener, so a reused row always navigates for the item most recently bound to it.
        binding.root.setOnClickListener {
            when(item.jumpType){
                "APP" -> {
                    JumpDialog(
                        binding.root.context,
                        object : JumpDialogCallback {
                            override fun onConfirm() {
                                val packageManager = binding.root.context.packageManager
                                // androidSchema is used as a package name here;
                                // getLaunchIntentForPackage returns null when that package is not
                                // installed or has no launchable activity, which is the case the
                                // toast reports.
                                val launchIntent =
                                    packageManager.getLaunchIntentForPackage(item.androidSchema)
                                if (launchIntent == null) {
                                    ToastUtil.toast("您的手机上未安装对应的APP~")
                                } else {
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the
                                    // view's context is not an Activity.
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    binding.root.context.startActivity(launchIntent)
                                }
                            }
                        }).show()
                }
                "H5_OUT" -> {
                    // This is the same call as the "H5" branch but with the extra true argument;
                    // jumpUrl is passed unchanged.
                    WebViewFragment.startWebFragmentInActivity(binding.root.context,item.jumpUrl,true)
                }
                "APPLET" -> {
                    JumpDialog(
                        binding.root.context,
                        object : JumpDialogCallback {
                            override fun onConfirm() {
                                // The API object is built anew on each confirm, from the
                                // application context rather than the row's context.
                                val wxApi = WXAPIFactory.createWXAPI(
                                    AppUtil.getApp().applicationContext,
                                    "YOUR_WECHAT_APP_ID"
                                )
                                val launchMiniProgramReq = WXLaunchMiniProgram.Req()
                                // For this jump type, jumpUrl holds the mini program's user name,
                                // not a web address.
                                launchMiniProgramReq.userName = item.jumpUrl
                                launchMiniProgramReq.miniprogramType =
                                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                                wxApi.sendReq(launchMiniProgramReq)
                            }
                        }
                    ).show()
                }
                "H5" -> {

                    WebViewFragment.startWebFragmentInActivity(binding.root.context,item.jumpUrl)

                }
            }
        }
    }
}
