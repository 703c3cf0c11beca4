package app.call

import room.AudioDevice
import dyte.room.VideoDevice

/**
 * Selection of the call's audio and video devices.
 */
interface DeviceManager {
    fun refresh()
    fun getAllDevices(): List<AudioDevice>
    fun getSelected(): AudioDevice
    fun setSelected(device: AudioDevice)
    fun getSelectedVideoDevice(): VideoDevice
    fun getVideoDevices(): List<VideoDevice>
    fun setVideoDevice(device: VideoDevice)
}
