/*
 * Base ViewModel holding a lazily created pair of event streams: one carries a String to show a
 * dialog, the other a Boolean to close it.
 */
package com.belnolio.comon.base.viewmodel

import androidx.lifecycle.ViewModel

import com.priredex.network.net.callback.livedata.event.EventLiveData

open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 弹窗
     */
    inner class UiLoadingChange {
        //显示对话框
        val showDialog by lazy { EventLiveData<String>() }

        //关闭对话框
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }

}
