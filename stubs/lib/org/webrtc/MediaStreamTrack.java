/*
 * Stand-in for org.webrtc.MediaStreamTrack of the WebRTC Android library (served as
 * io.github.webrtc-sdk:android, whose native library does not load under Robolectric): a track of
 * one kind with an id, an enabled flag and a live/ended state, without media.
 */
package org.webrtc;

public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public enum State { LIVE, ENDED }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;

    protected MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    /** As the native track does: true when the enabled state changed. */
    public boolean setEnabled(boolean enable) {
        checkMediaStreamTrackExists();
        boolean changed = enabled != enable;
        enabled = enable;
        return changed;
    }

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }

    private void checkMediaStreamTrackExists() {
        if (state == State.ENDED) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }
}
