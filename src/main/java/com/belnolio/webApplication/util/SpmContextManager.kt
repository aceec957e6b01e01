/*
 * Holds shared SPM tracking state: the last clicked position (preSpm), a stack of clicked
 * positions, the current page name and arguments, and the time the page was entered.
 * trackPageClickPush fills a click's ref and pre from preSpm, then makes it the new preSpm and
 * pushes it. A later trackPageIn whose name appears in preSpm's cntSpm counts as a return and pops
 * the stack. Changes to this state are made under one lock.
 */
package com.belnolio.webApplication.util

import com.priredex.network.net.bean.spm.SpmPositionBean

/**
 * 埋点上下文管理：维护 preSpm、SPM 栈、当前页及页面进入时间戳，供页面埋点组件复用。
 */
object SpmContextManager {

    /**
     * The prefix that normalizeSpmValue strips from incoming values.
     */
    private const val SPM_APP = "GansuTvApp2C"
    private val lock = Any()
    private val spmStack = mutableListOf<SpmPositionBean>()
    private var preSpm = SpmPositionBean()
    private var currentPage: String = ""
    private var currentPageArgs: Any? = null
    private var pageInTimeStamp: String = ""

    data class PageTrackContext(
        val position: SpmPositionBean,
        val openTime: String,
        val leaveTime: String
    )

    /**
     * 页面打开：初始化页面 SPM、维护 preSpm，并记录 [pageInTimeStamp]。
     */
    fun trackPageIn(pageName: String, now: String): SpmPositionBean {
        val name = pageName.trim()
        /**
         * A blank page name returns an empty bean and leaves all state, including currentPage and
         * the timestamp, unchanged.
         */
        if (name.isEmpty()) return SpmPositionBean()
        synchronized(lock) {
            // 回到上一页时出栈，恢复上一条点击位置
            val isReturn = preSpm.cntSpm.orEmpty().contains(name)
            // Return detection is a substring test: if preSpm.cntSpm is "Home.3.1" and the page is
            // "Home", the top click is popped and preSpm becomes the new top, or an empty bean if
            // none remain. With an empty stack, preSpm is kept.
            if (isReturn) {
                if (spmStack.isNotEmpty()) {
                    spmStack.removeAt(spmStack.lastIndex)
                    preSpm = spmStack.lastOrNull() ?: SpmPositionBean()
                }
            }
            // Inside apply, the bare refSpm and preSpm are the new bean's fields, and the
            // qualified names read the manager's field: a fresh page gets ref = last click's cnt
            // and pre = last click's ref, while a return leaves both at the bean's defaults.
            val item = SpmPositionBean("$name.0.0").apply {
                if (!isReturn) {
                    refSpm = SpmContextManager.preSpm.cntSpm
                    preSpm = SpmContextManager.preSpm.refSpm
                }
            }
            currentPage = name
            pageInTimeStamp = now
            return item
        }
    }

    /**
     * Builds the same bean as trackPageIn but changes neither the stack nor preSpm, pairing it
     * with the stored open time and the given leave time.
     */
    fun trackPageOut(pageName: String, now: String): PageTrackContext {
        // A blank name falls back to the page last recorded by trackPageIn; this read happens
        // before the lock is taken.
        val name = pageName.trim().ifEmpty { currentPage }
        synchronized(lock) {
            val item = SpmPositionBean("$name.0.0").apply {
                if (!SpmContextManager.preSpm.cntSpm.orEmpty().contains(name)) {
                    refSpm = SpmContextManager.preSpm.cntSpm
                    preSpm = SpmContextManager.preSpm.refSpm
                }
            }
            return PageTrackContext(item, pageInTimeStamp, now)
        }
    }

    fun trackPageClickPush(position: SpmPositionBean): SpmPositionBean {
        synchronized(lock) {
            // This call takes the same lock again, which a JVM monitor allows for the same thread.
            fillRefAndPre(position)
            // The click becomes both preSpm and the stack top, so the next trackPageIn links the
            // new page to it.
            preSpm = position.copy()
            spmStack.add(position.copy())
            return position
        }
    }

    fun currentPageName(): String = synchronized(lock) { currentPage }

    /** 记录当前页面参数。 */
    fun updateCurrentPageArgs(args: Any?) {
        synchronized(lock) { currentPageArgs = args }
    }

    fun currentPageArgs(): Any? = synchronized(lock) { currentPageArgs }

    /** 清空 SPM 栈。 */
    fun clearSpmStack() {
        synchronized(lock) { spmStack.clear() }
    }

    /** 用传入的 ref / pre 更新 preSpm，空值忽略。 */
    fun updatePreModel(ref: String?, pre: String?) {
        synchronized(lock) {
            // Writes into the existing preSpm object; blank or null values are skipped, and
            // "GansuTvApp2C.Home.0.0" is stored as "Home.0.0".
            normalizeSpmValue(ref)?.takeIf { it.isNotEmpty() }?.let { preSpm.refSpm = it }
            normalizeSpmValue(pre)?.takeIf { it.isNotEmpty() }?.let { preSpm.preSpm = it }
        }
    }

    /** 去空白并去掉应用前缀，空值返回 null。 */
    private fun normalizeSpmValue(value: String?): String? {
        val v = value?.trim().orEmpty()
        if (v.isEmpty()) return null
        return if (v.startsWith("$SPM_APP.")) v.removePrefix("$SPM_APP.") else v
    }

    fun fillRefAndPre(position: SpmPositionBean): SpmPositionBean {
        synchronized(lock) {
            // Only empty fields are filled from preSpm; values already set by the caller are kept.
            if (position.refSpm.isNullOrEmpty()) position.refSpm = preSpm.cntSpm
            if (position.preSpm.isNullOrEmpty()) position.preSpm = preSpm.refSpm
        }
        return position
    }
}
