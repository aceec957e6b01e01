/*
 * Runs one publish at a time through the shared INSTANCE. startPublish takes the publishing slot
 * and uploads any source files through IUpload, then send posts the post body with the uploaded
 * URLs to createUgc. finish frees the slot and reports to the progress listener, whether the
 * publish succeeded, failed or was stopped by cancelPublish. The listener is read at each
 * callback, so setProgressListener can swap it while a publish runs.
 */
package com.zenbefen.android.gstv.service.publish;

import com.alibaba.fastjson.JSON;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.PublishInfo;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.publish.ProgressListener;
import com.zenbefen.evterio.base.service.upload.IUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes one post (or feedback) at a time: uploads its pictures or video (IUpload), then sends
 * the post with the files' URLs. The progress listener follows the upload.
 */
public class PublishImpl implements IPublish {

    private static final PublishImpl INSTANCE = new PublishImpl();

    private ProgressListener progressListener;
    private PublishInfo publishing;

    public static PublishImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void startPublish(final PublishInfo info) {
        // A second startPublish while one is running is dropped without notice; callers can check
        // isPublishing first.
        if (publishing != null) {
            return;
        }
        publishing = info;
        final List<String> files = info.getSource();
        if (files == null || files.isEmpty()) {
            // With no files the upload step is skipped, and the post is sent with an empty urls
            // list.
            send(info, new ArrayList<String>());
            return;
        }
        final IUpload upload = IService.getService(IUpload.class);
        // Any type other than VIDEO is uploaded as images.
        final IUpload.SrcType type = info.getType() == PublishInfo.PublishType.VIDEO ? IUpload.SrcType.VIDEO : IUpload.SrcType.IMAGE;
        upload.addUploadProgressListener(new IUpload.UploadProgressListener() {
            @Override
            public void onProgress(long current, long total, int uploadedCount) {
                if (progressListener != null && total > 0) {
                    // The percentage is computed in long arithmetic before the int cast, and the
                    // total > 0 check avoids dividing by zero. For example, 3 MB sent of 12 MB
                    // gives 3*100/12 = 25, whereas 3/12*100 would give 0 in integer division.
                    progressListener.updateProgress((int) (current * 100 / total), uploadedCount, files, files.size());
                }
            }
        });
        upload.addUploadStatusListener(new IUpload.UploadStatusListener() {
            @Override
            public void onSuccess(IUpload.SrcType srcType, List<String> urls) {
                // The uploaded URLs, not the local paths, are what send places in the body.
                send(info, urls);
            }

            @Override
            public void onError(IUpload.SrcType srcType, String msg) {
                // An upload error ends the publish as a failure without sending the post.
                finish(false, false);
            }
        });
        upload.upload(type, files);
    }

    private void send(PublishInfo info, List<String> urls) {
        String url = OnAirConsts.publicUrl() + "api/xy/toc/v1/createUgc" + OnAirConsts.faBuAppCode();
        // fastjson turns the PublishInfo bean into a JSONObject, so the cast holds. put then adds
        // urls, replacing any property of that name.
        com.alibaba.fastjson.JSONObject body = (com.alibaba.fastjson.JSONObject) JSON.toJSON(info);
        body.put("urls", urls);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                // Success needs a reply that parses with code 0; the first argument false marks
                // the end as not canceled.
                finish(false, result != null && result.getIntValue("code") == 0);
            }

            @Override
            public void onResponseError(Throwable ex) {
                finish(false, false);
            }
        });
    }

    private void finish(boolean canceled, boolean success) {
        // The slot is freed before the listener runs, so complete or uploadSuccess may start the
        // next publish.
        publishing = null;
        if (progressListener != null) {
            progressListener.complete(canceled);
            // A canceled publish reports only complete(true); uploadSuccess is skipped.
            if (!canceled) {
                progressListener.uploadSuccess(success);
            }
        }
    }

    @Override
    public void cancelPublish() {
        IUpload upload = IService.getService(IUpload.class);
        if (upload != null) {
            upload.cancelUpload();
        }
        // finish does not check publishing, so the listener hears complete(true) even when no
        // publish was running.
        finish(true, false);
    }

    @Override
    public boolean isPublishing() {
        return publishing != null;
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public PublishInfo.PublishType getPublishType() {
        // Null when no publish is running.
        return publishing == null ? null : publishing.getType();
    }
}
