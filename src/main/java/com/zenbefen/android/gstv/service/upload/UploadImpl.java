/*
 * Uploads either one video or a batch of images, one after another, and reports progress and a
 * final success or error to the listeners registered on the shared singleton. Images work as a
 * queue: the head of files is uploaded, and the shared response callback removes it and starts the
 * next one until the number of successes reaches the expected count. A failure lowers the expected
 * count, so the batch can still finish with the images that did succeed. An error is reported when
 * every file has failed or a returned image URL is not http. All state lives in instance fields
 * that each upload call resets, so a new call during a batch changes the counters that batch
 * relies on.
 */
package com.zenbefen.android.gstv.service.upload;

import android.text.TextUtils;
import android.util.Log;

import com.evterio.usercenter.widget.timeselector.Utils.TextUtil;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.ProgressCallback;
import com.zenbefen.evterio.base.service.upload.IUpload;
import com.zenbefen.evterio.base.upload.UploadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadImpl implements IUpload {

    private static final String TAG = UploadImpl.class.getSimpleName();
    private static final String VIDEO_CANCEL_TAG = "VIDEO_CANCEL_TAG";
    private static final String IMAGE_CANCEL_TAG = "IMAGE_CANCEL_TAG";
    private IUpload.UploadStatusListener statusListener;
    private IUpload.UploadProgressListener progressListener;
    /**
     * Successes so far in the current batch, also passed to the progress listener as the current
     * file's index.
     */
    private int uploadCount = 0;
    private int expectedCount = 0;//上传的文件个数
    /**
     * This holds the caller's own list, not a copy, and entries are removed from its head as files
     * finish, so the caller's list shrinks too.
     */
    private List<String> files;
    private List<String> mUploadImageList;
    private List<String> mUploadVideoList;
    private IUpload.SrcType currentUploadSrcType;

    private static class UploadImplHolder {
        /**
         * Holder-class idiom: the instance is created lazily on first getInstance, and class
         * loading makes that creation thread-safe.
         */
        public static final UploadImpl INSTANCE = new UploadImpl();
    }

    public static UploadImpl getInstance() {
        return UploadImplHolder.INSTANCE;
    }

    private UploadImpl() {
    }

    @Override
    public void upload(IUpload.SrcType type, List<String> list) {
        currentUploadSrcType = type;
        uploadCount = 0;
        expectedCount = list != null ? list.size() : 0;
        if (type == IUpload.SrcType.VIDEO) {
            // Only the first path is uploaded for a video, so at most one file is expected.
            expectedCount = expectedCount > 0 ? 1 : 0;
            mUploadVideoList = new ArrayList<>();
            // An empty or null list gives an empty path, and uploadVideo then returns without a
            // request or any listener call.
            uploadVideo((list != null && list.size() > 0) ? (list.get(0)) : "");
        } else {
            files = list;
            mUploadImageList = new ArrayList<>();
            // With a null or empty list no request is sent and no listener is called.
            startUploadImg();
        }

    }

    @Override
    public void cancelUpload() {
        // Only requests under the video tag are cancelled.
        DefaultHttpManager.getInstance().canncel(VIDEO_CANCEL_TAG);
    }


    private void startUploadImg() {
        if (files != null && files.size() > 0) {
            uploadImages(files.get(0));
        }
    }


    @Override
    public void addUploadStatusListener(IUpload.UploadStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void addUploadProgressListener(IUpload.UploadProgressListener listener) {
        progressListener = listener;
    }

    private void uploadImages(String path) {
        // The response goes to the shared defaultHttpCallback, which continues the batch.
        UploadUtils.uploadFile(IMAGE_CANCEL_TAG, path, defaultHttpCallback, new ProgressCallback() {
            @Override
            public void transferred(long l, long l1) {
                if (progressListener != null) {
                    progressListener.onProgress(l, l1, uploadCount);
                }
            }
        });
    }

    /**
     * Shared by video and image uploads. It tells them apart by whether the returned URL ends in
     * mp4.
     */
    private DefaultHttpCallback defaultHttpCallback = new DefaultHttpCallback<String>() {

        @Override
        public void handleResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getBoolean("status")) {
                    String path = object.getString("url");
                    if (path.toLowerCase().endsWith("mp4")) {
                        mUploadVideoList.add(path);
                    } else {
                        files.remove(0);
                        // A non-http URL ends the whole batch: the counter resets and an error is
                        // reported without starting the next file.
                        if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
                            mUploadImageList.add(path);
                        } else {
                            uploadCount = 0;
                            if (isNotNull(statusListener)) {
                                statusListener.onError(currentUploadSrcType, "上传失败");
                            }
                            return;
                        }
                    }
                    uploadCount++;
                    // For example, with 3 images the third success makes uploadCount 3, equal to
                    // expectedCount 3, and the collected list is delivered. Otherwise the next
                    // queued file starts.
                    if (uploadCount == expectedCount) {
                        if (isNotNull(statusListener)) {
                            if (currentUploadSrcType == SrcType.IMAGE) {
                                statusListener.onSuccess(currentUploadSrcType, mUploadImageList);
                            } else {
                                statusListener.onSuccess(currentUploadSrcType, mUploadVideoList);
                            }
                        }
                        uploadCount = 0;
                    } else {
                        startUploadImg();
                    }
                } else {
                    // A failed file lowers the expected count; an image batch then goes on with
                    // the next file.
                    handleUploadError();
                }
            } catch (Exception e) {
                // A response that cannot be parsed is treated the same as a failed upload.
                handleUploadError();
                Log.e(TAG, "upload success, but response parser error!");
            }
        }

        @Override
        public void onResponseError(Throwable ex) {
            handleUploadError();
            Log.e(TAG, "upload error, response error");
        }
    };

    /**
     * Trace with 3 images where the first fails: expectedCount drops to 2, the head is removed,
     * and uploadCount 0 is not 2, so the next file starts. Two later successes then deliver two
     * URLs. A single video goes from 1 to 0 and reports an error.
     */
    private void handleUploadError() {
        expectedCount--;
        if (expectedCount == 0) {
            if (isNotNull(statusListener)) {
                statusListener.onError(currentUploadSrcType, "上传失败");
            }
        } else if (currentUploadSrcType == SrcType.IMAGE) {
            if (files != null && files.size() > 0) {
                files.remove(0);
            }
            // Covers a failure on the last file. For example, two successes and a failing third
            // give expectedCount 2 equal to uploadCount 2, so the two URLs are delivered.
            if (uploadCount == expectedCount) {
                if (isNotNull(statusListener)) {
                    statusListener.onSuccess(currentUploadSrcType, mUploadImageList);
                }
                uploadCount = 0;
            } else {
                startUploadImg();
            }
        }
    }

    private void uploadVideo(String path) {
        // An empty path sends no request and calls no listener.
        if (TextUtil.isEmpty(path)) {
            return;
        }
        UploadUtils.uploadFile(VIDEO_CANCEL_TAG, path, defaultHttpCallback, new ProgressCallback() {
            @Override
            public void transferred(long l, long l1) {
                if (progressListener != null) {
                    progressListener.onProgress(l, l1, uploadCount);
                }
            }
        });
    }


    /**
     * 检测是否null [true:不为空]
     *
     * @param object 需要判null的对象
     * @return true <br> false
     */
    private boolean isNotNull(Object object) {
        return object != null ? true : false;
    }
}
