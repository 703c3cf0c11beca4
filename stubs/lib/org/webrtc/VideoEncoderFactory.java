/*
 * Stand-in for org.webrtc.VideoEncoderFactory (served WebRTC library; see MediaStreamTrack).
 */
package org.webrtc;

public interface VideoEncoderFactory {
}
