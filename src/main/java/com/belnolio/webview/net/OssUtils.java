/*
 * Uploads a local file to Alibaba Cloud OSS using short-lived STS credentials, and fetches fresh
 * credentials from the backend when the caller's are missing, unreadable or expired. Control runs
 * from startUploadFile, through setProvider when a new token is needed, into setOSS and then
 * startUpload, and the outcome reaches the caller through UpLoadCallback. The singleton's file and
 * isTemporary fields carry the upload target between these steps, so startUpload only works after
 * startUploadFile has set them.
 */
package com.belnolio.webview.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.priredex.network.net.bean.GlobalNetDataHolder;
import com.priredex.network.net.bean.UserInfoBean;
import com.belnolio.comon.rx.observer.BaseHttpObserver;
import com.belnolio.comon.util.LogUtil;
import com.belnolio.comon.util.SPUtils;
import com.belnolio.webview.net.bean.OSSUploadFile;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds the file and mode of the latest startUploadFile call, so startUpload uploads whatever was
 * set last on this shared instance. An upload that waits for a new token puts its own back first.
 */
public class OssUtils {
    private File file;
    private String objectKey = "";
    private boolean isTemporary = false;
    /**
     * Host names of the two OSS regions that setOSS can target.
     */
    public static final String endpoint = "oss-cn-shenzhen.aliyuncs.com";
    public static final String photoEndpoint = "oss-cn-shanghai.aliyuncs.com";
    public static final String bucket = "belnolio-media-edit";
    /**
     * spName and spKey are the store name and key under which setProvider saves each freshly
     * fetched token through SPUtils.
     */
    public static String spName = "osstoken2";
    public static String spKey = "osstokenkey2";

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static OssUtils single = null;

    public static OssUtils getInstance() {
        if (single == null) {
            synchronized (OssUtils.class) {
                if (single == null) {
                    single = new OssUtils();
                }
            }
        }
        return single;
    }

    /**
     * Uses the given token only while the current time is before its expiration, and otherwise
     * fetches a new one first. For example, an expiration one minute ahead goes straight to
     * setOSS, while one a minute past goes through setProvider.
     */
    public void startUploadFile(Context context, File file, OSSUploadFile ossUploadFileData, boolean isTemporary, UpLoadCallback upLoadCallback, int type) {
        this.file = file;
        this.isTemporary = isTemporary;
        long curTime = System.currentTimeMillis();
        // A null token object or an empty expiration skips parsing and requests a token at once.
        if (ossUploadFileData == null || TextUtils.isEmpty(ossUploadFileData.getExpiration())) {
            setProvider(context, upLoadCallback,type);
            return;
        }
        String expiration = ossUploadFileData.getExpiration();
        // The expiration is read as local time in the device's default time zone. Text the pattern
        // can't read throws ParseException, which the catch below handles by requesting a new
        // token.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(expiration);
            long expirationTime = date.getTime();
            // Equal times count as expired.
            if (curTime < expirationTime) {
                setOSS(context, ossUploadFileData, upLoadCallback,type);
            } else {
                setProvider(context, upLoadCallback,type);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            setProvider(context, upLoadCallback,type);
        }

    }

    /**
     * Requests a token on an io thread and handles the reply on the main thread.
     * WebHttpServerHolder must already hold a server set through setServer. The current file and
     * mode are copied before the asynchronous request so that the reply uploads this call's file.
     */
    private void setProvider(Context context, UpLoadCallback upLoadCallback,int type) {
        final File pendingFile = file;
        final boolean pendingTemporary = isTemporary;
        WebHttpServerHolder.getInstance().getServer().ossUploadFileToken().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<OSSUploadFile>(context,false) {
                    @Override
                    public void handleResponseData(OSSUploadFile data) {
                        if(data!=null){
                            // Each non-null reply replaces the token stored under spName and
                            // spKey.
                            SPUtils.getInstance().savaObject(context,spName,spKey, data);
                            // Another upload may have started while the token was requested.
                            file = pendingFile;
                            isTemporary = pendingTemporary;
                            setOSS(context, data, upLoadCallback,type);
                        } else {
                            // A null payload is reported as a client failure with a null request,
                            // because no PutObjectRequest exists yet.
                            upLoadCallback.onFailure(null, new ClientException("empty oss token response"), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the base observer's own error handling before the
                        // caller is told.
                        super.onError(e);
                        upLoadCallback.onFailure(null, new ClientException(e), null);
                    }


                });
    }

    /**
     * Builds a new OSS client for every upload from the token's key id, secret and security token.
     */
    private void setOSS(Context context, OSSUploadFile ossUploadFileData, UpLoadCallback upLoadCallback, int type) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossUploadFileData.getAccessKeyId(), ossUploadFileData.getAccessKeySecret(), ossUploadFileData.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(20); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setHttpDnsEnable(true);

        conf.setUserAgentMark("customUserAgent");
        OSS oss = null;
        // type 1 selects endpoint, and any other value selects photoEndpoint.
        if(type==1){
            oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        }else {
            oss = new OSSClient(context.getApplicationContext(), photoEndpoint, credentialProvider, conf);
        }

        // Runs on every call to setOSS, so SDK logging is turned on again for each upload.
        OSSLog.enableLog();
        startUpload(oss, ossUploadFileData, upLoadCallback);
    }

    /**
     * Builds the object key from the shared file and mode, starts an asynchronous put, and returns
     * the task so the caller can cancel it. It reads this.file, so startUploadFile must have set
     * that field first.
     */
    public OSSAsyncTask startUpload(OSS oss, OSSUploadFile ossUploadFileData, final UpLoadCallback upLoadCallback) {
        // When no user info is held, the current time in milliseconds stands in as the user
        // segment of the key.
        String useId = Calendar.getInstance().getTime().getTime() + "";
        UserInfoBean userInfoBean = GlobalNetDataHolder.getInstance().getUserInfo();
        if(userInfoBean!=null){
            useId = userInfoBean.getUserId();
        }
        // For user 42 and photo.jpg, a temporary upload gets the key tempRoot + day +
        // "/42/photo.jpg" and a permanent one gets appRoot + "42/" + day + "/photo.jpg", where day
        // is the eight digits yyyyMMdd. The root directories are joined directly, so they need
        // their own trailing slash to form a separate segment.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        String date = dayFormat.format(Calendar.getInstance().getTime());
        if (isTemporary) {
            objectKey = ossUploadFileData.getTempRootDirectory() + date + "/" + useId + "/" + file.getName();//生成objectKey
        } else {
            objectKey = ossUploadFileData.getAppRootDirectory() + useId + "/" + date + "/" + file.getName();//生成objectKey
        }
        // The bucket comes from the token response, not from the bucket constant.
        PutObjectRequest put = new PutObjectRequest(ossUploadFileData.getBucketName(), objectKey, file.getPath());

        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> upLoadCallback.onProgress(request, currentSize, totalSize));

        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.d("PutObject", "UploadSuccess");
                // Logs the ETag, request id and server callback body before notifying the caller.
                LogUtil.d("ETag", result.getETag());
                LogUtil.d("RequestId", result.getRequestId());
                LogUtil.d("servercallback", result.getServerCallbackReturnBody());
                upLoadCallback.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
                // The failure is always forwarded after logging, and either exception may be null.
                upLoadCallback.onFailure(request, clientException, serviceException);
            }
        });
        return task;
    }

    /**
     * 上传监听
     */
    public interface UpLoadCallback {
        /**
         * Receives the bytes sent so far and the total size for the put request.
         */
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onSuccess(PutObjectRequest request, PutObjectResult result);

        /**
         * clientException covers local and network errors, and serviceException covers errors
         * returned by OSS. When the token fetch fails, both request and serviceException are null.
         */
        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    /**
     * 取消上传
     *
     * @param task
     */
    private void cancelUpload(OSSAsyncTask task) {
        // A null task is ignored.
        if (task != null) {
            task.cancel();
        }
    }
}
