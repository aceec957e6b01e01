/*
 * Shows a share panel for one ShareResponse and routes each button to a share channel, a clipboard
 * copy, poster mode or an image save. Share taps go through postShareThenDismiss, which finds a
 * usable host activity, runs the share from the activity's decor view queue and dismisses on a
 * later post. The posterMode flag is set by the poster button and switches share buttons from
 * sending the page link with a preloaded thumbnail to sending a snapshot of the cover view.
 * Outcomes are reported to the optional detail tracker as a channel name plus "success", "error"
 * or "cancel", and tracker failures are swallowed.
 */
package com.belnolio.comon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnolio.common.R;
import com.belnolio.comon.net.ShareResponse;
import com.belnolio.comon.rx.observer.LoadingObserver;
import com.belnolio.comon.util.ImageUtil;
import com.belnolio.comon.util.ShareUtils;
import com.belnolio.comon.util.ToastUtil;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import permission.PermissionConfig;
import permission.PermissionExtKt;

public class CustomerShareDialog extends Dialog {

    private static final String TAG = "CustomerShareDialog";
    /**
     * Channel names passed to the detail tracker. The last four describe panel events (poster
     * mode, unavailable action, backdrop tap, cancel button) rather than share targets.
     */
    private static final String SHARE_CH_WECHAT_FRIEND = "wechat_friend";
    private static final String SHARE_CH_WECHAT_MOMENTS = "wechat_moments";
    private static final String SHARE_CH_QQ = "qq";
    private static final String SHARE_CH_QZONE = "qq_zone";
    private static final String SHARE_CH_COPY_LINK = "copy_link";
    private static final String SHARE_CH_SAVE_IMAGE = "save_image";
    private static final String SHARE_CH_POSTER_MODE = "poster_mode";
    private static final String SHARE_CH_ACTION_UNAVAILABLE = "share_action_unavailable";
    private static final String SHARE_CH_DIALOG_BACKDROP = "dialog_backdrop";
    /** 分享面板底部「取消」按钮，用于 detail 回调。 */
    private static final String SHARE_CH_DIALOG_CANCEL = "dialog_cancel";

    /**
     * Optional receiver of per-channel results. When it is null, dispatchShareDetail returns at
     * once and umShareDetailListener returns null.
     */
    private final CustomerShareDetailTracker detailTracker;
    /**
     * Set in the constructor and resolved again in onCreate if still null. It stays null when the
     * context chain holds no FragmentActivity.
     */
    private FragmentActivity mActivity;

    private ShareResponse shareResponse;

    /**
     * When false, each of the four share buttons reports SHARE_CH_ACTION_UNAVAILABLE and closes,
     * and the poster button is hidden. Copy link does not check this flag.
     */
    private boolean needDownload = false;

    /**
     * Set by the poster button. Once true, share buttons send a snapshot of cl_cover instead of
     * the page link.
     */
    private boolean posterMode = false;

    private boolean onlyShowWechat = false;

    /** 分享缩略图地址，取自 shareResponse 的 thumb */
    private String shareThumbUrl = "";

    /** 预加载并压缩后的分享缩略图 */
    private Bitmap preloadedShareThumb;

    public CustomerShareDialog(@NonNull Context context, ShareResponse shareResponse, boolean needDownload) {
        this(context, shareResponse, needDownload, null);
    }

    /**
     * Reads the thumbnail URL up front so onCreate can start preloading it. With a null response
     * the URL is empty and preloading is skipped.
     */
    public CustomerShareDialog(@NonNull Context context, ShareResponse shareResponse, boolean needDownload,
                               CustomerShareDetailTracker detailTracker) {
        super(context);
        this.mActivity = resolveFragmentActivity(context);
        this.shareResponse = shareResponse;
        this.needDownload = needDownload;
        this.shareThumbUrl = shareResponse != null ? shareResponse.getThumb() : "";
        this.detailTracker = detailTracker;
    }

    /**
     * Reports one result using the usable host activity as context, or the dialog's own context if
     * there is none. Exceptions from the tracker are caught, so a reporting fault never interrupts
     * a share or a dismiss.
     */
    private void dispatchShareDetail(String channelName, String result) {
        if (detailTracker == null) {
            return;
        }
        Context ctx = hostForShare();
        if (ctx == null) {
            ctx = getContext();
        }
        if (ctx == null) {
            return;
        }
        try {
            detailTracker.onShareDetail(ctx, channelName, result);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds a per-channel listener that maps the SDK's result, error and cancel callbacks to
     * "success", "error" and "cancel". It returns null when there is no tracker, so in that case
     * the error and cancel toasts below are not shown either.
     */
    private UMShareListener umShareDetailListener(final String shareChannelName) {
        if (detailTracker == null) {
            return null;
        }
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dispatchShareDetail(shareChannelName, "success");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e(TAG, "share failed, channel=" + shareChannelName, throwable);
                ToastUtil.error("分享失败，请检查微信是否可用");
                dispatchShareDetail(shareChannelName, "error");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.toast("已取消分享");
                dispatchShareDetail(shareChannelName, "cancel");
            }
        };
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it meets a FragmentActivity, so a
     * wrapper around the activity still resolves to it. It returns null if the chain ends in a
     * non-wrapper or a null base.
     */
    private static FragmentActivity resolveFragmentActivity(Context context) {
        Context ctx = context;
        while (ctx != null) {
            if (ctx instanceof FragmentActivity) {
                return (FragmentActivity) ctx;
            }
            if (ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * An activity that is finishing or destroyed counts as unusable, and no share or permission
     * request is started on it.
     */
    private boolean isActivityUsable(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /**
     * Tries the owner activity set in onCreate first, then the stored mActivity, then a fresh
     * lookup from the dialog context. It returns the first candidate that is still usable, or null
     * if none is.
     */
    @Nullable
    private FragmentActivity hostForShare() {
        Activity owner = getOwnerActivity();
        if (owner instanceof FragmentActivity && isActivityUsable(owner)) {
            return (FragmentActivity) owner;
        }
        FragmentActivity f = mActivity;
        if (f == null) {
            f = resolveFragmentActivity(getContext());
        }
        if (isActivityUsable(f)) {
            return f;
        }
        return null;
    }

    /**
     * 在 decorView.post 中执行分享，再于下一帧 dismiss。
     */
    private void postShareThenDismiss(final String channelName, final Runnable shareAction) {
        // With no usable host or window, the share is dropped, a toast is shown and the dialog
        // closes at once without reporting any detail.
        final FragmentActivity host = hostForShare();
        if (host == null || host.getWindow() == null) {
            ToastUtil.toast("当前页面不可用，请返回后再试");
            dismiss();
            return;
        }
        final View decor = host.getWindow().getDecorView();
        // The share runs later on the UI thread, so the host is checked again inside the post in
        // case it started finishing in the meantime.
        decor.post(() -> {
            if (!isActivityUsable(host)) {
                ToastUtil.toast("当前页面不可用，请返回后再试");
                dismiss();
                return;
            }
            // Any exception from the share action becomes a toast and an "error" detail, and the
            // dialog still closes below.
            try {
                shareAction.run();
            } catch (Throwable t) {
                ToastUtil.toast("分享失败，请稍后重试");
                if (channelName != null) {
                    dispatchShareDetail(channelName, "error");
                }
            }
            // A second post queues the dismiss behind the share call, so the dialog stays up until
            // the share has been started. The isShowing check skips a dialog that is already gone,
            // and any exception from dismiss is ignored.
            decor.post(() -> {
                try {
                    if (isShowing()) {
                        dismiss();
                    }
                } catch (Throwable ignored) {
                }
            });
        });
    }

    /**
     * Calls the static trackViewOnClick(View) of a class found by name through reflection, passing
     * null as the receiver. If the class or the method is absent, or the call throws, the click
     * simply goes unreported.
     */
    private void reportSharePanelClick(View view) {
        if (view == null) {
            return;
        }
        try {
            Class<?> sensorsDataPrivateClass = Class.forName("com.belnolio.datareport.SensorsDataPrivate");
            Method trackViewOnClickMethod = sensorsDataPrivateClass.getDeclaredMethod("trackViewOnClick", View.class);
            trackViewOnClickMethod.setAccessible(true);
            trackViewOnClickMethod.invoke(null, view);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because a window feature cannot be
        // requested once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_qr, null);
        setContentView(contentView);

        // Resolves the activity from the dialog context if the constructor found none. It is then
        // registered as owner so hostForShare can reach it through getOwnerActivity.
        if (mActivity == null) {
            mActivity = resolveFragmentActivity(getContext());
        }
        if (mActivity != null) {
            setOwnerActivity(mActivity);
        }

        // The root fills the whole window because of the MATCH_PARENT layout below. A tap that no
        // child button handles lands here and counts as a backdrop cancel.
        contentView.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            dispatchShareDetail(SHARE_CH_DIALOG_BACKDROP, "cancel");
            dismiss();
        });
        contentView.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_cancel", "取消", "取消"));
        // A transparent window background at full-screen size leaves everything drawn on screen to
        // the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Starts the thumbnail load early so preloadedShareThumb can be ready when a share button
        // is tapped. If it is not ready yet, the share gets a null bitmap together with
        // shareThumbUrl.
        preloadCompressedBusinessThumb();

        ShadowButton btnQrCancel = contentView.findViewById(R.id.btn_dialog_qr_cancel);
        btnQrCancel.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_cancel", "取消", "取消"));
        btnQrCancel.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            dispatchShareDetail(SHARE_CH_DIALOG_CANCEL, "cancel");
            dismiss();
        });

        View btnQrWechatFriend = contentView.findViewById(R.id.btn_dialog_qr_wechat_friend);
        btnQrWechatFriend.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_wechat_session", "微信", "微信"));
        btnQrWechatFriend.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            // All four share buttons follow the same pattern. They are unavailable when
            // needDownload is false; otherwise they run a deferred share whose payload depends on
            // posterMode.
            if (!needDownload) {
                dispatchShareDetail(SHARE_CH_ACTION_UNAVAILABLE, "error");
                dismiss();
                return;
            }
            postShareThenDismiss(SHARE_CH_WECHAT_FRIEND, () -> {
                // The host is looked up again because it may have changed state between the tap
                // and this posted run.
                FragmentActivity host = hostForShare();
                if (host == null) {
                    return;
                }
                if (posterMode) {
                    // Poster mode shares a snapshot of the cover view. If that view has zero size,
                    // view2Bitmap throws, and postShareThenDismiss catches it and reports "error".
                    ShareUtils.shareImageToWechat(host,
                            view2Bitmap(contentView.findViewById(R.id.cl_cover)),
                            "", null, umShareDetailListener(SHARE_CH_WECHAT_FRIEND));
                } else {
                    // Link mode passes both the compressed bitmap, which may still be null, and
                    // the thumbnail URL.
                    ShareUtils.shareUrlToWechatApp(host,
                            shareResponse.getPage(),
                            shareResponse.getTitle(),
                            preloadedShareThumb,
                            shareThumbUrl,
                            shareResponse.getUserName(),
                            umShareDetailListener(SHARE_CH_WECHAT_FRIEND));
                }
            });
        });

        View btnQrWechatLine = contentView.findViewById(R.id.btn_dialog_qr_wechat_line);
        btnQrWechatLine.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_wechat_timeline", "朋友圈", "朋友圈"));
        btnQrWechatLine.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            if (!needDownload) {
                dispatchShareDetail(SHARE_CH_ACTION_UNAVAILABLE, "error");
                dismiss();
                return;
            }
            postShareThenDismiss(SHARE_CH_WECHAT_MOMENTS, () -> {
                FragmentActivity host = hostForShare();
                if (host == null) {
                    return;
                }
                if (posterMode) {
                    // Same payload choice as the friend button, sent through the moments entry
                    // points of ShareUtils.
                    ShareUtils.shareImageToWechatLine(host,
                            view2Bitmap(contentView.findViewById(R.id.cl_cover)),
                            "", null, umShareDetailListener(SHARE_CH_WECHAT_MOMENTS));
                } else {
                    ShareUtils.shareUrlToWechatCircle(host,
                            shareResponse.getPage(),
                            shareResponse.getTitle(),
                            preloadedShareThumb,
                            shareThumbUrl,
                            shareResponse.getUserName(),
                            umShareDetailListener(SHARE_CH_WECHAT_MOMENTS));
                }
            });
        });

        View btnQrQq = contentView.findViewById(R.id.btn_dialog_qr_qq);
        btnQrQq.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_qq", "QQ", "QQ"));
        btnQrQq.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            if (!needDownload) {
                dispatchShareDetail(SHARE_CH_ACTION_UNAVAILABLE, "error");
                dismiss();
                return;
            }
            postShareThenDismiss(SHARE_CH_QQ, () -> {
                FragmentActivity host = hostForShare();
                if (host == null) {
                    return;
                }
                if (posterMode) {
                    // Same payload choice as the friend button, sent through the QQ entry points
                    // of ShareUtils.
                    ShareUtils.shareImageToQQ(host,
                            view2Bitmap(contentView.findViewById(R.id.cl_cover)),
                            "", null, umShareDetailListener(SHARE_CH_QQ));
                } else {
                    ShareUtils.shareUrlToQQApp(host,
                            shareResponse.getPage(),
                            shareResponse.getTitle(),
                            preloadedShareThumb,
                            shareThumbUrl,
                            shareResponse.getUserName(),
                            umShareDetailListener(SHARE_CH_QQ));
                }
            });
        });

        View btnQrQqZone = contentView.findViewById(R.id.btn_dialog_qr_qq_zone);
        btnQrQqZone.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_qzone", "QQ空间", "QQ空间"));
        btnQrQqZone.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            if (!needDownload) {
                dispatchShareDetail(SHARE_CH_ACTION_UNAVAILABLE, "error");
                dismiss();
                return;
            }
            postShareThenDismiss(SHARE_CH_QZONE, () -> {
                FragmentActivity host = hostForShare();
                if (host == null) {
                    return;
                }
                if (posterMode) {
                    // Same payload choice as the friend button, sent through the QQ zone entry
                    // points of ShareUtils.
                    ShareUtils.shareImageToQZONE(host,
                            view2Bitmap(contentView.findViewById(R.id.cl_cover)),
                            "", null, umShareDetailListener(SHARE_CH_QZONE));
                } else {
                    ShareUtils.shareUrlToQQZone(host,
                            shareResponse.getPage(),
                            shareResponse.getTitle(),
                            preloadedShareThumb,
                            shareThumbUrl,
                            shareResponse.getUserName(),
                            umShareDetailListener(SHARE_CH_QZONE));
                }
            });
        });

        View btnQrCopy = contentView.findViewById(R.id.btn_dialog_copy);
        btnQrCopy.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_copy_link", "复制链接", "复制链接"));
        btnQrCopy.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            // Copy runs at once, without a host activity. It reports success or error depending
            // only on whether the clipboard service was available.
            ClipData clipData = ClipData.newPlainText("视听甘肃", shareResponse.getPage());
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.toast("复制成功～");
                dispatchShareDetail(SHARE_CH_COPY_LINK, "success");
            } else {
                ToastUtil.toast("复制失败～");
                dispatchShareDetail(SHARE_CH_COPY_LINK, "error");
            }
            // The dialog closes after either outcome.
            dismiss();
        });

        TextView tvTitle1 = contentView.findViewById(R.id.txt_title1);
        TextView tvTitle2 = contentView.findViewById(R.id.txt_title2);
        ImageView imgCover = contentView.findViewById(R.id.img_cover);
        ImageView imgQr = contentView.findViewById(R.id.qr_code);

        // Title, author, cover and QR images are filled in only when needDownload is true.
        // Otherwise the poster button is hidden and these views keep what the layout gives them.
        if (needDownload) {
            tvTitle1.setText(shareResponse.getTitle());
            tvTitle2.setText(shareResponse.getUserName());
            contentView.findViewById(R.id.btn_dialog_qr_download).setVisibility(View.VISIBLE);
            Glide.with(contentView.getContext()).asBitmap().load(shareResponse.getThumb()).into(imgCover);
            Glide.with(contentView.getContext()).asBitmap().load(shareResponse.getQrCodeUrl()).into(imgQr);
        } else {
            contentView.findViewById(R.id.btn_dialog_qr_download).setVisibility(View.GONE);
        }

        View btnQrDownload = contentView.findViewById(R.id.btn_dialog_qr_download);
        btnQrDownload.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_poster", "生成图片", "生成图片"));
        // Entering poster mode shows the save button, the moments button and the cover card, and
        // hides the poster button itself, so it can be tapped only once per dialog.
        btnQrDownload.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            contentView.findViewById(R.id.btn_dialog_save).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.btn_dialog_qr_wechat_line).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.btn_dialog_qr_download).setVisibility(View.GONE);
            contentView.findViewById(R.id.cl_cover).setVisibility(View.VISIBLE);
            posterMode = true;
            dispatchShareDetail(SHARE_CH_POSTER_MODE, "success");
        });

        View btnDialogSave = contentView.findViewById(R.id.btn_dialog_save);
        btnDialogSave.setTag(R.id.spm_business_args_tag, buildSharePanelSpmArgs("share_poster", "保存图片", "保存图片"));
        btnDialogSave.setOnClickListener(dialogView -> {
            reportSharePanelClick(dialogView);
            // Saving needs a usable host for the permission request. Without one, only a toast is
            // shown and nothing is reported.
            FragmentActivity host = hostForShare();
            if (host == null) {
                ToastUtil.toast("当前页面不可用，请返回后再试");
                return;
            }
            // The callback returns null because the Kotlin function type it implements expects a
            // return value.
            PermissionExtKt.getPermission(host, PermissionConfig.INSTANCE.getREAD_WRITE_EXTERNAL_STORAGE(),
                    (granted, permission, permissionName) -> {
                        if (granted) {
                            // The snapshot is taken here on the UI thread; saveImage moves only
                            // the file write to a background thread.
                            saveImage(view2Bitmap(contentView.findViewById(R.id.cl_cover)), "share_image.jpg");
                        } else {
                            Toast.makeText(host, "无法获取存储权限!", Toast.LENGTH_SHORT).show();
                            dispatchShareDetail(SHARE_CH_SAVE_IMAGE, "error");
                        }
                        return null;
                    });
        });

        // Runs after the needDownload branch, so these GONE settings override the visibility set
        // there.
        if (onlyShowWechat) {
            contentView.findViewById(R.id.btn_dialog_qr_wechat_line).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_dialog_qr_download).setVisibility(View.GONE);
        }
    }

    /** 预加载分享缩略图并经 ShareUtils 压缩 */
    private void preloadCompressedBusinessThumb() {
        // A null or empty URL skips the load and leaves preloadedShareThumb null.
        if (TextUtils.isEmpty(shareThumbUrl)) {
            return;
        }
        Glide.with(getContext()).asBitmap().load(shareThumbUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Only the bitmap prepared by ShareUtils is stored, never the raw loaded one.
                preloadedShareThumb = ShareUtils.prepareShareThumbBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Builds the analytics args attached to each button, and LinkedHashMap keeps the keys in
     * insertion order. sharePoints fills spm_points, destId and element_key, and elementName fills
     * destName and element_name. Content fields are added only when they are non-empty. For
     * example, a page whose query holds resourceId=42 adds resourceId and content_id, both set to
     * "42".
     */
    private Map<String, Object> buildSharePanelSpmArgs(String sharePoints, String elementName, String shareChannelName) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("spm_area", "share_panel");
        args.put("spm_points", sharePoints);
        args.put("destId", sharePoints);
        args.put("destName", elementName);
        args.put("element_name", elementName);
        args.put("element_type", "button");
        args.put("element_key", sharePoints);
        args.put("share_channel_name", shareChannelName);
        if (shareResponse != null) {
            String contentName = shareResponse.getTitle();
            if (!TextUtils.isEmpty(contentName)) {
                args.put("content_name", contentName);
            }
            String contentShowType = shareResponse.getContentShowType();
            if (!TextUtils.isEmpty(contentShowType)) {
                args.put("contentShowType", contentShowType);
                args.put("content_type", contentShowType);
            }
            String resourceId = extractQueryParam(shareResponse.getPage(), "resourceId");
            if (!TextUtils.isEmpty(resourceId)) {
                args.put("resourceId", resourceId);
                args.put("content_id", resourceId);
            }
        }
        return args;
    }

    /**
     * Returns null for an empty url, key or value. It also returns null when parsing or
     * getQueryParameter throws, as getQueryParameter does for an opaque URI with no hierarchical
     * part.
     */
    private String extractQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            String value = uri.getQueryParameter(key);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Writes the bitmap through ImageUtil on an io thread and handles the Boolean result on the
     * main thread. Observable.just("") only serves as a one-item trigger for map.
     */
    private void saveImage(Bitmap bitmap, String fileName) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(o -> ImageUtil.saveBitmapToGallery(getContext(), bitmap, fileName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Boolean>(getContext()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Any result other than TRUE is reported as a failure.
                        if (Boolean.TRUE.equals(aBoolean)) {
                            ToastUtil.toast("保存图片成功");
                            dispatchShareDetail(SHARE_CH_SAVE_IMAGE, "success");
                        } else {
                            ToastUtil.toast("保存图片失败");
                            dispatchShareDetail(SHARE_CH_SAVE_IMAGE, "error");
                        }
                        // Qualified so the call targets the dialog explicitly from inside the
                        // anonymous observer.
                        CustomerShareDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        dispatchShareDetail(SHARE_CH_SAVE_IMAGE, "error");
                        CustomerShareDialog.this.dismiss();
                    }
                });
    }

    /**
     * For an ImageView showing a BitmapDrawable, returns that drawable's own bitmap instance.
     * Otherwise it renders the view onto a new white ARGB_8888 bitmap of the view's current size.
     * The view must have nonzero width and height, since Bitmap.createBitmap rejects zero
     * dimensions.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // The white fill comes first so transparent parts of the view come out white in the
            // snapshot.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        }
        return bitmap;
    }
}
