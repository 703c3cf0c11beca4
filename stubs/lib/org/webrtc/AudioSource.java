/*
 * Stand-in for org.webrtc.AudioSource (served WebRTC library, native; see MediaStreamTrack): the
 * microphone source, with the constraints it was created with.
 */
package org.webrtc;

public class AudioSource extends MediaSource {
    private final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public MediaConstraints constraints() {
        return constraints;
    }
}
