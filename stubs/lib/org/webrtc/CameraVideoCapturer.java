/*
 * Stand-in for org.webrtc.CameraVideoCapturer (served WebRTC library, native; see
 * MediaStreamTrack).
 */
package org.webrtc;

import android.content.Context;

/**
 * Declares the capture methods itself rather than inheriting them from VideoCapturer, as the
 * library's interface does.
 */
public interface CameraVideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    void dispose();
}
