/*
 * Small view helpers: they map an angle to a gradient direction, hide the soft keyboard on the
 * main thread, and allow an edit text's keyboard only after a login check, posting a login-request
 * event otherwise.
 */
package com.belnolio.comon.ext

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ValidateUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 角度转换为渐变方向，只支持45度的倍数，其余角度返回 TOP_BOTTOM
 */
fun Int.getGradientOrientation(): GradientDrawable.Orientation {
    // Each 45-degree step turns the direction counterclockwise from left-to-right, so 90 is
    // bottom-to-top; an angle such as 30 falls to TOP_BOTTOM, the same result as 270.
    return when (this) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT;
        45 -> GradientDrawable.Orientation.BL_TR;
        90 -> GradientDrawable.Orientation.BOTTOM_TOP;
        135 -> GradientDrawable.Orientation.BR_TL;
        180 -> GradientDrawable.Orientation.RIGHT_LEFT;
        225 -> GradientDrawable.Orientation.TR_BL;
        270 -> GradientDrawable.Orientation.TOP_BOTTOM;
        315 -> GradientDrawable.Orientation.TL_BR;
        else -> {
            GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }
}

fun hideSoftKeyboard(activity: Activity?) {
    if (activity == null) return
    // Launched on the main dispatcher, so the hide runs on the UI thread whatever thread calls it;
    // a null activity returns before anything is queued.
    CoroutineScope(Dispatchers.Main).launch {
        val inputmanger: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 没有焦点时用一个临时 View 取 windowToken
        val view: View = activity.currentFocus ?: View(activity)
        view.clearFocus()
        inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun AppCompatEditText.setupConditionalClick(context: Context) {
    setOnClickListener {
        // 已登录才弹出键盘，否则发送未登录事件
        if (ValidateUtils.isLogin()) {
            // 重新请求焦点
            this.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }else{
            // Logged-out taps only post the login event, so focus is not requested and the
            // keyboard stays hidden.
            EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
        }
    }

}
