/*
 * Builds a multipart form body whose one "file" part streams the file at path through
 * CustomRequestBody, posts it asynchronously on the shared OkHttp client, and passes the outcome
 * to the DefaultHttpCallback. Both OkHttp callbacks run off the main thread, so each callback call
 * is posted to MAIN and runs on the UI thread.
 */
package com.zenbefen.evterio.base.upload;

import android.os.Handler;
import android.os.Looper;

import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.ProgressCallback;
import com.zenbefen.evterio.base.http.retrofit.requestbody.CustomRequestBody;
import com.zenbefen.evterio.base.onair.OnAirConsts;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads one file to the server (multipart "file"); the answer (the file's URL in JSON) comes
 * back on the main thread. The tag lets DefaultHttpManager.canncel stop it.
 */
public class UploadUtils {

    /**
     * Created once with the main looper, so posted results run on the UI thread whichever OkHttp
     * thread delivered them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void uploadFile(String tag, String path, final DefaultHttpCallback<String> callback, ProgressCallback progress) {
        File file = new File(path);
        // file.length() is read once here, while the body is built; for a path that does not exist
        // it is 0.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new CustomRequestBody(path,
                        MediaType.parse("application/octet-stream"), 0, file.length(), progress))
                .build();
        String url = OnAirConsts.publicUrl() + "api/xy/toc/v1/uploadFile" + OnAirConsts.faBuAppCode();
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        DefaultHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onResponseError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string on the OkHttp thread before posting, because it
                // can be read only once and has to be read before close().
                final String text = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                // Closing here releases the connection; the posted lambda uses only the copied
                // text and flag, never the response.
                response.close();
                MAIN.post(() -> {
                    if (ok) {
                        callback.handleResponse(text);
                    } else {
                        // For a non-2xx status the server's body text becomes the error message,
                        // and handleResponse is not called.
                        callback.onResponseError(new IOException("HTTP error " + text));
                    }
                });
            }
        });
    }
}
