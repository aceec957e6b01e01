// Stand-in for Tencent ASR's com.tencent.aai.model.AudioRecognizeConfiguration (vendor repo only): the
// silence and volume-callback timings the app sets.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    private boolean silentDetectTimeOut;
    private int audioFlowSilenceTimeOut;
    private int minVolumeCallbackTime;

    public static class Builder {
        private final AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration();

        public Builder setSilentDetectTimeOut(boolean value) {
            configuration.silentDetectTimeOut = value;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int millis) {
            configuration.audioFlowSilenceTimeOut = millis;
            return this;
        }

        public Builder minVolumeCallbackTime(int millis) {
            configuration.minVolumeCallbackTime = millis;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return configuration;
        }
    }
}
