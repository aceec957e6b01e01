/*
 * Sends the version query through DefaultHttpManager and compares the server's versionCode with
 * the installed one. It reports the result and download URL to an optional UpdateCallBack and may
 * show an update dialog. That dialog's confirm button checks the storage permission before queuing
 * the download with the system DownloadManager. A failed request, a non-zero code or a missing
 * data object ends the check silently.
 */
package com.zenbefen.evterio.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * Asks the server for the app's latest version. When it is newer than this one, the callback
 * hears so (with the download URL) and, unless the settings page asked, the user is offered the
 * download; downFile downloads it (DownloadApk installs it).
 */
public class AppUpdateVersion {

    /** Whether a newer version exists, and where to download it. */
    public interface UpdateCallBack {
        void updateDownUrl(boolean isUpdate, String downUrl);
    }

    private final Activity activity;
    /**
     * Optional; it has to be set before the query's answer arrives to be told the result, and null
     * means only the dialog, if any, reacts.
     */
    private UpdateCallBack callBack;

    public AppUpdateVersion(Activity activity) {
        this.activity = activity;
    }

    public void setCallBack(UpdateCallBack callBack) {
        this.callBack = callBack;
    }

    /** fromSettings: the settings page shows the answer itself, so no dialog is offered. */
    public void checkUpdateVersion(final boolean fromSettings) {
        String url = OnAirConsts.publicUrl() + "api/xy/app/v1/queryAppVersion" + OnAirConsts.faBuAppCode();
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSON.parseObject(response);
                // A null parse result, a code other than 0 or no data object all return early,
                // with no callback and no dialog.
                JSONObject data = result == null || result.getIntValue("code") != 0 ? null : result.getJSONObject("data");
                if (data == null) {
                    return;
                }
                final String downUrl = data.getString("downUrl");
                // getIntValue gives 0 when versionCode is absent, so such a reply never counts as
                // an update. Example: server 12 against installed 11 gives true; 11 against 11
                // gives false.
                boolean isUpdate = data.getIntValue("versionCode") > currentVersionCode();
                if (callBack != null) {
                    callBack.updateDownUrl(isUpdate, downUrl);
                }
                // The activity may have finished while the request ran; the dialog is skipped then
                // because it needs a live window.
                if (isUpdate && !fromSettings && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + data.getString("versionName"))
                            .setMessage(data.getString("desc"))
                            .setNegativeButton("以后再说", null)
                            .setPositiveButton("立即更新", (dialog, which) -> {
                                // When the permission is missing, this tap only requests it and
                                // downloads nothing.
                                if (checkStoragePermission(activity)) {
                                    downFile(downUrl);
                                }
                            })
                            .show();
                }
            }

            // Network failures are ignored: neither the callback nor a dialog is triggered.
            @Override
            public void onResponseError(Throwable ex) {
            }
        });
    }

    private long currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // When the app's own package cannot be found, the installed version counts as the
            // largest possible, so no server version is ever newer.
            return Long.MAX_VALUE;
        }
    }

    /** Whether the download may be stored; asks for the permission when not. */
    public boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1 comes back to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    public void downFile(String downUrl) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no download service, nothing is queued and no toast is shown.
        if (dm == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is fixed, so each update download targets the same update.apk in the
        // public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk");
        dm.enqueue(request);
        // The toast confirms only that the download was queued; the system service runs the
        // download and shows its notification on completion.
        ToastUtils.show("正在下载新版本");
    }
}
