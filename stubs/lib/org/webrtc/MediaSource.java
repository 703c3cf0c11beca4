/*
 * Stand-in for org.webrtc.MediaSource (served WebRTC library, native; see MediaStreamTrack).
 */
package org.webrtc;

public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    private State state = State.LIVE;

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
