/*
 * Wraps each observer so that it only receives values set after it subscribed, using the sent
 * counter.
 */
package com.priredex.network.net.callback.livedata.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 用于分发一次性事件（显示、关闭加载框等）的 LiveData：新观察者收不到订阅之前发出的事件
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var sent = 0

    override fun setValue(value: T) {
        sent++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = sent
        // An observer added after two setValue calls records seen = 2 and ignores the replayed
        // last value. It is first called on the third set, when sent reaches 3.
        super.observe(owner) { if (sent > seen) observer.onChanged(it) }
    }
}
