/*
 * Stand-in for org.webrtc.audio.AudioDeviceModule (served WebRTC library, native; see
 * org.webrtc.MediaStreamTrack).
 */
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();

    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);
}
