/*
 * Keeps one loading dialog per activity in a WeakHashMap keyed by the activity, so showing again
 * while an entry exists reuses the same Dialog. The first show for an activity also adds a
 * lifecycle observer that removes and dismisses its dialog on destroy. dismissLoadingExt also
 * removes the entry, so the next show builds a new dialog. The Fragment forms forward to the host
 * activity and do nothing when the host is not an AppCompatActivity.
 */
package com.belnolio.comon.ext

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belnolio.common.databinding.LoadingDialogBinding
import java.util.WeakHashMap

/**
 * 每个 Activity 一个加载框
 */
private val loadingDialogs = WeakHashMap<Activity, Dialog>()

/**
 * 打开等待框
 */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中...") {
    // loading_dialog 没有文字位置，message 不显示
    if (isFinishing) return
    val dialog = loadingDialogs.getOrPut(this) {
        // Runs only when the map has no dialog for this activity.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                loadingDialogs.remove(this)?.dismiss()
            }
        })
        val binding = LoadingDialogBinding.inflate(layoutInflater)
        Dialog(this).apply {
            setContentView(binding.root)
            // Back cancels the dialog but leaves its map entry, so the next show reopens the same
            // dialog.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }
    dialog.show()
}

/**
 * 打开等待框
 */
fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    (activity as? AppCompatActivity)?.showLoadingExt(message)
}

/**
 * 关闭等待框
 */
fun AppCompatActivity.dismissLoadingExt() {
    loadingDialogs.remove(this)?.dismiss()
}

/**
 * 关闭等待框
 */
fun Fragment.dismissLoadingExt() {
    (activity as? AppCompatActivity)?.dismissLoadingExt()
}
