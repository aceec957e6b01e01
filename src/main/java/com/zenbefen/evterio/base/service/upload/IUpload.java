package com.zenbefen.evterio.base.service.upload;

import java.util.List;

/**
 * Uploads local pictures or videos; the listeners hear the progress and the files' new URLs.
 */
public interface IUpload {

    enum SrcType {
        IMAGE, VIDEO
    }

    interface UploadStatusListener {
        void onSuccess(SrcType type, List<String> urls);

        void onError(SrcType type, String msg);
    }

    interface UploadProgressListener {
        void onProgress(long current, long total, int uploadedCount);
    }

    void upload(SrcType type, List<String> list);

    void cancelUpload();

    void addUploadStatusListener(UploadStatusListener listener);

    void addUploadProgressListener(UploadProgressListener listener);
}
