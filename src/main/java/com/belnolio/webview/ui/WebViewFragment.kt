package com.belnolio.webview.ui

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmDialogFragmentActivity
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.comon.dialog.JumpDialog
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.FileUtil
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.ShareUtils
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.net.ShareRequestBean
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.AutoScrollTextView
import com.belnolio.webview.R
import com.belnolio.webview.bridge.CompletionHandler
import com.belnolio.webview.bridge.DWebView
import com.belnolio.webview.databinding.CommentDetailsBinding
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.belnolio.webview.javascript.WebJavaScriptPresenter.ActionType
import com.belnolio.webview.net.WebHttpApi
import com.belnolio.webview.net.WebHttpApiServer
import com.belnolio.webview.net.WebHttpServerHolder
import com.belnolio.webview.net.bean.AddWatchRequest
import com.belnolio.webview.net.bean.GetCameraBean
import com.belnolio.webview.net.bean.GetLocationBean
import com.belnolio.webview.net.bean.GetUserInfoBean
import com.belnolio.webview.net.bean.PermissionStatusBean
import com.belnolio.webview.net.bean.PermissionType
import com.belnolio.webview.net.bean.QueryCommentRequest
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.net.bean.SendCommentRequest
import com.belnolio.webview.track.HybridTrackingBridge
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener
import com.belnolio.webview.utils.AppRunTimeCacheData
import com.luck.picture.lib.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.priredex.network.net.HttpManager
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.json.JSONObject
import permission.PermissionConfig
import permission.galleryStoragePermissions
import permission.getPermission
import permission.getPermissionForH5
import permission.getPermissionForH5MediaPicker
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * H5 page host: shows the url of its arguments in a DWebView and answers the page's bridge calls
 * (WebJavaScriptPresenter) with the native jobs: camera, gallery, location, permissions, login,
 * logout, cache, phone, other pages, comments. Hosted by BaseMvvmFragmentActivity (or the dialog
 * variant), or added as a page of a pager (PaddingToWebViewFragment). Views are looked up by id in
 * whatever layout onCreateView inflated, so a subclass may swap the layout.
 */
open class WebViewFragment : BaseMvvmFragment<WebViewModel, ViewDataBinding>(),
    WebJavaScriptPresenter.WebJsCallBack {

    companion object {
        const val BUNDLE_KEY_URL = "bundle_key_url"
        const val BUNDLE_KEY_TITLE = "bundle_key_title"
        const val BUNDLE_KEY_DRG = "bundle_key_drg"
        const val BUNDLE_KEY_NEED_CONTROL_JUMP = "bundle_key_need_control_jump"
        const val BUNDLE_KEY_RESOURCE_ID = "bundle_key_resource_id"
        const val BUNDLE_KEY_CONTENT_SHOW_TYPE = "bundle_key_resource_type"
        private const val TAG = "WebViewFragment"
        private const val COMMENT_PAGE_SIZE = "99"

        /**
         * Opens the url in a new BaseMvvmFragmentActivity hosting this fragment. needControlJump:
         * links the page opens go to a new web screen instead of replacing this page.
         * resourceId/contentShowType: the content the page shows (comments, watch record).
         */
        @JvmStatic
        @JvmOverloads
        fun startWebFragmentInActivity(
            context: Context?,
            url: String?,
            needControlJump: Boolean = false,
            resourceId: String? = null,
            contentShowType: String? = null
        ) {
            if (context == null) return
            val intent = BaseMvvmFragmentActivity.getIntent(context, WebViewFragment::class.java, false)
            putWebExtras(intent, url, needControlJump, resourceId, contentShowType)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Opens the url in the dialog-styled host (BaseMvvmDialogFragmentActivity).
         */
        @JvmStatic
        fun startWebFragmentForDialog(
            activity: FragmentActivity,
            url: String?,
            needTranslucent: Boolean,
            keyData: String
        ) {
            val intent = BaseMvvmDialogFragmentActivity.getIntent(
                activity, WebViewFragment::class.java, needTranslucent, keyData
            )
            putWebExtras(intent, url, false, null, null)
            activity.startActivity(intent)
        }

        private fun putWebExtras(
            intent: Intent, url: String?, needControlJump: Boolean,
            resourceId: String?, contentShowType: String?
        ) {
            intent.putExtra(BUNDLE_KEY_URL, url)
            intent.putExtra(BUNDLE_KEY_TITLE, false)
            intent.putExtra(BUNDLE_KEY_DRG, false)
            intent.putExtra(BUNDLE_KEY_NEED_CONTROL_JUMP, needControlJump)
            intent.putExtra(BUNDLE_KEY_RESOURCE_ID, resourceId)
            intent.putExtra(BUNDLE_KEY_CONTENT_SHOW_TYPE, contentShowType)
        }

        /**
         * Reads the image file off the main thread and hands its Base64 (no line breaks) to cb on
         * the main thread; null when the file can't be read.
         */
        @JvmStatic
        fun imageToBase64(path: String?, cb: (String?) -> Unit) {
            val success = ImageToBase64Success(cb)
            val failure = ImageToBase64Failure(cb)
            Observable.fromCallable { Base64.encodeToString(File(path!!).readBytes(), Base64.NO_WRAP) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success(it) }, { failure(it) })
        }

        private fun bitmapToBase64(bitmap: Bitmap): String {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }

    var webView: DWebView? = null
    var fragment: Fragment? = null
    var mTvTips: AutoScrollTextView? = null
    var h5PageData: Any? = null
    val dataCommentList = ArrayList<QueryCommentResponse>()
    var commentDetailsBinding: CommentDetailsBinding? = null
    var imagePickerLauncher: ActivityResultLauncher<Intent>? = null
    var captureIntent: Intent? = null

    private var url: String? = null
    /** The page shown, as it started loading; the bridge reads it on its own thread. */
    @Volatile private var pageUrl: String? = null
    private var needControlJump = false
    private var resourceId: String? = null
    private var contentShowType: String? = null
    private var commentDialog: Dialog? = null
    private var commentAdapter: CommentDetailsAdapter? = null
    private var parentCommentId: String? = null
    private var waitingForLogin = false
    private var pageOpenTime: String? = null
    /** The bridge call whose answer the camera result carries (getCamera or openNativeCamera). */
    private var cameraAction = ActionType.getCamera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = this
        // Registered before the fragment starts, as the result API requires.
        imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val bitmap = result.data?.extras?.get("data") as? Bitmap
                if (result.resultCode == Activity.RESULT_OK && bitmap != null) {
                    val bean = GetCameraBean()
                    bean.images.add(GetCameraBean.Image(bitmapToBase64(bitmap)))
                    WebJavaScriptPresenter.invokeCallback(cameraAction, JSONObject(JsonUtil.toJson(bean)))
                } else {
                    WebJavaScriptPresenter.invokeCallback(cameraAction, "")
                }
            }
        captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val root = requireView()
        val args = arguments
        url = args?.getString(BUNDLE_KEY_URL)
        pageUrl = url
        needControlJump = args?.getBoolean(BUNDLE_KEY_NEED_CONTROL_JUMP, false) ?: false
        resourceId = args?.getString(BUNDLE_KEY_RESOURCE_ID)
        contentShowType = args?.getString(BUNDLE_KEY_CONTENT_SHOW_TYPE)
        if (WebHttpServerHolder.getInstance().server == null) {
            WebHttpServerHolder.getInstance().server = HttpManager.getInstance().createHttpServer(
                Constants.API_BASE_URL, WebHttpApi::class.java, WebHttpApiServer::class.java
            )
        }
        if (args?.getBoolean(BUNDLE_KEY_TITLE, false) == true) {
            root.findViewById<View>(R.id.web_title_bar)?.visibility = View.VISIBLE
            root.findViewById<View>(R.id.web_iv_back)?.setOnClickListener { goBackOrClose() }
        }
        val web = SlowWebView(requireContext())
        web.addJavascriptObject(WebJavaScriptPresenter(requireActivity(), this), null)
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, target: String?): Boolean {
                return handleUrl(target)
            }

            override fun onPageStarted(view: WebView?, target: String?, favicon: Bitmap?) {
                super.onPageStarted(view, target, favicon)
                pageUrl = target
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                root.findViewById<TextView>(R.id.web_tv_title)?.text = title
            }

            // The page's navigator.geolocation asks here; granted only with the location
            // permission.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?, callback: GeolocationPermissionsCallback?
            ) {
                if (origin == null || callback == null) return
                getPermissionForH5(
                    PermissionConfig.ACCESS_LOCATION,
                    GeolocationPermissionCallback(callback, origin, this@WebViewFragment)
                )
            }
        }
        root.findViewById<FrameLayout>(R.id.web_container).addView(
            web, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView = web
        HybridTrackingBridge.attachAndSkipNative(activity, web)
        url?.let { web.loadUrl(it) }
        recordWatch()
        // The AI prompts the voice screen offers (startRecording) come from the server.
        mTvTips = AutoScrollTextView(requireContext())
        WebHttpServerHolder.getInstance().server.getSearchRecommendations()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchRecommendationsObserver(this, requireActivity()))
    }

    /**
     * http(s) links load in place, or in a new web screen when needControlJump is set; any other
     * scheme (app links, tel:, weixin:) asks first and then goes to the app that handles it.
     */
    private fun handleUrl(target: String?): Boolean {
        if (target.isNullOrEmpty()) return false
        if (target.startsWith("http://") || target.startsWith("https://")) {
            if (needControlJump && target != url) {
                startWebFragmentInActivity(context, target)
                return true
            }
            return false
        }
        context?.let { JumpDialog(it, ExternalSchemeFallbackCallback(this, target)).show() }
        return true
    }

    /** Records that the content of this page was opened (watch history). */
    private fun recordWatch() {
        val id = resourceId ?: return
        if (!ValidateUtils.isLogin()) return
        WebHttpServerHolder.getInstance().server
            .addWatch(AddWatchRequest(id, contentShowType, null, null, null))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddWatchObserver(requireActivity()))
    }

    override fun onResume() {
        super.onResume()
        // Back from the login screen: the page gets the new login state.
        if (waitingForLogin && ValidateUtils.isLogin()) {
            waitingForLogin = false
            getUserInfo()
        }
    }

    /**
     * Page in when the page shows, page out (with the time it opened) when it hides; the home
     * screen records them as the SPM page of WebViewFragment.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            pageOpenTime = System.currentTimeMillis().toString()
            EventMassage.sendEvent(EventBusBean<String?>(EventCode.SPM_REPORT, null))
        } else {
            pageOpenTime?.let { EventMassage.sendEvent(EventBusBean<String?>(EventCode.SPM_REPORT, it)) }
            pageOpenTime = null
        }
    }

    private fun requestLogin() {
        waitingForLogin = true
        EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
    }

    private fun goBackOrClose() {
        if (!onBackPress()) activity?.finish()
    }

    /**
     * Back first walks the page's own history.
     */
    override fun onBackPress(): Boolean {
        val web = webView ?: return false
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        HybridTrackingBridge.detach()
        commentDialog?.dismiss()
        commentDialog = null
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    fun dissmissLoading() {
        dismissLoading()
    }

    // ---- bridge calls from the page ----

    override fun callBack(actionType: ActionType, result: Any?) {
        callBack(actionType, result?.toString() ?: "")
    }

    override fun callBack(actionType: ActionType, msg: String) {
        // The bridge calls arrive on the page's JavaScript thread.
        activity?.runOnUiThread { if (isAdded && isOwnPage()) handleAction(actionType, msg) }
    }

    /** True while the page shown is on the host of the url this screen was opened with. */
    override fun isOwnPage(): Boolean {
        val own = Uri.parse(url ?: return false).host ?: return false
        val current = pageUrl ?: return false
        return own.equals(Uri.parse(current).host, ignoreCase = true)
    }

    override fun callBackHandler(
        actionType: ActionType, msg: String, completionHandler: CompletionHandler<String>
    ) {
        callBack(actionType, msg)
        completionHandler.complete()
    }

    private fun handleAction(actionType: ActionType, msg: String) {
        when (actionType) {
            ActionType.getCamera, ActionType.openNativeCamera -> {
                cameraAction = actionType
                getPermissionForH5MediaPicker(GetCameraPermissionCallback(this))
            }
            ActionType.getImage -> getPermissionForH5(
                galleryStoragePermissions(),
                GetImagePermissionCallback(this, msg.toIntOrNull() ?: 1)
            )
            ActionType.getNativePhotos -> getPermissionForH5(
                galleryStoragePermissions(), GetNativePhotosPermissionCallback(this, msg)
            )
            ActionType.getLocation -> getPermissionForH5(
                PermissionConfig.ACCESS_LOCATION, GetLocationPermissionCallback(this)
            )
            ActionType.getNativePermission -> requestNativePermission(msg)
            ActionType.startRecording -> {
                val callback = AiVoicePermissionCallback(this)
                getPermissionForH5(PermissionConfig.RECORD_AUDIO) { all, granted, denied ->
                    callback(all, granted.toMutableList(), denied.toMutableList())
                }
            }
            ActionType.stopRecording -> WebJavaScriptPresenter.invokeCallback(ActionType.stopRecording, "")
            ActionType.nativeLogin, ActionType.nativeLoginAsyn -> {
                if (ValidateUtils.isLogin()) {
                    callRefreshToken()
                } else {
                    requestLogin()
                }
            }
            ActionType.nativeLogout -> ActivityUtil.startLoginActivity(requireActivity()) { _, _ ->
                WebJavaScriptPresenter.invokeCallback(ActionType.nativeLogout, JSONObject())
            }
            ActionType.nativeBack -> goBackOrClose()
            ActionType.closeH5Url -> {
                AppRunTimeCacheData.INSTANCE.closeData = msg
                activity?.finish()
            }
            ActionType.clearCacheAsyn -> {
                webView?.clearCache(true)
                FileUtil.clearAllCache(requireContext())
                WebJavaScriptPresenter.invokeCallback(
                    ActionType.clearCacheAsyn, FileUtil.getCacheSizeMB(requireContext())
                )
            }
            ActionType.makePhoneCall -> callPhone(jsonField(msg, "phone").let { if (it.isEmpty()) it else "tel:$it" })
            ActionType.openH5Url -> startWebFragmentInActivity(context, jsonField(msg, "url"))
            ActionType.openUrl -> openUrl(msg)
            ActionType.openLocation -> openLocation(msg)
            ActionType.h5PageData -> h5PageData = msg
            ActionType.bindWechat -> activity?.let {
                ShareUtils.LoginThird(it, SHARE_MEDIA.WEIXIN, ThirdPartyBindListener(this))
            }
            ActionType.webScroll -> WebJavaScriptPresenter.invokeCallback(ActionType.webScroll, JSONObject())
            ActionType.openNativePage, ActionType.jumpServicePage -> openNativePage(actionType, msg)
            ActionType.openCategoryDetail -> {
                startWebFragmentInActivity(context, jsonField(msg, "url"), true)
                WebJavaScriptPresenter.invokeCallback(ActionType.openCategoryDetail, JSONObject())
            }
            else -> Log.d(TAG, "bridge call $actionType not handled natively: $msg")
        }
    }

    /** A field of a JSON message, or the message itself when it is a plain string. */
    private fun jsonField(msg: String, name: String): String {
        return try {
            JSONObject(msg).optString(name, msg)
        } catch (e: Exception) {
            msg
        }
    }

    /**
     * openUrl: {"type":"app", "androidSchema", "androidDownloadUrl"} opens another app,
     * {"type":"miniProgram", "jumpUrl"} a WeChat mini program, {"url"} a web page.
     */
    private fun openUrl(msg: String) {
        val json = try {
            JSONObject(msg)
        } catch (e: Exception) {
            return
        }
        val ctx = context ?: return
        when {
            json.has("androidSchema") -> JumpDialog(ctx, OpenAppSchemeCallback(json, ctx)).show()
            json.has("jumpUrl") -> JumpDialog(ctx, OpenMiniProgramCallback(json)).show()
            json.has("url") -> startWebFragmentInActivity(ctx, json.optString("url"))
        }
    }

    /**
     * openNativePage / jumpServicePage: {"type"} names the native screen: "feedback" and "ugc"
     * open the fragments the app registered for them (ActivityUtil), "share" the share card of
     * this page's content, "comment" its comments. The page is answered once the screen opens.
     */
    private fun openNativePage(actionType: ActionType, msg: String) {
        val ctx = context ?: return
        val host = activity ?: return
        when (jsonField(msg, "type")) {
            "feedback" -> ActivityUtil.mFeedBackFragmentClass?.let {
                startActivity(BaseMvvmFragmentActivity.getIntent(ctx, it, false))
            }
            "ugc" -> ActivityUtil.mUgcFragmentClass?.let {
                startActivity(BaseMvvmFragmentActivity.getIntent(ctx, it, false))
            }
            "share" -> {
                showLoading()
                WebHttpServerHolder.getInstance().server
                    .getShareInfo(ShareRequestBean(url, ShareRequestBean.Data(resourceId, contentShowType)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareInfoObserver(this, host))
            }
            "comment" -> resourceId?.let { showComments(it) }
            else -> {
                Log.d(TAG, "no native page for $msg")
                return
            }
        }
        WebJavaScriptPresenter.invokeCallback(actionType, JSONObject())
    }

    /** openLocation: {"latitude","longitude","name"} shown in the map app. */
    private fun openLocation(msg: String) {
        val json = try {
            JSONObject(msg)
        } catch (e: Exception) {
            return
        }
        val lat = json.optString("latitude")
        val lng = json.optString("longitude")
        val name = json.optString("name")
        openExternalScheme("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(name)})")
    }

    /** getNativePermission: {"type": PermissionType value}; the answer is a PermissionStatusBean. */
    private fun requestNativePermission(msg: String) {
        val type = try {
            JSONObject(msg).optInt("type")
        } catch (e: Exception) {
            msg.toIntOrNull() ?: 0
        }
        val bean = Ref.ObjectRef<PermissionStatusBean>()
        bean.element = PermissionStatusBean()
        when (type) {
            PermissionType.CAMERA.getValue(), PermissionType.PHOTO.getValue() ->
                getPermissionForH5MediaPicker(NativePermissionCallback(type, this, bean))
            PermissionType.MICROPHONE.getValue() ->
                getPermissionForH5(PermissionConfig.RECORD_AUDIO, NativePermissionResultCallback(bean))
            PermissionType.LOCATION.getValue() ->
                getPermissionForH5(PermissionConfig.ACCESS_LOCATION, NativePermissionResultCallback(bean))
            else -> WebJavaScriptPresenter.invokeCallback(
                ActionType.getNativePermission, JSONObject(JsonUtil.toJson(bean.element))
            )
        }
    }

    // ---- native jobs the callbacks come back to ----

    /** Gallery pick of up to num images; the first one goes back to getImage as Base64. */
    fun openImagePicker(num: Int) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(num)
            .forResult(ImagePickerResultListener())
    }

    /** Gallery pick for getNativePhotos ({"numMax"}); the answer holds every image as Base64. */
    fun openNativePhotosPicker(data: String) {
        val max = try {
            JSONObject(data).optInt("numMax", 1)
        } catch (e: Exception) {
            1
        }
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(max)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val bean = GetCameraBean()
                    for (media in result) {
                        val file = File(media.realPath ?: continue)
                        if (file.exists()) {
                            bean.images.add(
                                GetCameraBean.Image(Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
                            )
                        }
                    }
                    WebJavaScriptPresenter.invokeCallback(ActionType.getNativePhotos, JsonUtil.toJson(bean))
                }

                override fun onCancel() {
                    WebJavaScriptPresenter.invokeCallback(ActionType.getNativePhotos, "")
                }
            })
    }

    /** Opens url with the app that handles its scheme; false when no app does. */
    fun openExternalScheme(url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Turns the first location fix into an address and answers getLocation with it. */
    fun getAddress(location: Location) {
        val bean = GetLocationBean(
            latitude = location.latitude.toString(),
            longitude = location.longitude.toString()
        )
        try {
            val address = Geocoder(requireContext(), Locale.CHINA)
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            if (address != null) {
                bean.country = address.countryName
                bean.province = address.adminArea
                bean.city = address.locality
                bean.district = address.subLocality
                bean.address = address.getAddressLine(0)
            }
        } catch (e: Exception) {
            Log.w(TAG, "no address for the location", e)
        }
        WebJavaScriptPresenter.invokeCallback(ActionType.getLocation, JSONObject(JsonUtil.toJson(bean)))
    }

    /** Loads the user's profile; UserInfoObserver stores it and calls callRefreshToken. */
    fun getUserInfo() {
        val host = activity ?: return
        showLoading()
        WebHttpServerHolder.getInstance().server.getUserInfo()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoObserver(this, host))
    }

    /** Answers the page's pending login calls with the current token and user. */
    fun callRefreshToken() {
        val holder = GlobalNetDataHolder.getInstance()
        val info = holder.userInfo
        val token = holder.token
        val answer = if (info != null && token != null) {
            JSONObject(JsonUtil.toJson(GetUserInfoBean(token, info)))
        } else {
            JSONObject()
        }
        WebJavaScriptPresenter.invokeCallback(ActionType.nativeLogin, answer)
        WebJavaScriptPresenter.invokeCallback(ActionType.nativeLoginAsyn, answer)
    }

    /** Loads the comments of resourceId; CommentsObserver then opens the comment dialog. */
    fun showComments(resourceId: String) {
        val host = activity ?: return
        lifecycleScope.launch { showLoadingForComments() }
        WebHttpServerHolder.getInstance().server
            .queryCommentList(QueryCommentRequest(resourceId, null, null, COMMENT_PAGE_SIZE))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommentsObserver(this, resourceId, host))
    }

    /** The comment sheet: list (or the empty view), replies on demand, and the input to send. */
    fun showCommentDialog(data: ArrayList<QueryCommentResponse>, resourceId: String) {
        val ctx = context ?: return
        // Replies are loaded again on demand, so every reload starts collapsed.
        for (item in data) item.replyList = ArrayList()
        if (dataCommentList !== data) {
            dataCommentList.clear()
            dataCommentList.addAll(data)
        }
        var binding = commentDetailsBinding
        if (commentDialog == null || binding == null) {
            val inflated: CommentDetailsBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.comment_details, null, false)
            binding = inflated
            commentDetailsBinding = inflated
            val dialog = Dialog(ctx, R.style.CommonBottomDialog)
            commentDialog = dialog
            binding.ivClose.setOnClickListener { dialog.dismiss() }
            binding.viewClose.setOnClickListener { dialog.dismiss() }
            binding.etMsg.addTextChangedListener(CommentTextWatcher())
            commentAdapter = CommentDetailsAdapter(dataCommentList, commentActions(resourceId))
            binding.rv.layoutManager = LinearLayoutManager(ctx)
            binding.rv.adapter = commentAdapter
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val view = binding
        view.etMsg.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val msg = view.etMsg.text.toString()
                if (msg.isNotBlank()) sendComment(resourceId, msg)
            }
            true
        }
        view.empty.llEmpty.visibility = if (dataCommentList.isEmpty()) View.VISIBLE else View.GONE
        view.rv.visibility = if (dataCommentList.isEmpty()) View.GONE else View.VISIBLE
        commentAdapter?.notifyDataSetChanged()
        commentDialog?.show()
    }

    private fun commentActions(resourceId: String) = object : OnWebActionClickListener {
        override fun onClick(binding: View, params: Map<String, Any>) {
            val position = params["position"] as Int
            when (params["type"] as Int) {
                // Expand: loads the replies of this comment into its row.
                1 -> {
                    val host = activity ?: return
                    val item = Ref.ObjectRef<QueryCommentResponse>()
                    item.element = params["data"] as QueryCommentResponse
                    val pos = Ref.IntRef()
                    pos.element = position
                    showLoading()
                    WebHttpServerHolder.getInstance().server.queryCommentSonList(
                        QueryCommentRequest(resourceId, item.element.commentId, null, COMMENT_PAGE_SIZE)
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CommentRepliesObserver(this@WebViewFragment, item, pos, host))
                }
                2 -> replyTo((params["data"] as QueryCommentResponse).commentId)
                3 -> replyTo((params["data"] as QueryCommentSonResponse).commentId)
            }
        }
    }

    private fun replyTo(commentId: String) {
        parentCommentId = commentId
        commentDetailsBinding?.etMsg?.requestFocus()
    }

    private fun sendComment(resourceId: String, msg: String) {
        val host = activity ?: return
        if (!ValidateUtils.isLogin()) {
            commentDialog?.dismiss()
            requestLogin()
            return
        }
        val input = commentDetailsBinding?.etMsg
        input?.text?.clear()
        (host.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(input?.windowToken, 0)
        lifecycleScope.launch { showLoadingForSendComment() }
        WebHttpServerHolder.getInstance().server
            .sendComment(SendCommentRequest(resourceId, parentCommentId, msg))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendCommentObserver(this, resourceId, host))
        parentCommentId = null
    }
}
