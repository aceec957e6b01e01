/*
 * Wraps like, favourite, follow, comment, share, watch-history and user-profile endpoints behind
 * LiveData fields that screens observe. Each public method builds a request bean, runs the
 * apiService call through request or requestNoCheck from the base view model, and writes the
 * outcome into its own LiveData field. requestNoCheck callbacks receive the whole response and
 * test code "200" themselves, while request callbacks receive the payload directly. The class is
 * open, so subclasses inherit these fields and screens can observe them on any view model that
 * extends it.
 */
package com.belnolio.webApplication.common

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.net.ShareRequestBean
import com.belnolio.comon.net.ShareResponse
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.AddFollowRequest
import com.belnolio.webApplication.net.bean.AppLikesRequest
import com.belnolio.webApplication.net.bean.CancelFollowRequest
import com.belnolio.webApplication.net.bean.CommonResourceIdRequest
import com.belnolio.webApplication.net.bean.HistoryAddRequest
import com.belnolio.webApplication.track.QuickTrackingHelper
import com.belnolio.webview.net.bean.QueryCommentRequest
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.net.bean.SendCommentRequest
import com.belnolio.webview.net.bean.SendCommentResponse

/**
 * Every field is assigned with setValue, which LiveData allows only on the main thread, so the
 * helpers' callbacks must be delivered there. The fields are var, so replacing one leaves
 * observers attached to the old instance.
 */
open class CommonViewModel : BaseViewModel() {

    // 添加评论
    var sendCommentLiveData = MutableLiveData<SendCommentResponse?>()

    // 获取评论列表
    var queryCommentListLiveData = MutableLiveData<ArrayList<QueryCommentResponse>?>()

    // 获取子评论列表
    var queryCommentSonListLiveData = MutableLiveData<ArrayList<QueryCommentSonResponse>?>()

    //  添加关注
    var postAppAddFollowLiveData = MutableLiveData<Boolean?>()

    // 取关关注
    var postAppCancelFollowLiveData = MutableLiveData<Boolean?>()

    // 点赞
    var postAppLikeLiveData = MutableLiveData<Boolean?>()

    // 连续发空中点赞
    var postAppLikesLiveData = MutableLiveData<Boolean?>()

    //取消点赞
    var postAppLikeCancelLiveData = MutableLiveData<Boolean?>()

    //添加收藏
    var postAppCollectionsAddLiveData = MutableLiveData<Boolean?>()

    //取消收藏
    var postAppCollectionsCancelLiveData = MutableLiveData<Boolean?>()

    ////分享
    var postShareLiveData = MutableLiveData<ShareResponse?>()

    //添加播放历史
    var addHistoryLiveData = MutableLiveData<Boolean?>()

    // 刷新全局用户信息
    val refreshUserInfoLiveData = MutableLiveData<UserInfoBean?>()

    /**
     * 点赞
     */
    fun postAppLike(resourceId: String?) {
        // There are three outcomes: code "200" posts data (for example true), any other code such
        // as "500" posts null and toasts the server message if one exists, and a thrown failure
        // posts false. Observers can therefore tell a rejected request (null) from a failed call
        // (false).
        requestNoCheck({
            apiService.postAppLike(
                CommonResourceIdRequest(
                    resourceId = resourceId,
                    contentShowType = null
                )
            )
        }, {
            if (it.code != "200") {
                postAppLikeLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppLikeLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppLikeLiveData.value = false
        }, true)
    }

    /**
     * 连续发空中点赞
     */
    fun postAppLikes(likes: Int?, liveId: String?) {
        // Outcomes map the same way as in postAppLike, but no trailing flag is passed, so
        // requestNoCheck's own default for it applies. likes and liveId are sent unchecked, nulls
        // included.
        requestNoCheck({
            apiService.postAppLikes(AppLikesRequest(
                likes = likes,
                liveId = liveId
            ))
        }, {
            if (it.code != "200") {
                postAppLikesLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppLikesLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppLikesLiveData.value = false
        })
    }

    /**
     * 取消点赞
     */
    fun postAppLikeCancel(resourceId: String?) {
        // resourceId is passed positionally with a null contentShowType, matching the bean
        // postAppLike builds.
        requestNoCheck({
            apiService.postAppLikeCancel(CommonResourceIdRequest(resourceId, null))
        }, {
            if (it.code != "200") {
                postAppLikeCancelLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppLikeCancelLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppLikeCancelLiveData.value = false
        }, true)
    }

    /**
     * 添加收藏
     */
    fun postAppCollectionsAdd(resourceId: String?, contentShowType: String?) {
        // Unlike the like and follow calls, both a non-200 code and a thrown failure post null
        // here, so observers cannot distinguish them. A non-null value only ever comes from a 200
        // response.
        requestNoCheck({
            apiService.postAppCollectionsAdd(CommonResourceIdRequest(resourceId, contentShowType = contentShowType))
        }, {
            if (it.code != "200") {
                postAppCollectionsAddLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppCollectionsAddLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppCollectionsAddLiveData.value = null
        }, true)
    }

    /**
     * 取消收藏
     */
    fun postAppCollectionsCancel(resourceId: String?, contentShowType: String?) {
        requestNoCheck({
            apiService.postAppCollectionsCancel(CommonResourceIdRequest(resourceId, contentShowType = contentShowType))
        }, {
            if (it.code != "200") {
                postAppCollectionsCancelLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppCollectionsCancelLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppCollectionsCancelLiveData.value = null
        }, true)
    }

    /**
     * 评论列表
     */
    fun queryCommentList(
        resourceId: String?,
        rootCommentId: String?,
        lastCommentId: String?,
        limitSize: String?,
        liveSceneFlag: Boolean? = null
    ) {
        // This uses request, so the success lambda receives the unwrapped list rather than a coded
        // response. liveSceneFlag defaults to null and is passed as the fifth constructor
        // argument.
        request({
            apiService.queryCommentList(
                QueryCommentRequest(
                    resourceId,
                    rootCommentId,
                    lastCommentId,
                    limitSize,
                    liveSceneFlag
                )
            )
        }, {
            queryCommentListLiveData.value = it
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            queryCommentListLiveData.value = null
        }, false)
    }

    /**
     * 评论子列表
     */
    fun queryCommentSonList(
        resourceId: String?,
        rootCommentId: String?,
        lastCommentId: String?,
        limitSize: String?
    ) {
        // The bean is built like the one in queryCommentList but without liveSceneFlag, so the
        // bean's own default fills that slot. Results go to a separate LiveData, so top-level and
        // child lists never overwrite each other.
        request({
            apiService.queryCommentSonList(
                QueryCommentRequest(
                    resourceId,
                    rootCommentId,
                    lastCommentId,
                    limitSize
                )
            )
        }, {
            queryCommentSonListLiveData.value = it
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            queryCommentSonListLiveData.value = null
        }, false)
    }

    /**
     * 添加评论
     */
    fun sendComment(
        resourceId: String?,
        parentCommentId: String?,
        contentText: String?,
        showDialog: Boolean = true
    ) {
        // showDialog is forwarded as the helper's trailing flag, so callers can turn it off where
        // the other mutating calls hard-code true.
        requestNoCheck({
            apiService.sendComment(SendCommentRequest(resourceId, parentCommentId, contentText))
        }, {
            if (it.code != "200") {
                sendCommentLiveData.value = null
                // A rejected comment with no server message still toasts, using the fixed fallback
                // text, whereas the like and follow calls stay silent in that case.
                ToastUtil.toast(it.message ?: "发布频率太快了，请稍后再试")
            } else {
                sendCommentLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            sendCommentLiveData.value = null
        }, showDialog)
    }

    /**
     * 添加关注
     */
    fun postAddFollow(userId: String?) {
        // userId may be null and is sent as-is. Outcomes map as in postAppLike: null for a non-200
        // code and false for a thrown error.
        requestNoCheck({
            apiService.postAddFollow(AddFollowRequest(userId = userId))
        }, {
            if (it.code != "200") {
                postAppAddFollowLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppAddFollowLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppAddFollowLiveData.value = false
        }, true)
    }

    /**
     * 取消关注
     */
    fun postCancelFollow(userId: String?) {
        requestNoCheck({
            apiService.postCancelFollow(CancelFollowRequest(userId = userId))
        }, {
            if (it.code != "200") {
                postAppCancelFollowLiveData.value = null
                it.message?.let { msg -> ToastUtil.toast(msg) }
            } else  {
                postAppCancelFollowLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postAppCancelFollowLiveData.value = false
        }, true)
    }

    /**
     * 分享
     */
    fun postShare(
        resourceId: String?,
        contentShowType: String?,
        page: String?,
        liveEntrySource: String? = null,
        liveState: Int? = null
    ) {
        // The resource fields are nested in ShareRequestBean.Data while page sits at the top
        // level. liveEntrySource and liveState default to null.
        requestNoCheck({
            apiService.postShare(
                ShareRequestBean(
                    page = page,
                    data = ShareRequestBean.Data(resourceId, contentShowType, liveEntrySource, liveState)
                )
            )
        }, {
            // As in sendComment, a non-200 code always toasts, falling back to fixed text when
            // message is null. The ShareResponse is posted only on code 200.
            if (it.code != "200") {
                postShareLiveData.value = null
                ToastUtil.toast(it.message ?: "分享失败")
            } else {
                postShareLiveData.value = it.data
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
            postShareLiveData.value = null
        }, true)
    }

    /**
     * 添加播放历史
     */
    fun addHistory(
        resourceId: String,
        contentShowType: String,
        subContentId: String?,
        subContentNumber: String?,
        watchProgress: String?
    ) {
        // No trailing flag is passed and the error lambda shows no toast, so a failed history
        // write only posts null to addHistoryLiveData.
        request(
            { apiService.addHistory(
                HistoryAddRequest(
                    resourceId = resourceId,
                    contentShowType = contentShowType,
                    subContentId = subContentId,
                    subContentNumber = subContentNumber,
                    watchProgress = watchProgress)
            ) },
            {
                addHistoryLiveData.value = it
            }, {
                addHistoryLiveData.value = null
            })
    }

    /**
     * Reloads the profile, stores it in the process-wide GlobalNetDataHolder, syncs the tracking
     * context, then notifies observers.
     */
    fun refreshGlobalUserInfo() {
        // When no user is logged in, nothing is requested and refreshUserInfoLiveData keeps its
        // previous value, so observers get no emission at all.
        if (!ValidateUtils.isLogin()) {
            return
        }

        request(
            {
                apiService.getUserInfoQuery()
            },
            {
                // The holder and the tracking context are both updated before
                // refreshUserInfoLiveData fires. Any code reacting to the LiveData therefore
                // already finds the new user in GlobalNetDataHolder.
                GlobalNetDataHolder.getInstance().userInfo = it
                QuickTrackingHelper.syncUserContext()
                refreshUserInfoLiveData.value = it
            },
            {
                // A failed refresh posts null but leaves the holder's previous userInfo untouched.
                refreshUserInfoLiveData.value = null
            },
            false
        )
    }

}
