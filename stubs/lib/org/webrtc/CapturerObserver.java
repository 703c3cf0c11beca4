/*
 * Stand-in for org.webrtc.CapturerObserver (served WebRTC library, native; see MediaStreamTrack):
 * how a capturer tells its source that capture started or stopped.
 */
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
