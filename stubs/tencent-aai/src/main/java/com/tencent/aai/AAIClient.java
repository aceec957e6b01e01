// Stand-in for Tencent's real-time speech recognition SDK (com.tencent.aai, vendor repo only): the
// client the app creates. There is no recognition engine here: a started recognition ends at once
// with a ClientException through the listener's onFailure.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    private boolean released;

    public AAIClient(Context context, int appId, int projectId, String secretId,
                     LocalCredentialProvider credentialProvider) {
    }

    /** stateListener: the SDK's recording-state callback; the app passes none. */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener listener,
                                    Object stateListener, AudioRecognizeConfiguration configuration) {
        if (listener != null && !released) {
            listener.onFailure(request, new ClientException("speech recognition is not available"), null,
                    null);
        }
    }

    public void stopAudioRecognize() {
    }

    public void cancelAudioRecognize() {
    }

    public void release() {
        released = true;
    }
}
