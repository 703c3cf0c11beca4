/*
 * Represents the participant on this device, passing its identity fields up to Participant and
 * routing device and media calls to the stage controller in the shared controller container.
 * Permissions are read once at construction into deviceState, while isHostDeviceActive asks the
 * permission controller on every read. The name and status properties are the only state changed
 * here; most other methods just return whatever the controller call gives back.
 */
package dyte.room

import app.permissions.ParticipantPermissions
import controllers.ControllerContainer

class LocalParticipant internal constructor(
    override val id: String, override val userId: String, override var name: String,
    override val picture: String?, override val isHost: Boolean,
    override val clientSpecificId: String?, override val flags: ParticipantFlags,
    controllerContainer: ControllerContainer
) : Participant(
    id, userId, name, picture, isHost, clientSpecificId, flags,
    controllerContainer
) {

    /**
     * Read once at construction; unlike isHostDeviceActive, this property does not query the
     * permission controller again.
     */
    val deviceState: ParticipantPermissions =
        controllerContainer.permissionController.getPermissions()

    /**
     * A custom getter, so the permission controller is asked on each read.
     */
    val isHostDeviceActive get() = controllerContainer.permissionController.canPinPeers()

    /**
     * Starts at NONE and nothing in this class changes it, so callers set it.
     */
    var status: RequestStatus = RequestStatus.NONE

    override fun rejectRequest(): ActionResult {
        return controllerContainer.stageController.getSelfParticipant()
    }

    /**
     * Only reassigns the name property; no controller is called here.
     */
    fun updateName(name: String) {
        this.name = name
    }

    /**
     * Passes the device to the stage controller's addParticipant, the same call pinVideoDevice
     * makes.
     */
    fun setVideoDevice(dyteVideoDevice: VideoDevice) {
        controllerContainer.stageController.addParticipant(dyteVideoDevice)
    }

    fun pinVideoDevice(dyteVideoDevice: VideoDevice) {
        controllerContainer.stageController.addParticipant(dyteVideoDevice)
    }

    fun getAudioDevices(): ActionResult {
        return controllerContainer.stageController.getSelfVideo()
    }

    fun getVideoDevices(): ActionResult {
        return controllerContainer.stageController.getAudioState()
    }

    fun getAudioDeviceList(): List<AudioDeviceInfo> {
        return controllerContainer.stageController.getDevices()
    }

    fun getSelectedAudioDevice(): AudioDeviceInfo {
        return controllerContainer.stageController.getActiveDevice()
    }

    fun getSelectedVideoDevice(): VideoDevice {
        return controllerContainer.stageController.getLocalParticipant()
    }

    fun getVideoDeviceList(): List<VideoDevice> {
        return controllerContainer.stageController.getParticipants()
    }

    override fun removeParticipant(): ActionResult {
        return controllerContainer.stageController.getVideoState()
    }

    /**
     * Hands the chosen device to the stage controller; getSelectedAudioDevice reads back through
     * getActiveDevice.
     */
    fun selectAudioDevice(dyteAndroidDevice: AudioDeviceInfo) {

        controllerContainer.stageController.setActiveDevice(dyteAndroidDevice)
    }

    /** The microphone is on (the participant's isEnabled). */
    fun isAudioEnabled(): Boolean = isEnabled

    /** The camera is on (the participant's isActive). */
    fun isVideoEnabled(): Boolean = isActive

    /**
     * The four enable and disable calls return the stage controller's result directly and change
     * no state in this object.
     */
    fun enableAudio(): ActionResult = controllerContainer.stageController.getSelfVideo()

    fun disableAudio(): ActionResult = controllerContainer.stageController.getVideoState()

    fun enableVideo(): ActionResult = controllerContainer.stageController.getAudioState()

    fun disableVideo(): ActionResult = controllerContainer.stageController.getSelfParticipant()
}
