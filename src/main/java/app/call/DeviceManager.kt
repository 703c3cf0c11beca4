/*
 * Contract for listing audio and video devices, reading and changing which one of each is
 * selected, and a refresh call.
 */
package app.call

import dyte.room.AudioDeviceInfo
import dyte.room.VideoDevice

interface DeviceManager {
    fun refresh()
    fun getAllDevices(): List<AudioDeviceInfo>
    fun getSelected(): AudioDeviceInfo
    fun setSelected(device: AudioDeviceInfo)
    fun getSelectedVideoDevice(): VideoDevice
    fun getVideoDevices(): List<VideoDevice>
    fun setVideoDevice(device: VideoDevice)
}
