/*
 * Wraps request outcomes for LiveData observers: the extension helpers set a MutableLiveData's
 * value to Success with the payload, or to Error after ExceptionHandle turns the Throwable into an
 * AppException.
 */
package com.priredex.network.net.state

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.AppException
import com.priredex.network.net.BaseResponse
import com.priredex.network.net.ExceptionHandle

fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    // Only the responseData field of the response is passed on.
    value = ResultState.onAppSuccess(result.responseData)
}

fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    value = ResultState.onAppSuccess(result)
}

fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(ExceptionHandle.handleException(e))
}

/**
 * 请求结果：成功带数据，失败带 AppException
 */
sealed class ResultState<out T> {
    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Success<out T>(val data: T) : ResultState<T>()
    /**
     * Typed as ResultState<Nothing>, so covariance lets one Error stand in for any ResultState<T>.
     */
    data class Error(val error: AppException) : ResultState<Nothing>()
}
