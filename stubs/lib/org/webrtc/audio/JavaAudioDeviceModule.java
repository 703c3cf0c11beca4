/*
 * Stand-in for org.webrtc.audio.JavaAudioDeviceModule (served WebRTC library, native; see
 * org.webrtc.MediaStreamTrack): the microphone and speaker of a call, with the error callbacks the
 * app gives it and its mute switches. Nothing is recorded or played here.
 */
package org.webrtc.audio;

import android.content.Context;

/**
 * Keeps the error callbacks and the mute switches only in fields; nothing reads them back, and no
 * callback is ever invoked.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {

    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private AudioRecordErrorCallback audioRecordErrorCallback;
        private AudioTrackErrorCallback audioTrackErrorCallback;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            this.audioRecordErrorCallback = callback;
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            this.audioTrackErrorCallback = callback;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(context, audioRecordErrorCallback, audioTrackErrorCallback);
        }
    }

    private final Context context;
    private final AudioRecordErrorCallback audioRecordErrorCallback;
    private final AudioTrackErrorCallback audioTrackErrorCallback;
    private boolean microphoneMute;
    private boolean speakerMute;
    private boolean released;

    private JavaAudioDeviceModule(Context context, AudioRecordErrorCallback recordCallback, AudioTrackErrorCallback trackCallback) {
        this.context = context;
        this.audioRecordErrorCallback = recordCallback;
        this.audioTrackErrorCallback = trackCallback;
    }

    /**
     * Only sets a flag in this stub; the library frees the native module here.
     */
    @Override
    public void release() {
        released = true;
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }
}
