/*
 * Collects a feedback text plus either up to nine uploaded images or one uploaded video, and
 * submits them through the view model. A text watcher keeps the submit button enabled only while
 * the text is 1 to 1500 characters long. Picked media goes through setCropUpload: images are
 * compressed with Tiny first, then fileUpload sends each file to S3-compatible storage through
 * TransferUtility. The storage settings come from subscribeZosConfig, called once at startup and
 * once more from fileUpload if they are still missing. Each finished upload adds its public URL to
 * photoList or videoList and refreshes the adapter, while pendingS3Transfers keeps the loading
 * dialog open until the last transfer ends.
 */
package com.belnolio.webApplication.fragment.feedback

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.luck.picture.lib.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.priredex.network.net.HttpManager
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.CtyunS3Client
import com.belnolio.comon.util.DialogUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.databinding.FragmentUgcBinding
import com.belnolio.webApplication.net.bean.UGCRequest
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.WebHttpApi
import com.belnolio.webview.net.WebHttpApiServer
import com.belnolio.webview.net.WebHttpServerHolder
import com.belnolio.webview.net.bean.OSSUploadFile
import com.xuexiang.xui.utils.WidgetUtils
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog
import com.zxy.tiny.Tiny
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import permission.PermissionConfig
import permission.isGranted
import permission.requestAvatarPermissionsThenShowPicker

/**
 * @desc:  上传图片信息
 */

class UGCFragment : BaseMvvmFragment<FeedBackModel, FragmentUgcBinding>(), OnClickListener {

    /**
     * Created in initView with an empty list, then refilled from photoList or videoList by
     * updateData after each completed upload.
     */
    internal var photoAdapter: FeedBackIconAdapter? = null
    /**
     * URLs of uploaded images; the COMPLETED handler in fileUpload stops adding once nine are
     * held.
     */
    internal val photoList: ArrayList<String> = arrayListOf()
    /**
     * Holds at most one URL, because each completed video upload clears the list before adding.
     */
    internal val videoList: ArrayList<String> = arrayListOf()
    /**
     * Copy of the text field, kept current by onTextChanged and checked again when submitting.
     */
    private var problemDescription: String = ""
    private var loadingDialog: MiniLoadingDialog? = null
    /**
     * Stays null until applyZosConfig succeeds; fileUpload treats null as missing config and
     * fetches it again.
     */
    private var transferUtility: TransferUtility? = null
    internal var pathPrefix = ""
    private var bucketName = ""
    /**
     * Raised once per started upload in fileUpload and lowered once per finished upload in
     * endOneS3Transfer.
     */
    private val pendingS3Transfers = AtomicInteger(0)

    override fun initView(savedInstanceState: Bundle?) {
        // The server must be registered before subscribeZosConfig runs, because that call reads it
        // from WebHttpServerHolder.
        WebHttpServerHolder.getInstance().setServer(
            HttpManager.getInstance().createHttpServer(
                Constants.API_BASE_URL, WebHttpApi::class.java, WebHttpApiServer::class.java
            )
        )
        // Prefetch with no callbacks, so a failure here is silent; fileUpload fetches again when
        // it finds no config.
        subscribeZosConfig()
        mDatabind.tvFeedContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                problemDescription = s.toString()
                // Shows the length against the limit, e.g. 1501 characters gives "1501/1500" in
                // red.
                mDatabind.tvNum.text = String.format("%s/1500", problemDescription.length)
                if (problemDescription.length > 1500) {
                    mDatabind.tvNum.setTextColor(Color.RED)
                } else {
                    mDatabind.tvNum.setTextColor(Color.parseColor("#ffb5b5d2"))
                }
                // Amounts to a length of 1 to 1500.
                if (problemDescription.isNotEmpty() && problemDescription.length >= 1 && problemDescription.length <= 1500) {
                    mDatabind.feedCommit.isEnabled = true
                } else {
                    mDatabind.feedCommit.isEnabled = false

                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.photoList.layoutManager = manager
        mDatabind.photoList.setNestedScrollingEnabled(false)
        // Click type 1 deletes the item at "position", 2 previews the image in "data", 3 plays the
        // video in "data".
        photoAdapter = FeedBackIconAdapter(arrayListOf(), object : OnClickListener {
            override fun onClick(view: View, params: Map<String, Any>) {
                super.onClick(view, params)
                when (params["type"] as Int) {
                    1 -> {
                        val pos = params["position"] as Int
                        // The list used depends on whether a video is held, since the picker
                        // offers video only while no photos exist, so both lists are not filled
                        // together.
                        if (videoList.size > 0) {
                            videoList.removeAt(pos)
                            mDatabind.feedImageAdd.visibility = View.VISIBLE
                        } else {
                            photoList.removeAt(pos)
                            if (photoList.size < 9) {
                                mDatabind.feedImageAdd.visibility = View.VISIBLE
                            }
                        }

                    }

                    2 -> {
                        val imagePath = params["data"] as String
                        // Opens the preview with this one path at index 0.
                        BigImageActivity.newInstance(context!!, arrayListOf(imagePath), 0)
                    }

                    3 -> {
                        val videoPath = params["data"] as String
                        // The video path is passed under the "videoUrl" extra.
                        context?.startActivity(
                            Intent(
                                context, ActivityUtil.mShortVideoPortActivity
                            ).putExtra("videoUrl", videoPath)
                        )
                    }

                    else -> {}
                }
            }
        })
        mDatabind.photoList.adapter = photoAdapter

        mDatabind.feedImageAdd.setOnClickListener {
            pickMedia()
        }
        mDatabind.feedCommit.setOnClickListener {
            // Same length rule as the watcher, checked again at the moment of submit.
            if (problemDescription.isEmpty() || problemDescription.length > 1500 || problemDescription.length < 1) {
                ToastUtil.toast("问题描述最多1500个字,请重新填写~")
                return@setOnClickListener
            }
            // A held video wins: only its URL is sent and photos are null; otherwise the photo URL
            // list is sent and video is null.
            if (videoList.size > 0) {
                val ugcRequest = UGCRequest(problemDescription, null, videoList[0])
                mViewModel.createUGC(ugcRequest)
            } else {
                val ugcRequest = UGCRequest(problemDescription, photoList, null)
                mViewModel.createUGC(ugcRequest)
            }
        }
        mDatabind.contentLayout.setOnClickListener {
            hideSoftKeyboard(requireActivity())
        }
        mDatabind.callBack.setOnClickListener {
            activity?.finish()
        }
    }


    override fun createObserver() {
        super.createObserver()
        // A new value alone is not enough; the result screen opens only when uGCUpdateStatus is
        // true, and this activity is finished so going back skips the form.
        mViewModel.uGCUpdate.observe(this) { it ->
            if (mViewModel.uGCUpdateStatus) {
                startActivity(Intent(context, UGCResultActivity::class.java))
                activity?.finish()
            }

        }
    }

    /**
     * Positions in the first dialog: 0 camera, 1 gallery, 2 cancel.
     */
    private fun pickMedia() {
        if (activity == null) return
        requestAvatarPermissionsThenShowPicker { dialog, _, positionInDialog, _ ->
            when (positionInDialog) {
                0 -> {
                    dialog.dismiss()
                    // The permission request may be denied, so camera access is checked again
                    // before opening the camera.
                    if (!isGranted(Manifest.permission.CAMERA)) {
                        ToastUtil.warning("未获得相机权限，无法拍照")
                        return@requestAvatarPermissionsThenShowPicker
                    }
                    // A camera result goes to setCropUpload with isVideo left false, so it is
                    // compressed and uploaded as an image.
                    PictureSelector.create(this@UGCFragment).openCamera(SelectMimeType.ofImage())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                if (result != null && result.size > 0) setCropUpload(result)
                            }

                            override fun onCancel() {}
                        })
                }

                1 -> {
                    dialog.dismiss()
                    // The gallery opens when at least one of the storage permissions is granted.
                    if (PermissionConfig.READ_WRITE_EXTERNAL_STORAGE.none { isGranted(it) }) {
                        ToastUtil.warning("未获得相册/存储权限，无法选择")
                        return@requestAvatarPermissionsThenShowPicker
                    }
                    // "Select video" is left out once any photo exists, so photos and a video
                    // never mix.
                    val types =
                        if (photoList.size > 0) arrayOf("选择图片", "取消") else arrayOf(
                            "选择图片", "选择视频", "取消"
                        )
                    DialogUtil.showBottomSheetDialog(
                        requireContext(), types
                    ) { sonDialog, _, position, _ ->
                        when (types[position]) {
                            "选择图片" -> {
                                val selector =
                                    PictureSelector.create(this@UGCFragment).openGallery(SelectMimeType.ofImage())
                                if (photoList.size > 0) {
                                    // Limits the pick to the free slots, e.g. 4 held photos allow
                                    // 5 more.
                                    selector.setMaxSelectNum(9 - photoList.size)
                                } else {
                                    selector.setMaxSelectNum(9)
                                }
                                selector.setImageEngine(GlideEngine.createGlideEngine()).forResult(
                                    object : OnResultCallbackListener<LocalMedia?> {
                                        override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                                            sonDialog.dismiss()
                                            // The result list is cast from nullable to non-null
                                            // elements for setCropUpload.
                                            if (result != null && result.size > 0) setCropUpload(
                                                result as java.util.ArrayList<LocalMedia>, false
                                            )
                                        }

                                        override fun onCancel() {
                                            sonDialog.dismiss()
                                        }
                                    })
                            }

                            "选择视频" -> {
                                val selector =
                                    PictureSelector.create(this@UGCFragment).openGallery(SelectMimeType.ofVideo())
                                // One video at most, matching the single entry kept in videoList.
                                selector.setMaxSelectNum(1)
                                    .setImageEngine(GlideEngine.createGlideEngine()).forResult(
                                        object : OnResultCallbackListener<LocalMedia?> {
                                            override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                                                sonDialog.dismiss()
                                                if (result != null && result.size > 0) setCropUpload(
                                                    result as java.util.ArrayList<LocalMedia>, true
                                                )
                                            }

                                            override fun onCancel() {
                                                sonDialog.dismiss()
                                            }
                                        })
                            }

                            "取消" -> {
                                sonDialog.dismiss()
                            }
                        }
                    }
                }
                2 -> dialog.dismiss()
            }
        }
    }

    /**
     * Fetches the storage config on the IO scheduler and handles it on the main thread. onSuccess
     * runs only when a response arrives and applyZosConfig accepts it; onFailure runs on a missing
     * context, a null response, a rejected config or a request error.
     */
    private fun subscribeZosConfig(
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
    ) {
        val ctx = context ?: run {
            onFailure?.invoke()
            return
        }
        WebHttpServerHolder.getInstance().server.ossUploadFileTokenTY().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<OSSUploadFile>(ctx, false) {
                override fun handleResponseData(response: OSSUploadFile?) {
                    if (response != null && applyZosConfig(response)) {
                        onSuccess?.invoke()
                    } else {
                        onFailure?.invoke()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFailure?.invoke()
                }
            })
    }

    /**
     * Returns true only when the bucket name is non-empty and the client yields a TransferUtility.
     * An empty bucket returns before the client is set up.
     */
    private fun applyZosConfig(config: OSSUploadFile): Boolean {
        val app = context?.applicationContext ?: return false
        bucketName = config.effectiveBucket()
        if (bucketName.isEmpty()) return false
        CtyunS3Client.getInstance().init(
            app,
            config.accessKeyId,
            config.effectiveSecretKey(),
            config.endpoint,
        )
        val endpointNorm = config.endpoint.trim()
        val correctedEndpoint = if (endpointNorm.startsWith("http")) endpointNorm else "https://$endpointNorm"
        pathPrefix = "$correctedEndpoint/$bucketName/"
        transferUtility = CtyunS3Client.getInstance().transferUtility
        return transferUtility != null
    }

    /**
     * Shows the loading dialog on the UI thread, then uploads the first item raw as a video, or
     * compresses each image before uploading it.
     */
    internal fun setCropUpload(result: java.util.ArrayList<LocalMedia>, isVideo: Boolean = false) {
        activity?.let { host ->
            host.runOnUiThread {
                loadingDialog = WidgetUtils.getMiniLoadingDialog(host)
                loadingDialog?.setCancelable(true)
                loadingDialog?.updateMessage("正在上传，请稍后")
                loadingDialog?.show()
            }
        }

        if (isVideo) {
            val media = result[0]
            fileUpload(media, 0, true)
        } else {
            val size = result.size
            for (i in 0 until size) {
                val media = result[i]
                // Compression options are set per image before the file is handed to Tiny.
                val options = Tiny.FileCompressOptions()
                options.size = 500f
                options.quality = 100
                Tiny.getInstance().source(media.realPath).asFile().withOptions(options)
                    .compress { isSuccess, outfile, _ ->
                        if (isSuccess) {
                            // The compressed file path is stored in cutPath, which fileUpload
                            // prefers over realPath.
                            media.cutPath = outfile
                            fileUpload(media, i)
                        } else {
                            // A failed compression only closes the dialog; the counter is
                            // untouched because it rises only inside fileUpload.
                            loadingDialog?.dismiss()
                        }
                    }
            }
        }
    }

    /**
     * Uploads one file and updates the lists when it finishes; index is passed along but not used
     * to place the result.
     */
    private fun fileUpload(
        localMedia: LocalMedia, index: Int, isVideo: Boolean = false, hasRetriedConfig: Boolean = false,
    ) {
        // Missing config triggers one refetch that calls back with hasRetriedConfig true, so a
        // second miss shows an error instead of looping.
        if (transferUtility == null || bucketName.isEmpty()) {
            if (hasRetriedConfig) {
                loadingDialog?.dismiss()
                ToastUtil.toast("获取上传配置失败，请检查网络后重试")
                return
            }
            subscribeZosConfig(
                onSuccess = { fileUpload(localMedia, index, isVideo, true) },
                onFailure = {
                    loadingDialog?.dismiss()
                    ToastUtil.toast("获取上传配置失败，请检查网络后重试")
                },
            )
            return
        }
        // Falls back to realPath when cutPath is empty, as for a video that was not compressed.
        val file = if (TextUtils.isEmpty(localMedia.cutPath)) File(localMedia.realPath) else File(localMedia.cutPath)
        if (!file.isFile || !file.canRead()) {
            loadingDialog?.dismiss()
            ToastUtil.toast("无法读取本地文件，请重新选择")
            return
        }
        // Counted only after the file checks pass, so the early returns above leave the counter
        // balanced.
        pendingS3Transfers.incrementAndGet()
        // The random UUID prefix keeps keys distinct when two files share a name.
        val objectKey = "${UUID.randomUUID()}_${file.name}"
        val transferListener: TransferListener = object : TransferListener {
            // COMPLETED/FAILED/CANCELED/error 只处理一次，避免重复调用 endOneS3Transfer
            private val completionNotified = AtomicInteger(0)

            override fun onStateChanged(id: Int, state: TransferState?) {
                when (state) {
                    TransferState.COMPLETED -> {
                        // Only the first end event for this transfer updates the lists and lowers
                        // the counter.
                        if (completionNotified.compareAndSet(0, 1)) {
                            if (isVideo) {
                                videoList.clear()
                                videoList.add("$pathPrefix$objectKey")
                                mDatabind.feedImageAdd.visibility = View.GONE
                                photoAdapter?.updateData(videoList)
                            } else if (photoList.size < 9) {
                                photoList.add("$pathPrefix$objectKey")
                                if (photoList.size >= 9) {
                                    mDatabind.feedImageAdd.visibility = View.GONE
                                }
                                photoAdapter?.updateData(photoList)
                            }
                            endOneS3Transfer()
                        }
                    }

                    // Failed or cancelled transfers show a toast and count down once, like a
                    // completion.
                    TransferState.FAILED, TransferState.CANCELED -> {
                        if (completionNotified.compareAndSet(0, 1)) {
                            ToastUtil.toast("上传失败，请检查网络后重试")
                            endOneS3Transfer()
                        }
                    }

                    else -> {}
                }
            }

            override fun onProgressChanged(id: Int, current: Long, total: Long) {}

            // Errors share the same once-only guard as the state changes, so a transfer that both
            // errors and fails counts down only once.
            override fun onError(id: Int, ex: Exception?) {
                if (completionNotified.compareAndSet(0, 1)) {
                    ToastUtil.toast("上传失败，请检查网络后重试")
                    endOneS3Transfer()
                }
            }
        }
        // Uploaded with the PublicRead canned ACL, matching the plain URL built from pathPrefix
        // and objectKey.
        transferUtility!!.upload(
            bucketName,
            objectKey,
            file,
            ObjectMetadata(),
            CannedAccessControlList.PublicRead,
            transferListener,
        )
    }

    /** 多张/多段上传时：仅最后一个传输结束后关闭加载框。 */
    internal fun endOneS3Transfer() {
        // Example: three images raise the counter to 3; the dialog closes only when the third
        // transfer ends and the value reaches 0.
        val remaining = pendingS3Transfers.decrementAndGet()
        if (remaining <= 0) {
            // Resets the counter to 0 so extra end calls cannot push it below zero.
            pendingS3Transfers.set(0)
            loadingDialog?.dismiss()
        }
    }

}
