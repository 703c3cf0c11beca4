/*
 * Stand-in for the camera capturer of the WebRTC Android library (org.webrtc.CameraCapturer;
 * served library, native; see MediaStreamTrack): opens the named camera when capture starts,
 * tells its source and events handler, and switches to the next camera the enumerator lists.
 * No frames are captured, so onFirstFrameAvailable is never called.
 */
package org.webrtc;

import android.content.Context;

/**
 * Runs every callback at once on the calling thread, unlike the library, which does camera work on
 * its own thread.
 */
class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private CapturerObserver capturerObserver;
    private boolean capturing;
    private int width;
    private int height;
    private int framerate;

    CameraCapturer(CameraEnumerator enumerator, String cameraName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (capturerObserver == null) {
            throw new IllegalStateException("CameraCapturer must be initialized before calling startCapture.");
        }
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        if (capturing) return;
        eventsHandler.onCameraOpening(cameraName);
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        capturerObserver.onCapturerStopped();
        eventsHandler.onCameraClosed();
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        // An unknown camera name starts from index 0 here, so with names "0", "1", "2" it switches
        // to "1"; the library's indexOf gives -1 there and picks "0".
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(cameraName)) index = i;
        }
        // Switching while not capturing still succeeds here and only changes the camera name; the
        // library reports a switch error instead.
        boolean wasCapturing = capturing;
        stopCapture();
        cameraName = names[(index + 1) % names.length];
        if (wasCapturing) startCapture(width, height, framerate);
        if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}
