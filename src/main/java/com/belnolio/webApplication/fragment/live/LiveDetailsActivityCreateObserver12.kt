package com.belnolio.webApplication.fragment.live

import com.belnolio.webApplication.net.bean.LiveCommonResponse

private object LiveDetailsActivityCreateObserver12 : Function1<LiveCommonResponse?, Unit> {
    override fun invoke(it: LiveCommonResponse?) {
        // A null response is skipped; records is read only when a response arrived.
        it?.let {
            it.records
        }
    }
}
