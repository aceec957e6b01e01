/*
 * Shows an app update prompt with the new and current version names and scrollable release notes,
 * and either sends the user to a store URL or downloads and installs an APK. The constructor
 * builds the views, and setViewData must be called before showing, since it fills the texts, sets
 * cancelability and wires the update button. Downloads run through Aria with this dialog as the
 * listener, registered in onStart and unregistered in onStop, and its callbacks drive the button
 * label and clickability. apkDownloadPathTemp holds the target file while downloading and is
 * copied to apkDownloadPath on completion, which later clicks check to go straight to install.
 */
package com.belnolio.webApplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.belnolio.comon.util.AppUtil;
import com.belnolio.comon.util.DialogUtil;
import com.belnolio.comon.util.LogUtil;
import com.belnolio.comon.util.ToastUtil;
import com.belnolio.comon.util.ValidateUtils;
import com.belnolio.webApplication.R;
import com.belnolio.webApplication.net.bean.AppVersionEntity;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.File;
import java.util.Objects;

import permission.PermissionConfig;
import permission.PermissionExtKt;

/**
 * Implements DownloadTaskListener so Aria reports task events for downloads started in downLoad
 * back to this instance.
 */
public class AppUpdateDialog extends Dialog implements DownloadTaskListener {
    private TextView txt_new_version_name;
    private TextView txt_now_version_name;
    private TextView txt_version_desc;
    private ShadowButton sbt_cancel;
    private ShadowButton sbt_update;
    private FragmentActivity mContext;
    /**
     * Set only when a download completes; null means no finished file for the current version
     * data, so a click starts a download.
     */
    private String apkDownloadPath;
    /**
     * Target path of the download in progress; promoted to apkDownloadPath only on completion.
     */
    private String apkDownloadPathTemp;
    /**
     * Subdirectory created under the app-specific external files directory to hold downloaded
     * packages.
     */
    public static final String DOWNLOAD_FOLDER_NAME = "belnolio/apkfile";

    public AppUpdateDialog(@NonNull FragmentActivity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Runs in the constructor so every view field exists before setViewData touches it.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so Aria callbacks reach this dialog only while it is
        // started.
        Aria.download(this).register();
    }

    @Override
    protected void onStop() {
        Aria.download(this).unRegister();
        super.onStop();
    }

    private String getCurrentVersionName() {
        try {
            // Reads this app's own versionName; a NameNotFoundException yields an empty string, so
            // the label shows only its prefix.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_app_update);
        ImageView img_top_layout = findViewById(R.id.img_top_layout);

        // Loads a remote header image, using the bundled update drawable as placeholder and as
        // fallback on error.
        Glide.with(mContext)
                .load("https://cdn.example/updateimg/updateimg.png")
                .placeholder(R.drawable.icon_apk_update)
                .error(R.drawable.icon_apk_update)
                .into(img_top_layout);
        txt_new_version_name = findViewById(R.id.txt_new_version_name);
        txt_now_version_name = findViewById(R.id.txt_now_version_name);
        txt_version_desc = findViewById(R.id.txt_version_desc);
        // Lets long release notes scroll inside the TextView instead of being cut off.
        txt_version_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        sbt_cancel = findViewById(R.id.sbt_cancel);
        sbt_update = findViewById(R.id.sbt_update);

        sbt_cancel.setOnClickListener(v -> {
            dismiss();
        });

    }

    public void setViewData(AppVersionEntity appVersionEntity) {

        // Only a value of exactly 1 forces the update; 0, 2 or any other value leaves it optional.
        boolean forceUpdate = appVersionEntity.getForceUpdate() == 1;
        // A forced update blocks the back key and outside taps and hides cancel, leaving only the
        // update button.
        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(!forceUpdate);
        if (forceUpdate) {
            sbt_cancel.setVisibility(View.GONE);
        } else {
            sbt_cancel.setVisibility(View.VISIBLE);
        }
        txt_now_version_name.setText("当前版本 v " + getCurrentVersionName());
        txt_new_version_name.setText("v " + appVersionEntity.getVersionNumber());
        txt_version_desc.setText(appVersionEntity.getVersionDesc());
        // Resets label and clickability so a reused dialog does not keep the state left by an
        // earlier download.
        sbt_update.setText("立即升级");
        sbt_update.setClickable(true);

        // Cleared so a file finished for earlier data is not installed for new version data.
        apkDownloadPath = null;

        // A non-empty store URL wins; the package URL is then never used.
        if (ValidateUtils.isNotEmptyString(appVersionEntity.getStoreUrl())) {
            //跳转商店
            sbt_update.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appVersionEntity.getStoreUrl()));
                mContext.startActivity(intent);
                // With a forced update the dialog stays up after opening the store, so it is still
                // shown on return.
                if (!forceUpdate) {
                    dismiss();
                }
            });

        } else {
            //安装包安装
            sbt_update.setOnClickListener(v -> {
                // After a completed download, clicks go straight to install instead of downloading
                // again.
                if (ValidateUtils.isNotEmptyString(apkDownloadPath)) {
                    // Open Apk Install Intent
                    installApk(mContext, new File(apkDownloadPath));
                } else {
                    //获取读写文件权限
                    if (ValidateUtils.isEmptyString(appVersionEntity.getPackageUrl())) {
                        ToastUtil.toast("下载地址无效");
                        return;
                    }
                    // Asks for storage read/write permission; the callback receives whether all
                    // requested permissions were granted.
                    PermissionExtKt.getPermission(mContext, PermissionConfig.INSTANCE.getREAD_WRITE_EXTERNAL_STORAGE(),
                            ((isAllGranted, permissions, rejectedList) -> {
                                if (isAllGranted) {
                                    sbt_update.setText("正在更新...");
                                    // Disabled so repeated taps cannot start a second download;
                                    // onTaskFail and onTaskComplete re-enable it.
                                    sbt_update.setClickable(false);
                                    downLoad(appVersionEntity.getPackageUrl());
                                } else {
                                    // On denial, offers a confirm dialog whose positive action
                                    // opens this app's details settings so the user can grant
                                    // storage access.
                                    DialogUtil.showConfirmDialog(mContext, "温馨提示", "当前功能需要允许文件存储权限", "去设置", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            //打开权限设置项
                                            Intent intent = new Intent();
                                            // NEW_TASK is needed because the settings screen is
                                            // started from the application context, not an
                                            // activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                            AppUtil.getApp().startActivity(intent);
                                        }
                                    }, "取消");
                                }
                                // The callback is a Kotlin function type, so the Java lambda must
                                // return a value; null stands in for Unit.
                                return null;
                            }));
                }
            });
        }
    }

    private void downLoad(String url) {

        // requireNonNull turns an unavailable external files directory into an immediate
        // NullPointerException; mkdirs creates the folder on first use.
        String apkDownloadDir = Objects.requireNonNull(mContext.getExternalFilesDir(DOWNLOAD_FOLDER_NAME)).getAbsolutePath();
        File file = new File(apkDownloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // File name is the text after the URL's last slash, e.g. a URL ending in /pkg/app.apk
        // saves to apkDownloadDir + "/app.apk"; a URL ending in a slash gives an empty name.
        apkDownloadPathTemp = apkDownloadDir + "/" + url.substring(url.lastIndexOf("/") + 1);
        // create starts the task; progress and results arrive through the listener registered in
        // onStart.
        Aria.download(this)
                .load(url)     //读取下载地址
                .setFilePath(apkDownloadPathTemp) //设置文件保存的完整路径
                .create();   //启动下载
    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskStart(DownloadTask task) {
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        // Percentage of the current task, shown on the button as it runs.
        int p = task.getPercent();
        LogUtil.e("downloadFile", "onDownloading=" + p);
        sbt_update.setText("正在更新" + p + "%");
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
    }

    @Override
    public void onTaskStop(DownloadTask task) {
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        //在主线程中提示错误信息
        mContext.runOnUiThread(() -> {
            LogUtil.e("AppUpdateDialog", "apk download fail: " + (e != null ? e.getMessage() : "unknown"));
            ToastUtil.toast("下载失败，请检查网络后重试");
            sbt_update.setText("立即升级");
            // Restores the button so the user can retry the download.
            sbt_update.setClickable(true);
        });
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        ToastUtil.toast("下载完成：" + task.getEntity().getFileName());
        // Published only now, so a partly written file is never offered for install by a later
        // click.
        apkDownloadPath = apkDownloadPathTemp;
        // Installs right away; the button then invites another tap in case the install is
        // cancelled or needs permission first.
        installApk(mContext, new File(apkDownloadPathTemp));
        sbt_update.setText("点击安装");
        sbt_update.setClickable(true);
    }

    private void installApk(Context context, File file) {
        // On Android 8.0+ without install permission, opens the unknown-sources screen and
        // returns; the next tap retries install because apkDownloadPath is already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // Android 8.0+ requires USER to grant "Install unknown apps" permission. Open settings and guide the user.
            try {
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settingsIntent);
            } catch (Exception e) {
                LogUtil.e("AppUpdateDialog", "open install settings: " + e.getMessage());
            }
            ToastUtil.toast("请允许本应用「安装未知应用」后，再次点击安装");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Starts only if some activity handles the package intent, avoiding
        // ActivityNotFoundException.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
        } else {
            ToastUtil.toast("未找到可用的安装程序");
        }
    }
}
