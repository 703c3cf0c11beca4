/*
 * Stand-in for org.webrtc.VideoTrack (served WebRTC library, native; see MediaStreamTrack): the
 * camera's or a remote peer's video, on or off, fed by its VideoSource when it has one.
 */
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    private final VideoSource source;

    public VideoTrack(String id, VideoSource source) {
        super(id, VIDEO_TRACK_KIND);
        this.source = source;
    }

    /** The source that feeds this track; null for a remote track. */
    public VideoSource source() {
        return source;
    }
}
