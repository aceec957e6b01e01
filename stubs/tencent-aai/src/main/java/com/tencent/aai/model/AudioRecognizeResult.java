// Stand-in for Tencent ASR's com.tencent.aai.model.AudioRecognizeResult (vendor repo only): the
// recognised text.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;

    public AudioRecognizeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
