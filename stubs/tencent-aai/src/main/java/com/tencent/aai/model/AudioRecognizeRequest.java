// Stand-in for Tencent ASR's com.tencent.aai.model.AudioRecognizeRequest (vendor repo only): the audio
// source and the recognition options the app sets.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;

public class AudioRecognizeRequest {
    private AudioRecordDataSource source;
    private String engineModelType;
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode;
    private int needVad;

    public static class Builder {
        private final AudioRecognizeRequest request = new AudioRecognizeRequest();

        public Builder pcmAudioDataSource(AudioRecordDataSource source) {
            request.source = source;
            return this;
        }

        public Builder setEngineModelType(String type) {
            request.engineModelType = type;
            return this;
        }

        public Builder setFilterDirty(int value) {
            request.filterDirty = value;
            return this;
        }

        public Builder setFilterModal(int value) {
            request.filterModal = value;
            return this;
        }

        public Builder setFilterPunc(int value) {
            request.filterPunc = value;
            return this;
        }

        public Builder setConvert_num_mode(int value) {
            request.convertNumMode = value;
            return this;
        }

        public Builder setNeedvad(int value) {
            request.needVad = value;
            return this;
        }

        public AudioRecognizeRequest build() {
            return request;
        }
    }
}
