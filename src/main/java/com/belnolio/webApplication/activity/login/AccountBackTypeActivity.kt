/*
 * Lists the account recovery methods in a RecyclerView and starts the matching next screen when
 * one is tapped. The page registers with the event bus in initView and unregisters in onDestroy.
 * In between, it closes itself when a FINISH_LOGIN_ACTIVITY event is delivered on the main thread.
 * A private item decoration adds a gap below every row except the last and paints a divider
 * drawable into that gap.
 */
package com.belnolio.webApplication.activity.login

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityAccountBackTypeBinding
import com.xuexiang.xui.utils.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账号找回选择页面。
 */
class AccountBackTypeActivity : BaseMvvmActivity<BaseViewModel, ActivityAccountBackTypeBinding>() {

    /** 当前支持的找回方式。 */
    private val options = listOf(
        AccountBackOptionAdapter.AccountBackOption(
            titleRes = R.string.str_account_back_phone_verify,
            actionType = AccountBackOptionAdapter.AccountBackOption.ActionType.PHONE_VERIFY
        ),
    )

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        //注册事件总线
        EventMassage.register(this)
        // Back closes only this page; the event subscription is removed later, in onDestroy.
        mDatabind.ivBack.setOnClickListener {
            finish()
        }

        setupOptionList()
    }

    /**
     * 初始化找回方式列表。
     */
    private fun setupOptionList() {
        // The click handler starts the next step without finishing this page. The page stays open
        // until event code FINISH_LOGIN_ACTIVITY arrives.
        val adapter = AccountBackOptionAdapter(options) { option ->
            when (option.actionType) {
                // Only PHONE_VERIFY has a branch, and it opens AccountBackPhoneActivity with no
                // extras.
                AccountBackOptionAdapter.AccountBackOption.ActionType.PHONE_VERIFY -> {
                    startActivity(
                        Intent(this, AccountBackPhoneActivity::class.java)
                    )
                }
            }
        }

        mDatabind.rvAccountBackOptions.layoutManager = LinearLayoutManager(this)
        mDatabind.rvAccountBackOptions.adapter = adapter

        // With the single entry in options this check is false, so no divider decoration is
        // attached; dividers appear only once a second option is added.
        if (options.size > 1) {
            mDatabind.rvAccountBackOptions.addItemDecoration(
                AccountBackOptionDividerDecoration()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginActivityEvent(event: EventBusBean<Boolean>) {
        Log.d(TAG, "onLoginActivityEvent: code=${event.code}, data=${event.data.toString()}")
        // SetPasswordActivity posts FINISH_LOGIN_ACTIVITY after a login, or after a password change
        // that is not account-back verification. This page then closes.
        if (event.code == EventCode.FINISH_LOGIN_ACTIVITY) {
            Log.d(TAG, "onLoginActivityEvent: finish()")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册事件
        EventMassage.unregister(this)
    }

    /**
     * 仅在选项之间绘制分割线。
     */
    private class AccountBackOptionDividerDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every row except the last gets a bottom gap: with 3 items, positions 0 and 1 receive
            // the divider height and position 2 gets none.
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (position < itemCount - 1) {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.account_back_option_divider_height)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Returns without drawing if the drawable can't be loaded. Each divider is drawn from
            // the child's bottom edge with the drawable's intrinsic height, not the dimension used
            // for the offset in getItemOffsets.
            val drawable = parent.context.getDrawable(R.drawable.divider_account_back_option) ?: return
            val dividerStart = parent.paddingLeft + viewLeftInsetPx(parent)
            // The same inset is subtracted on the right, so the line is shortened equally at both
            // ends.
            val dividerEnd = parent.width - parent.paddingRight - viewLeftInsetPx(parent)

            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val childPosition = parent.getChildAdapterPosition(child)
                val itemCount = parent.adapter?.itemCount ?: 0
                if (childPosition < itemCount - 1) {
                    val top = child.bottom
                    drawable.setBounds(dividerStart, top, dividerEnd, top + drawable.intrinsicHeight)
                    drawable.draw(c)
                }
            }
        }

        private fun viewLeftInsetPx(parent: RecyclerView): Int {
            // Converts 15dp to pixels: at density 2.0 this gives 30px, and toInt drops fractions,
            // so 15 × 1.5 = 22.5 becomes 22.
            return (15 * parent.resources.displayMetrics.density).toInt()
        }
    }

    companion object {
        private const val TAG = "LoginFlow/AccountBackTypeActivity"
    }
}
