// Stand-in for Tencent ASR's com.tencent.aai.audio.data.AudioRecordDataSource (vendor repo only): the
// microphone source handed to a request.
package com.tencent.aai.audio.data;

public class AudioRecordDataSource {
    private final boolean saveAudio;

    public AudioRecordDataSource(boolean saveAudio) {
        this.saveAudio = saveAudio;
    }
}
