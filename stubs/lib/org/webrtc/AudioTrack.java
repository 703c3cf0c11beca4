/*
 * Stand-in for org.webrtc.AudioTrack (served WebRTC library, native; see MediaStreamTrack): the
 * microphone's or a remote peer's audio, on or off, with its playout volume.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;

    public AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }
}
