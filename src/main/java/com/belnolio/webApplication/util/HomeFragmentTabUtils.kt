package com.belnolio.webApplication.util

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belnolio.webApplication.R

/**
 * 首页底部 Tab 切换：RadioGroup 里第 i 个 RadioButton 对应 fragments[i]。切换时在 fl_home_content 里显示该 Fragment、隐藏其它的；
 * Fragment 以 "fragment$i" 为 tag 加入，重建后 HomeActivity 按这个 tag 找回。
 * 序号超出 fragments 的按钮（如 AI 对话）不是 Tab：点它不切换，选中状态回到当前 Tab。
 */
class HomeFragmentTabUtils(
    private val radioGroup: RadioGroup,
    private val fragments: MutableList<Fragment>,
    private val fragmentManager: FragmentManager,
    private val activity: FragmentActivity
) : RadioGroup.OnCheckedChangeListener {

    private var currentTab = -1

    init {
        radioGroup.setOnCheckedChangeListener(this)
    }

    fun getCurrentTabIndex(): Int = currentTab

    /**
     * 选中第 index 个 Tab（会回调 onCheckedChanged 完成切换）
     */
    fun setIndex(index: Int) {
        tabButtons().getOrNull(index)?.isChecked = true
    }

    /**
     * 选中并显示第 index 个 Tab
     */
    fun setIndexSelected(index: Int) {
        setIndex(index)
        showTab(index)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = tabButtons().indexOfFirst { it.id == checkedId }
        if (index < 0) return
        if (index >= fragments.size) {
            // Not a tab: give the check back to the tab that is showing.
            tabButtons().getOrNull(currentTab)?.isChecked = true
            return
        }
        showTab(index)
    }

    private fun showTab(index: Int) {
        if (index == currentTab || index !in fragments.indices || activity.isFinishing) return
        val transaction = fragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (!fragment.isAdded) {
                    transaction.add(R.id.fl_home_content, fragment, "fragment$i")
                }
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        currentTab = index
    }

    private fun tabButtons(): List<RadioButton> =
        (0 until radioGroup.childCount).map { radioGroup.getChildAt(it) }.filterIsInstance<RadioButton>()
}
