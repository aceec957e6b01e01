/*
 * Runs a feedback screen where the user writes a problem description of 5 to 200 characters,
 * attaches up to four images and submits them through the view model. initView first fetches
 * upload credentials, sets up the shared S3 client and works out bucketName and pathPrefix. Images
 * picked from the camera or gallery come back through imagePickerLauncher and are uploaded under a
 * random key. Their public URLs are added to photoList, which the submit handler joins with
 * commas. createObserver shows a success or error dialog from the view model's result, and the
 * tips ticker and floating button send logged-in users to the AI chat or voice screens.
 */
package com.belnolio.webApplication.fragment.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.priredex.network.net.HttpManager
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.dialog.CommonDialog
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.CtyunS3Client
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentFeedBackBinding
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.net.bean.FeedBackRequest
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.WebHttpApi
import com.belnolio.webview.net.WebHttpApiServer
import com.belnolio.webview.net.WebHttpServerHolder
import com.belnolio.webview.net.bean.OSSUploadFile
import com.belnolio.webview.ui.MediaStoreUtils
import com.belnolio.webview.ui.WebViewFragment
import com.xuexiang.xutil.app.IntentUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import permission.PermissionConfig
import permission.getPermission
import permission.isGranted
import permission.requestAvatarPermissionsThenShowPicker

//问题反馈页面
class FeedBackFragment : BaseMvvmFragment<FeedBackModel, FragmentFeedBackBinding>(), OnClickListener {
    /**
     * Holds the public URLs of uploaded images, capped at four by the upload callback; removing an
     * entry here drops that image from the submitted request.
     */
    var photoList: ArrayList<String> = ArrayList()
    var photoAdapter : FeedBackIconAdapter? = null
    /**
     * Stays null until the credential request succeeds; while it is null the upload call in the
     * result callback is skipped.
     */
    private var transferUtility : TransferUtility? = null
    /**
     * Copied from the text field on every change; both the button enable rule and the submit check
     * read this copy, not the view.
     */
    private var problemDescription : String = ""
    private var imagePickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by getCaptureIntent for camera shots and cleared before a gallery pick, so the result
     * callback falls back to it only when the returned Intent has no data.
     */
    private var captureUri : Uri? = null // 添加变量来保存拍照的 Uri
    /**
     * Empty until credentials arrive; then it holds the endpoint and bucket, and each object key
     * is appended to it to form the stored image URL.
     */
    var pathPrefix = ""
    private var bucketName = ""

    override fun onClick(view: View, map: Map<String, Any>) {
        super.onClick(view, map)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The server must be registered here before the next statement reads it back through
        // getServer to request upload credentials.
        WebHttpServerHolder.getInstance()
            .setServer(
                HttpManager.getInstance().createHttpServer(
                    Constants.API_BASE_URL,
                    WebHttpApi::class.java,
                    WebHttpApiServer::class.java
                )
            )
        //获取创建UPOSS的视频和图片地址的
        WebHttpServerHolder.getInstance()
            .getServer()
            .ossUploadFileTokenTY()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<OSSUploadFile>(requireContext(), false) {
                override fun handleResponseData(response: OSSUploadFile?) {
                    context?.applicationContext?.let { context ->
                        response?.let { oss->
                            bucketName = oss.effectiveBucket()
                            // The client is initialised before transferUtility is read from it
                            // below; swapping these steps would read the utility from an
                            // uninitialised client.
                            CtyunS3Client.getInstance().init(
                                context,
                                oss.accessKeyId,
                                oss.effectiveSecretKey(),
                                oss.endpoint
                            )
                            val cleanEndpoint = oss.endpoint.trim()
                            val correctedEndpoint = if (!cleanEndpoint.startsWith("http")) {
                                "https://$cleanEndpoint"
                            } else {
                                cleanEndpoint
                            }

                            // 确保完整的URL格式正确
                            pathPrefix = "$correctedEndpoint/$bucketName/"
                            transferUtility = CtyunS3Client.getInstance().transferUtility
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
        //输入框的提示语
        mDatabind.tvTips.setOnClickListener{
            if (ValidateUtils.isLogin()){
                // A logged-in user without an AI agent token is sent to phone binding instead of
                // the chat page. A user who is not logged in triggers INTENT_LOGIN.
                if (ValidateUtils.noAiAgentToken()){
                    ActivityUtil.startBingPhoneActivity(activity,false)
                    return@setOnClickListener
                }
                // The ticker's current text is URL-encoded as UTF-8 and passed as the message
                // query parameter of the AI chat page.
                context?.let { context ->
                    WebViewFragment.startWebFragmentInActivity(context = context, url = Constants.AI_CHAT_PAGE + "?message=" + URLEncoder.encode(mDatabind.tvTips.text.toString(),"UTF-8"))
                }
            }else{
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN,0))
            }
        }
        //AI助手
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (ValidateUtils.isLogin()){
                if (ValidateUtils.noAiAgentToken()){
                    ActivityUtil.startBingPhoneActivity(activity,false)
                    return@setOnClickListener
                }
                // The voice screen opens only when the audio permission is fully granted, and it
                // receives every current ticker announcement as the tips extra.
                getPermission(PermissionConfig.RECORD_AUDIO) { allGranted, grantedList, deniedList ->
                    if (allGranted){
                        var intent = Intent(context,AIVoiceActivity::class.java)
                        intent.putStringArrayListExtra("tips", ArrayList(mDatabind.tvTips.getAnnouncements()))
                        startActivity(intent)
                    }else{
                        ToastUtil.toast("当前功能需要您同意录音权限")
                    }
                }
            }else{
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN,0))
            }
        }
        //问题提起输入框监听
        mDatabind.tvFeedContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter shows length/200 and turns red past 200, and submit is enabled only for
            // 5 to 200 characters: 4 characters shows "4/200" in the normal colour with submit
            // disabled, while 201 shows red with submit disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                problemDescription = s.toString()
                mDatabind.tvNum.text = String.format("%s/200",problemDescription.length)
                if (problemDescription.length >200){
                    mDatabind.tvNum.setTextColor(Color.RED)
                }else{
                    mDatabind.tvNum.setTextColor(Color.parseColor("#ffb5b5d2"))
                }
                if (problemDescription.isNotEmpty() && problemDescription.length >= 5 && problemDescription.length <= 200){
                    mDatabind.feedCommit.isEnabled = true
                }else{
                    mDatabind.feedCommit.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        //设置图片列表
        var layManager = LinearLayoutManager(getContext())
        // Thumbnails scroll horizontally, and nested scrolling is turned off so the list does not
        // take part in the parent's nested scroll.
        layManager.orientation = RecyclerView.HORIZONTAL
        mDatabind.photoList.layoutManager = layManager
        mDatabind.photoList.isNestedScrollingEnabled = false
        // The adapter starts empty and is filled through updateData after each upload; its click
        // map carries type 1 for delete and type 2 for preview.
        photoAdapter = FeedBackIconAdapter(ArrayList(),object : OnClickListener{
            override fun onClick(view: View, params: Map<String, Any>) {
                super.onClick(view, params)
                when(params["type"] as Int){
                    1 ->{
                        val position = params["position"] as Int
                        // Removes the URL at the clicked position; once fewer than four remain the
                        // add button is shown again, undoing the hide done at four in the upload
                        // callback.
                        photoList.removeAt(position)
                        if (photoList.size <4){
                            mDatabind.feedImageAdd.visibility = View.VISIBLE
                        }
                    }
                    2 ->{
                        val url = params["data"] as String
                        // Opens the full-size viewer with only the tapped URL, starting at index
                        // 0.
                        BigImageActivity.newInstance(context!!, arrayListOf(url),0)
                    }
                }
            }
        })
        mDatabind.photoList.adapter = photoAdapter
        // The result launcher is registered during initView because registerForActivityResult has
        // to be called before the fragment reaches the started state.
        setListener()
        //初始化启动器
        initActivityLaunchers()

    }
    private fun setListener(){
        //添加图片
        mDatabind.feedImageAdd.setOnClickListener {
            pickPhoto()
        }
        //提交
        mDatabind.feedCommit.setOnClickListener {
            // Checks the same 5 to 200 length rule as the text watcher; images go as one
            // comma-separated string, which is empty when none were added.
            if (problemDescription.isNotEmpty() && problemDescription.length <=200 && problemDescription.length >= 5){
                val feedBackRequest =FeedBackRequest(content = problemDescription,
                    images = photoList.joinToString(","),
                    mobile = GlobalNetDataHolder.getInstance().userInfo.mobile,
                    feedType = 0)
                // The outcome arrives through feedBackUpdate, which createObserver turns into the
                // result dialog.
                mViewModel.createFeedBack(body = feedBackRequest)
            }else{
                ToastUtil.toast("问题描述最多200个字,请重新填写~")
            }

        }
        //关闭键盘
        mDatabind.contentLayout.setOnClickListener {
            // Tapping the background hides the soft keyboard.
            hideSoftKeyboard(requireActivity())
        }
        //回退
        mDatabind.callBack.setOnClickListener {
            activity?.finish()
        }
    }
    override fun createObserver() {
        super.createObserver()
        // Each result string opens the dialog; whether it shows the success or the error layout is
        // read from feedBackUpdateStatus when the dialog binds.
        mViewModel.feedBackUpdate.observe(this){
            showResultDialog(it)
        }
        mViewModel.getSearchRecommendationsLiveData.observe(this@FeedBackFragment){
            if(it != null){
                mDatabind.tvTips.setAnnouncements(it.map { list -> list.content })
            }
        }
        // The tip list is requested after the observers are attached, so the result reaches the
        // ticker.
        mViewModel.getSearchRecommendations()
    }

    /**
     * 问题反馈提交后的结果弹窗
     * @param message 弹窗显示的文本内容
     */
    fun showResultDialog(message: String){
        CommonDialog.newInstance()
            .setLayoutId(R.layout.feed_back_success_dialog_layout)
            .setConvertListener { holder, dialog ->
               if (mViewModel.feedBackUpdateStatus){
                   holder.getView<ConstraintLayout>(R.id.success_layout).visibility = View.VISIBLE
                   holder.getView<ConstraintLayout>(R.id.error_layout).visibility = View.GONE
                   holder.getView<TextView>(R.id.message).text = message
               }else{
                   holder.getView<ConstraintLayout>(R.id.success_layout).visibility = View.GONE
                   holder.getView<ConstraintLayout>(R.id.error_layout).visibility = View.VISIBLE
                   holder.getView<TextView>(R.id.message).text = message
               }

                // The close icon finishes the host activity in both outcomes, and
                // setOutCancel(false) leaves the dialog with no outside-tap dismissal.
                holder.getView<AppCompatImageView>(R.id.icon_delete).setOnClickListener {
                    activity?.finish()
                }
            }
            .setOutCancel(false)
            .setDimAmout(0.5f)
            .setGravity(Gravity.CENTER_VERTICAL)
            .setSize(0,222)
            .setMargin(26)
            ?.show(childFragmentManager)
    }

    private fun pickPhoto(){
        // Returns early when the fragment is detached, since the picker and launcher need a host
        // activity.
        if(activity == null) return
        requestAvatarPermissionsThenShowPicker { dialog, _, which, _ ->
            when (which) {
                // The picker reports 0 for camera, 1 for gallery and 2 for cancel, and each option
                // closes the dialog first.
                0 -> {
                    //相机
                    dialog.dismiss()
                    if (isGranted(Manifest.permission.CAMERA)) {
                        // 保存拍照的 Uri
                        imagePickerLauncher?.launch(getCaptureIntent())
                    } else {
                        ToastUtil.warning("未获得相机权限，无法拍照")
                    }
                }

                1 -> {
                    //从相册选择
                    dialog.dismiss()
                    // Any one granted permission from the configured storage list is enough to
                    // open the gallery.
                    if (PermissionConfig.READ_WRITE_EXTERNAL_STORAGE.any { isGranted(it) }) {
                        //清空本次需要传入的Uri
                        captureUri = null
                        imagePickerLauncher?.launch(IntentUtils.getPickIntentWithGallery())
                    } else {
                        ToastUtil.warning("未获得相册/存储权限，无法选择图片")
                    }
                }
                2 -> {
                    dialog.dismiss()
                }
            }
        }
    }



    private fun getCaptureIntent(): Intent?{
        if (activity == null) return null
        //相机
        //启动相机
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The capture goes to the app-specific pictures directory under my_pictures with the fixed
        // name captureImage.jpg, so every shot replaces the previous file.
        val imagesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val cacheImagePath = File(imagesDir, "my_pictures")
        if (!cacheImagePath.exists()) {
            cacheImagePath.mkdir()
        }
        val file = File(cacheImagePath, "captureImage.jpg")
        if (file.exists()) {
            file.delete()
        }
        // Before Android N a plain file Uri is passed; from N on a FileProvider content Uri with
        // read and write grants is used, because file Uris exposed to other apps are rejected
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            captureUri = Uri.fromFile(file)
        } else {
            captureUri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".fileprovider",
                file) // 保存拍照的 Uri
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
        return intent
    }


    fun initActivityLaunchers(){
        imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A gallery pick returns its Uri in the result Intent; a camera capture
                    // written to EXTRA_OUTPUT usually returns no data, so the saved captureUri is
                    // used.
                    val imageUri : Uri? = if (result.data != null) {
                        result.data?.data
                    } else {
                        // 如果是拍照，使用保存的 captureUri
                        captureUri
                    }
                    imageUri?.let {
                        val uploadFile = MediaStoreUtils.uriToFileApi(it, requireContext())
                        // The picked Uri is turned into a File and given a random UUID prefix, so
                        // two images with the same file name get different keys.
                        val objectKey = UUID.randomUUID().toString() + "_" + uploadFile.name
                        // 上传图片
                        transferUtility?.upload(
                            /* bucket = */ bucketName,
                            /* key = */ objectKey,
                            /* file = */ uploadFile,
                            /* metadata = */ ObjectMetadata(),
                            /* cannedAcl = */ CannedAccessControlList.PublicRead,
                            /* listener = */ object : TransferListener {
                                override fun onProgressChanged(
                                    id: Int,
                                    bytesCurrent: Long,
                                    bytesTotal: Long
                                ) {}

                                override fun onStateChanged(
                                    id: Int,
                                    state: TransferState
                                ) {
                                    // Only a completed transfer adds the image; the size check
                                    // keeps the list at four even when several uploads finish, and
                                    // at four the add button is hidden.
                                    if (state == TransferState.COMPLETED) {
                                        mDatabind.photoList.visibility = View.VISIBLE
                                        if (photoList.size <4){
                                            photoList.add(pathPrefix + objectKey)
                                            if (photoList.size >=4){
                                                mDatabind.feedImageAdd.visibility = View.GONE
                                            }
                                            photoAdapter?.updateData(photoList)
                                        }
                                    }
                                }

                                override fun onError(
                                    id: Int,
                                    e: Exception?
                                ) {
                                    // A failed upload only shows a warning; photoList and the
                                    // thumbnails stay as they were.
                                    ToastUtil.warning("图片上传失败，请重试")
                                }

                            }
                        )
                    }
                }
            }
    }

}
