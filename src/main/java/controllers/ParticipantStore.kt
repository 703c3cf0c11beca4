/*
 * Declares storage for video devices and video producers and the choice among audio devices, along
 * with self, stage, audio and video state reads. The active audio device is read with
 * getActiveDevice and changed with setActiveDevice.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.AudioDeviceInfo
import dyte.room.LocalParticipant
import dyte.room.VideoDevice

interface ParticipantStore {
    fun clear()

    fun addParticipant(dye: VideoDevice)

    fun removeVideoProducer(videoProducerId: String)

    fun clearVideoProducers()

    fun getSelfParticipant(): ActionResult

    fun getStage(): LocalParticipant

    fun getSelfVideo(): ActionResult

    fun getParticipants(): List<VideoDevice>

    fun getLocalParticipant(): VideoDevice

    fun refresh()

    fun getDevices(): List<AudioDeviceInfo>

    fun getActiveDevice(): AudioDeviceInfo

    fun releaseDevices()

    fun getAudioState(): ActionResult

    fun getVideoState(): ActionResult

    fun setActiveDevice(dyteAndroidDevice: AudioDeviceInfo)
}
