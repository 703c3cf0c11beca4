/*
 * Stand-in for org.webrtc.VideoSource (served WebRTC library, native; see MediaStreamTrack): the
 * source a capturer feeds through its CapturerObserver; it knows whether capture runs.
 */
package org.webrtc;

public class VideoSource extends MediaSource {
    private final boolean isScreencast;
    private boolean capturing;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturing = success;
        }

        @Override
        public void onCapturerStopped() {
            capturing = false;
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public boolean isScreencast() {
        return isScreencast;
    }

    public boolean isCapturing() {
        return capturing;
    }
}
