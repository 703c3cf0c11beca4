/*
 * Stand-in for org.webrtc.Camera1Enumerator (served WebRTC library, native; see MediaStreamTrack):
 * the device's cameras as the old android.hardware.Camera API lists them, named by index.
 */
package org.webrtc;

import android.hardware.Camera;

/**
 * Names each camera by its bare index, such as "0" or "1", unlike the library, whose names also
 * give the camera's facing and orientation.
 */
@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(i);
        }
        return names;
    }

    private int facing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName), info);
        return info.facing;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return facing(deviceName) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return facing(deviceName) == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName, eventsHandler);
    }
}
