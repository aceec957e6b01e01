/*
 * Lets pages shown in the in-app web view call into the app from JavaScript. Each public method is
 * a bridge call. Most take a JSON or URL string, parse it with fastjson or a query-string helper,
 * and then do one of three things: start an activity, post an EventBus event, or hand a ShareInfo
 * to the share service. The context is held weakly and read at the moment each action runs. The
 * document id set through setDocId is attached to height events, and lastWebViewHeight lets a
 * height through only when it has changed.
 */
package com.evterio.news.page.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.live.ImagesPreviewActivity;
import com.evterio.live.VideoSimplePlayerActivity;
import com.evterio.news.R;
import com.evterio.news.event.H5Event;
import com.evterio.news.model.PrewPicsModel;
import com.evterio.news.page.fullscreen.VideoFullScreenActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.event.WebviewHeightEvent;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptBridge {
    /**
     * Held weakly so the bridge does not keep the screen alive on its own; setContext swaps in a
     * new reference, and every action reads get() at the moment it runs.
     */
    private WeakReference<Context> contextWR;
    private String docId;
    /**
     * -1 means no height has been posted yet. Only positive heights are posted, so the first
     * positive report always gets through.
     */
    private int lastWebViewHeight = -1;

    public JavaScriptBridge(Context context) {
        this.contextWR = new WeakReference<>(context);
    }

   @JavascriptInterface
    public void fullScreen(String url, String title) {

        // Nothing starts if the context has already been released. NO_HISTORY keeps the
        // full-screen activity out of the back stack once the user leaves it.
        if (contextWR != null && contextWR.get() != null) {
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.setClass(contextWR.get(), VideoFullScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            contextWR.get().startActivity(intent);
        }
    }


    /**
     * 判断是否是APP
     */
    @JavascriptInterface
    public void isAppInner(){
        Log.d("TAG", "open h5 is in app: ");
    }

    /**
     * Overload that also logs the URL the page passes in.
     */
    @JavascriptInterface
    public void isAppInner(String  url){
        Log.d("TAG", "open h5 is in app: "+ url);
    }

    /**
     * 获取视频
     * @param url
     */
    @JavascriptInterface
    public void ysH5ToAPP(String url){

        Log.d("TAG", "open h5 has video"+url );
        try {
            // Expects a payload like {"type":"playVideo","data":{"url":"..."}}. Bad JSON, or a
            // missing data object, ends in the catch below.
            JSONObject msgObj = JSON.parseObject(url);
            String type = msgObj.getString("type");
            if("playVideo".equals(type)){

                JSONObject data = msgObj.getJSONObject("data");
                String videoUrl = data.getString("url");
                VideoSimplePlayerActivity.launch(contextWR.get(),videoUrl);
            }else {
                // For any other type, only the type value is forwarded in a fresh object, so any
                // other fields are dropped before the H5Event is posted.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type",type);
                H5Event eventData = new H5Event(jsonObject.toJSONString());
                EventBus.getDefault().post(eventData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 预览图片
     * @param url
     */
    @JavascriptInterface
    public void appPreviewImgs(String url){
        Log.d("TAG", "prewview images: "+ url);
        // Nothing happens if the payload parses to null or holds no images.
        PrewPicsModel prewPicsModel = JSON.parseObject(url,PrewPicsModel.class);
        if(prewPicsModel != null ){
            if(prewPicsModel.getImags() != null && prewPicsModel.getImags().size() > 0){
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The context must be an Activity for this cast; the index sets which
                        // image is shown first.
                        ImagesPreviewActivity.launch((Activity)contextWR.get(),prewPicsModel.getImags(),prewPicsModel.getIndex());

                    }
                });
            }

        }
    }


    /**
     * 进入号主页
     */
    @JavascriptInterface
    public void toOfficialProfile(String mediaNumberId){

        Log.d("TAG", "media number info: "+mediaNumberId );
        // Expects {"ofId":"..."}; the same id is passed under both bundle keys.
        JSONObject jsonObject = JSONObject.parseObject(mediaNumberId);
        String fansId = jsonObject.getString("ofId");
        HandlerUtils.post(new Runnable() {

            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_NUM_ID", fansId);
                bundle.putString("FANS_ID", fansId);
                Router.launchUserMediaNumDetailActivity(contextWR.get(), bundle);
            }
        });
    }

    @JavascriptInterface
    public void openCommonWeb(String url, String title){
        SkipData skipData = new SkipData();
        // A null or empty title falls back to a default label.
        skipData.title = TextUtils.isEmpty(title)?"详情":title;
        skipData.srcLink =url;
        JumpUtils.jumpFormModel(contextWR.get(), skipData, false);
    }


    @JavascriptInterface
    public void openNewContentDetail(String url) {
        try {

            // The incoming URL is still percent-encoded, so it is decoded once before the docid
            // value is read from it.
            String newContentUrl = URLDecoder.decode(url, "UTF-8");
            String docid = UtilsTools.decodeUrlInfo(newContentUrl, "docid=");
            JumpUtils.jumpDetailNew(contextWR.get(), docid);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void sendShareAction(String url){


        ShareInfo shareInfo = new ShareInfo();

        String pathUrl;
        // The thumbnail and title are read straight from the query of the raw URL.
        String imgUrl = UtilsTools.decodeUrlInfo(url,"thumbnail=");

        shareInfo.imgUrl = imgUrl;

        String title = UtilsTools.decodeUrlInfo(url,"title=");

        // An empty title falls back to the app name from the resources.
        title = "".equals(title)? contextWR.get().getString(R.string.app_name):title;

        shareInfo.title = title ;

        shareInfo.description = RippleApi.getInstance().getContext().getResources().getString(com.zenbefen.evterio.base.R.string.app_name);

        // Adds downloadTips=true with the right separator: "/a?id=1" becomes
        // "/a?id=1&downloadTips=true", while "/a", or an empty URL, gets "?downloadTips=true".
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            pathUrl = url + "&downloadTips=true";
        } else {
            pathUrl = url + "?downloadTips=true";
        }

        shareInfo.pathUrl = pathUrl;

        // The share service reports the outcome through these callbacks, which show a toast for
        // success, error and cancel; start does nothing.
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {

            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                ToastUtils.show("分享成功！");
            }

            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        });

        // Copied into an effectively final local so the anonymous listener can capture it; the
        // copy action puts the link, with the downloadTips flag, on the clipboard.
        String finalNewUrl = pathUrl;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {

            @Override
            public void copy() {
                String copyUrl = finalNewUrl;
                CopyUtils.copy(contextWR.get(), copyUrl);
                ToastUtils.show("复制成功");
            }
        });


        // The share service needs an Activity, so the weakly held context must be one.
        IService.getService(IShare.class).share((Activity) contextWR.get(), shareInfo);

    }

    @JavascriptInterface
    public void appShare(String msg){
        // Reads the optional keys imgUrl, title, desc and link; a missing key leaves that value as
        // an empty string.
        JSONObject jsonObject = JSONObject.parseObject(msg);

        String pathUrl;

        String imgUrl = "";
        if(jsonObject.containsKey("imgUrl")){
            imgUrl = jsonObject.getString("imgUrl");
        }

        String title = "";
        if(jsonObject.containsKey("title")){
            title = jsonObject.getString("title");
        }

        String desc = "";
        if(jsonObject.containsKey("desc")){
            desc = jsonObject.getString("desc");
        }

        String link = "";
        if(jsonObject.containsKey("link")){
            link = jsonObject.getString("link");
        }

        ShareInfo shareInfo = new ShareInfo();

        shareInfo.imgUrl = imgUrl;

        UtilsTools.decodeUrlInfo(msg,"title=");

        shareInfo.title = title ;

        shareInfo.description = desc;

        // Same suffix rule as sendShareAction, applied to the link. A missing link gives just
        // "?downloadTips=true".
        if (!TextUtils.isEmpty(link) && link.contains("?")) {
            pathUrl = link + "&downloadTips=true";
        } else {
            pathUrl = link + "?downloadTips=true";
        }
        shareInfo.pathUrl = pathUrl;



        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {

            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                ToastUtils.show("分享成功！");
            }

            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        });

        String finalNewUrl = pathUrl;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {

            @Override
            public void copy() {
                String copyUrl = finalNewUrl;
                CopyUtils.copy(contextWR.get(), copyUrl);
                ToastUtils.show("复制成功");
            }
        });

        IService.getService(IShare.class).share((Activity) contextWR.get(), shareInfo);

    }

    @JavascriptInterface
    public void login() {
        // The login launch is handed to HandlerUtils.post instead of running inside the bridge
        // call itself.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                Router.ACTION_LOGIN_TYPE = true;
                Router.launchLoginActivity(contextWR.get());
            }
        });
    }

    @JavascriptInterface
    public void getWebviewHeight(String str) {
        // Expects {"index":<height>}; a null result or a missing key ends the call.
        JSONObject jsonObject = JSON.parseObject(str);
        if (jsonObject == null || !jsonObject.containsKey("index")) {
            return;
        }

        int height = jsonObject.getInteger("index");
        // Repeated or non-positive heights are dropped. For example, reports of 800, 800 and 1200
        // post two events, for 800 and 1200.
        if (height > 0 && height != lastWebViewHeight) {
            WebviewHeightEvent event = new WebviewHeightEvent();
            event.height = height;
            event.docId = docId;
            EventBus.getDefault().post(event);
            lastWebViewHeight = height;
        }


    }

    /**
     * Called by the web view before each load, so height events carry the id of the page now
     * shown.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setContext(Context context) {
        this.contextWR = new WeakReference<>(context);
    }
}
