package com.priredex.network.net.state

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.BaseResponse
import com.priredex.network.net.ExceptionHandle

/**
 * Observers get only responseData; the other fields of BaseResponse are dropped here.
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = ResultState.onAppSuccess(result.responseData)
}

fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    value = ResultState.onAppSuccess(result)
}

fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(ExceptionHandle.handleException(e))
}
