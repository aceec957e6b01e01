package com.priredex.network.net.callback.livedata.event

import androidx.lifecycle.MutableLiveData

/**
 * 用于分发一次性事件（显示、关闭加载框等）的 LiveData
 */
class EventLiveData<T> : MutableLiveData<T>()
