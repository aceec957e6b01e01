/*
 * Holds two LiveData lists of main tabs and one boolean tab-change flag for observers. No method
 * in this class sets them, so other code must post their values.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.webApplication.net.bean.MainTabResponse
import java.util.ArrayList

class AiVoiceViewModel : BaseViewModel() {
    var getMainTabLiveData: MutableLiveData<ArrayList<MainTabResponse>> = MutableLiveData()
    var getUnsubscribedTabLiveData: MutableLiveData<ArrayList<MainTabResponse>> = MutableLiveData()
    var changeMainTabLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
