/*
 * Drives sharing and third-party login. A share request either opens a platform-picker dialog or
 * goes straight to one platform, then loads and shrinks the cover image and hands the request to
 * UMengShareApi. The ShareInfo being shared is held in a field that the image step and the result
 * callbacks read, so each share call sets it first and a newer share replaces it. Share results
 * flow back from UMengShareApi through ShareListenerImpl to the one registered IShareListener.
 * Login results pass through a forwarding ILoginListener to the registered one, and every listener
 * slot holds a single listener that each add call replaces.
 */
package com.evterio.share.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evterio.share.listener.ShareListener;
import com.evterio.share.umeng.UMengShareApi;
import com.evterio.share.view.ShareNormalDialog;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.thirdlogin.IThirdLogin;
import com.zenbefen.evterio.base.ui.dialog.UserPrivacyPolicyDialog;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.Logger;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

public class ShareManager implements IShare, IThirdLogin {

    /**
     * Single-slot listeners: each callback reads its slot at the moment it fires, so an empty slot
     * simply drops that event.
     */
    private IShareListener iShareListener;
    private IActionListener iActionListener;
    private IDeleteListener iDeleteListener;
    private IReportListener iReportListener;
    private ILoginListener iLoginListener;
    /**
     * Request currently being shared, read again by compressBitmap and ShareListenerImpl after the
     * asynchronous image load.
     */
    private ShareInfo shareInfo;
    private UserPrivacyPolicyDialog userPrivacyPolicyDialog;

    private ShareNormalDialog shareNormalDialog;
    /**
     * Time in ms of the last accepted dialog request; zero means none has been accepted yet.
     */
    private long prelongTime;

    //防御快速点击
    private boolean isCanShowDialog() {
        // Accepts the first call, then rejects any call less than 750 ms after the last accepted
        // one; rejected calls do not move the timestamp, e.g. accepted at 1000, rejected at 1500,
        // accepted again at 1800.
        if (prelongTime == 0) {
            prelongTime = new Date().getTime();
            return true;
        }
        long currTime = new Date().getTime();
        long timeD = currTime - prelongTime;
        if (timeD < 750) {
            return false;
        }
        prelongTime = currTime;
        return true;
    }


    /**
     * Only shows the picker or privacy dialog; a platform is shared later, when the user taps it.
     */
    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        doShare(activity, shareInfo);

    }

    /**
     * Shares straight to the given platform with no click throttle, dialog or agreement check; a
     * fresh ShareListenerImpl is installed before the image load so this request's results reach
     * iShareListener.
     */
    @Override
    public void share(Activity activity, ShareInfo shareInfo, Platform platform) {
        this.shareInfo = shareInfo;
        UMengShareApi.getInstance().setListener(new ShareListenerImpl());
        compressBitmap(activity, platform);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Hands activity results to the share SDK so it can finish pending share or authorization
        // flows.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addShareListener(IShareListener iShareListener) {
        this.iShareListener = iShareListener;
    }

    @Override
    public void addActionListener(IActionListener iActionListener) {
        this.iActionListener = iActionListener;
    }

    @Override
    public void addDeleteListener(IDeleteListener iDeleteListener) {
        this.iDeleteListener = iDeleteListener;
    }

    @Override
    public void addReportListener(IReportListener iReportListener) {
        this.iReportListener = iReportListener;
    }

    @Override
    public void removeShareListener() {
        this.iShareListener = null;
    }

    @Override
    public void removeActionListener() {
        this.iActionListener = null;
    }

    @Override
    public void removeDeleteListener() {
        this.iDeleteListener = null;
    }

    /**
     * Reports success with whatever ShareInfo the caller passes; ShareListenerImpl passes the
     * current field.
     */
    public void notifyShareSuccess(Platform platForm, ShareInfo shareInfo) {
        if (iShareListener != null) {
            iShareListener.onSuccess(platForm, shareInfo);
        }
    }

    private void doShare(Activity activity, ShareInfo shareInfo) {
        if (!isCanShowDialog()) {
            return;
        }
        // The stored agreement flag picks the branch: users who agreed get the share picker,
        // others get the privacy dialog and nothing is shared in this call.
        boolean userAgreement = SpManager.getInstance().get("USER_AGREEMENT_KEY", false);
        if (userAgreement) {
            shareNormalDialog = new ShareNormalDialog(activity);
            shareNormalDialog.setListener(new ShareNormalDialog.OnItemClick() {
                @Override
                public void onClick(Platform platform) {
                    //我们自己来接口
                    ShareListenerImpl shareListener = new ShareListenerImpl();
                    // Each pick installs a new callback bridge before the image load, replacing
                    // whatever listener UMengShareApi held.
                    UMengShareApi.getInstance().setListener(shareListener);
                    compressBitmap(activity, platform);

                    // The dialog closes at once while the share continues asynchronously inside
                    // compressBitmap.
                    shareNormalDialog.dismiss();
                }

                @Override
                public void copy() {
                    if (iActionListener != null) {
                        iActionListener.copy();
                    }
                    shareNormalDialog.dismiss();
                }

                @Override
                public void delete() {
                    if (iDeleteListener != null) {
                        iDeleteListener.onDelete();
                    }
                    shareNormalDialog.dismiss();
                }

                @Override
                public void report() {
                    if (iReportListener != null) {
                        iReportListener.report();
                    }
                    shareNormalDialog.dismiss();
                }
            });
            shareNormalDialog.show();
            // The optional actions follow the ShareInfo flags and are applied after show().
            shareNormalDialog.copyVisibility(shareInfo.copyShow);
            shareNormalDialog.deleteVisibility(shareInfo.deleteShow);
            shareNormalDialog.reportVisibility(shareInfo.reportShow);
            // otherVisibility gets true when any of the three flags is set, e.g. deleteShow alone
            // still passes true.
            shareNormalDialog.otherVisibility(shareInfo.copyShow || shareInfo.deleteShow || shareInfo.reportShow);
        } else {

            userPrivacyPolicyDialog = new UserPrivacyPolicyDialog(activity);
            userPrivacyPolicyDialog.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining stores the agreement as false, so the next share request shows
                    // this dialog again.
                    SpManager.getInstance().set("FIRST_OPEN", false);
                    SpManager.getInstance().set("USER_AGREEMENT_KEY", false);
                    userPrivacyPolicyDialog.dismiss();
                }
            });
            userPrivacyPolicyDialog.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accepting stores the flag, starts analytics and calls getInstance, whose
                    // first call configures the share platforms; nothing here opens the picker, so
                    // the user must request the share again.
                    userPrivacyPolicyDialog.dismiss();
                    SpManager.getInstance().set("FIRST_OPEN", false);
                    SpManager.getInstance().set("USER_AGREEMENT_KEY", true);
                    UMengAnalyticsApi.initUmengSDK(activity);
                    UMengShareApi.getInstance();
                }
            });
            userPrivacyPolicyDialog.show();

        }
    }

    @Override
    public void login(Activity activity, Platform platform) {
        // The forwarding listener reads iLoginListener as each callback fires, so the listener
        // registered at that moment receives the result.
        UMengShareApi.getInstance().login(activity, platform);
        UMengShareApi.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void start() {
                if (iLoginListener != null) {
                    iLoginListener.start();
                }
            }

            @Override
            public void onComplete(String message) {
                if (iLoginListener != null) {
                    iLoginListener.onComplete(message);
                }
            }

            @Override
            public void error(String throwable) {
                if (iLoginListener != null) {
                    iLoginListener.error(throwable);
                }
            }

            @Override
            public void onCancel() {
                if (iLoginListener != null) {
                    iLoginListener.onCancel();
                }
            }
        });
    }

    @Override
    public void addLoginListener(ILoginListener iLoginListener) {
        this.iLoginListener = iLoginListener;
    }

    @Override
    public void removeLoginListener() {
        this.iLoginListener = null;
    }

    /**
     * 压缩分享图片
     */
    private void compressBitmap(Activity activity, Platform platform) {
        // Picks the image URL, loads it as a bitmap, re-encodes it as JPEG and only then shares;
        // the load finishes asynchronously and reads the shareInfo field, so a share started in
        // between changes which request is sent.
        Logger.e("=======shoreUrl", shareInfo.imgUrl);
        String imgUrl = SpManager.getInstance().get("imgUrl", "");
        String urlSwitch = SpManager.getInstance().get("urlSwitch", "");
        // For topic shares, a urlSwitch other than "0" forces the request's own imgUrl; otherwise
        // the stored imgUrl wins, and the request's imgUrl is only the fallback when the stored
        // one is empty.
        if (shareInfo.shareTopic) {
            if (!"0".equals(urlSwitch)) {
                imgUrl = shareInfo.imgUrl;
            } else {
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = shareInfo.imgUrl;
                }
            }
        } else {
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = shareInfo.imgUrl;
            }

        }
        Glide.with(activity).asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        // Qualities tried are 90, 80 and so on down to 10, at most nine
                        // re-encodings. The loop stops once the size in whole KB is 150 or less
                        // (e.g. 154623 bytes counts as 150 KB), or after quality 10 has been used
                        // even if the image is still larger.
                        int options = 90;
                        //循环判断如果压缩后图片是否大于150kb,大于继续压缩
                        while (baos.toByteArray().length / 1024 > 150 && options > 9) {
                            //清空baos
                            baos.reset();
                            //这里压缩options%，把压缩后的数据存放到baos中
                            resource.compress(Bitmap.CompressFormat.JPEG, options, baos);
                            options -= 10;
                        }
                        //把压缩后的数据baos存放到ByteArrayInputStream中
                        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                        //把ByteArrayInputStream数据生成图片
                        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
                        // The smaller decoded bitmap replaces shareInfo.bitmap, which
                        // sharePlatform uses as the thumbnail.
                        shareInfo.bitmap = bitmap;
                        UMengShareApi.getInstance().sharePlatform(activity, platform, shareInfo);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load still shares and leaves shareInfo.bitmap as it was;
                        // sharePlatform falls back to the app icon when it is null.
                        UMengShareApi.getInstance().sharePlatform(activity, platform, shareInfo);
                    }
                });
    }

    /**
     * Bridges UMengShareApi results to iShareListener, checking the slot at each callback.
     */
    private class ShareListenerImpl implements ShareListener {

        @Override
        public void startShare(Platform platform) {
            if (iShareListener != null) {
                iShareListener.start(platform);
            }
        }

        @Override
        public void onSuccess(Platform platform) {
            // After a success the bridge unregisters itself from UMengShareApi; error and cancel
            // leave it installed until the next share replaces it.
            notifyShareSuccess(platform, shareInfo);
            UMengShareApi.getInstance().setListener(null);
        }

        @Override
        public void onError(Platform platform, Throwable throwable) {
            if (iShareListener != null) {
                // The platform and throwable are not passed on; the listener only learns that an
                // error happened.
                iShareListener.onError();
            }
        }

        @Override
        public void onCancel(Platform platform) {
            if (iShareListener != null) {
                iShareListener.onCancel();
            }
        }
    }

}
