/*
 * Stand-in for org.webrtc.DefaultVideoDecoderFactory (served WebRTC library, native; see
 * MediaStreamTrack).
 */
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
