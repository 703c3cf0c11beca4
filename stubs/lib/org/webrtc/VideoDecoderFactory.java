/*
 * Stand-in for org.webrtc.VideoDecoderFactory (served WebRTC library; see MediaStreamTrack).
 */
package org.webrtc;

public interface VideoDecoderFactory {
}
