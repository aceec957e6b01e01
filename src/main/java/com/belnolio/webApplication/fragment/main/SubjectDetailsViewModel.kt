/*
 * Fetches subject details through apiService and publishes each result to
 * querySubjectDetailsLiveData for the screen to observe.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.SubjectDetailsBean

class SubjectDetailsViewModel : CommonViewModel() {
    var querySubjectDetailsLiveData = MutableLiveData<SubjectDetailsBean>()
    fun querySubjectDetails(subjectId: String) {
        request({ apiService.getSubjectDetails(subjectId) }, {
            querySubjectDetailsLiveData.value = it
        }, {
            // Failure posts null, so observers still stop loading and choose a state.
            querySubjectDetailsLiveData.value = null
        })
    }
}
