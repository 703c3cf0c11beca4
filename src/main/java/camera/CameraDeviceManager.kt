/*
 * Lists the device's cameras and tags each with the side its lens faces, so the meeting can offer
 * front, rear and other cameras. It reads the system camera service, which is fetched once when
 * the object is built. Each call asks the service again.
 */
package camera

import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import dyte.room.CameraType
import dyte.room.VideoDevice

/**
 * The device's cameras, as the system camera service lists them, each with the side it faces.
 */
class CameraDeviceManager(application: Application) {
    private val cameraManager = application.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * Gives one VideoDevice per camera id, in the order the service lists them, with the id passed
     * through as it is.
     */
    fun getVideoDevices(): List<VideoDevice> = cameraManager.cameraIdList.map { id ->
        val type = when (cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
            CameraCharacteristics.LENS_FACING_FRONT -> CameraType.FRONT
            CameraCharacteristics.LENS_FACING_BACK -> CameraType.REAR
            else -> CameraType.EXTERNAL
        }
        VideoDevice(id, type)
    }
}
