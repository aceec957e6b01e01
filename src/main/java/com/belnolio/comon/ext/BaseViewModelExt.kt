/*
 * Coroutine helpers on BaseViewModel for network calls. Every request form ends in launchRequest.
 * launchRequest runs the block on Dispatchers.IO inside viewModelScope, posts the loading events
 * that BaseVmActivity observes, and turns any throwable into an AppException through
 * ExceptionHandle before calling the error callback. request also checks the BaseResponse status,
 * while requestNoCheck passes the raw value on. The nullable-callback forms only adapt their
 * callbacks to the default-argument forms. launch runs a plain background task with no loading
 * events and no error mapping.
 */
package com.belnolio.comon.ext

import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.util.ToastUtil
import com.priredex.network.net.AppException
import com.priredex.network.net.BaseResponse
import com.priredex.network.net.ExceptionHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

/**
 * 发起请求并校验结果：code 为 "200" 时把 data 交给 success，否则把 code 与 message 作为 AppException 交给 error
 * @param isShowDialog 请求期间是否显示加载框
 * @param isShowError 失败时是否弹出错误提示
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit = {},
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中...",
    isShowError: Boolean = false
): Job {
    // Wraps error so the optional toast comes before the caller's handler for both kinds of
    // failure: a failed status and a thrown exception.
    val onError: (AppException) -> Unit = {
        if (isShowError) {
            // Shows errorMsg first, then the exception message, then an empty string.
            ToastUtil.error(it.errorMsg ?: it.message ?: "")
        }
        error(it)
    }
    // This callback runs on the main thread after the IO block returns, because viewModelScope
    // uses the main dispatcher.
    return launchRequest(block, { response ->
        if (response.isSucces) {
            success(response.responseData)
        } else {
            // A failed status becomes an AppException with the response's own code and message,
            // without going through ExceptionHandle.
            onError(AppException(response.responseCode, response.responseMsg))
        }
    }, onError, isShowDialog, loadingMessage)
}

/**
 * request 的 resultSuccess / resultError 写法
 */
@JvmName("requestResult")
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultSuccess: ((T) -> Unit)?,
    resultError: ((AppException) -> Unit)?,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = request(block, { resultSuccess?.invoke(it) }, { resultError?.invoke(it) }, isShowDialog, loadingMessage)

/**
 * 发起请求，不校验结果：整个返回交给 success，只有请求本身失败时才调用 error
 * @param isShowError 失败时是否弹出错误提示
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit = {},
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中...",
    isShowError: Boolean = false
): Job {
    return launchRequest(block, success, {
        if (isShowError) {
            ToastUtil.error(it.errorMsg ?: it.message ?: "")
        }
        error(it)
    }, isShowDialog, loadingMessage)
}

/**
 * requestNoCheck 的 resultSuccess / resultError 写法
 */
@JvmName("requestNoCheckResult")
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultSuccess: ((T) -> Unit)?,
    resultError: ((AppException) -> Unit)?,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = requestNoCheck(block, { resultSuccess?.invoke(it) }, { resultError?.invoke(it) }, isShowDialog, loadingMessage)

/**
 * requestNoCheck 的 resultState 写法：返回交给 resultState
 */
@JvmName("requestNoCheckState")
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultState: ((T) -> Unit)?,
    error: (AppException) -> Unit = {}
): Job = requestNoCheck(block, { resultState?.invoke(it) }, error)

/**
 * 在后台线程执行 block，结果回到主线程交给 success，异常交给 error
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
): Job {
    // Unlike launchRequest, this passes the raw Throwable to error and posts no loading events.
    return viewModelScope.launch {
        runCatching {
            // Only block runs on IO; success and error run back on the main dispatcher after
            // withContext returns.
            withContext(Dispatchers.IO) { block() }
        }.onSuccess(success).onFailure(error)
    }
}

private fun <T> BaseViewModel.launchRequest(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit,
    isShowDialog: Boolean,
    loadingMessage: String
): Job {
    return viewModelScope.launch {
        // postValue is used for both loading events. The dismiss is posted after the block whether
        // it succeeded or threw, so the dialog closes in both cases.
        if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
        val result = runCatching { withContext(Dispatchers.IO) { block() } }
        if (isShowDialog) loadingChange.dismissDialog.postValue(false)
        result.onSuccess {
            // An exception thrown by success itself also reaches error, mapped the same way as a
            // network failure.
            runCatching { success(it) }.onFailure { e -> error(ExceptionHandle.handleException(e)) }
        }.onFailure {
            error(ExceptionHandle.handleException(it))
        }
    }
}
