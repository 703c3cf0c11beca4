package controllers

import app.permissions.ParticipantInfo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import events.EventType
import dyte.room.ActionResult
import dyte.room.AudioDeviceInfo
import dyte.room.LocalParticipant
import dyte.room.ParticipantFlags
import dyte.room.VideoDevice

/**
 * Before the room is joined, media toggles only change the local participant's flags. Once refresh
 * has marked it in the room, they go through mediaSoup and socket events.
 */
internal class SelfController(
    private val participantInfo: ParticipantInfo,
    private val controllerOptions: ControllerOptions,
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), ParticipantStore {

    /**
     * initSelfParticipant must run before any method that touches this, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selfParticipant: LocalParticipant
    /**
     * Only refresh sets this, and nothing here sets it back to false.
     */
    private var inRoom: Boolean = false

    override fun clear() {
        selfParticipant.isActive = false
        container.roomController.dispatchEvent(ControllerEvent.Starting)
    }

    fun initSelfParticipant() {
        // Throws if the participant info has no id. Video always starts off, and audio follows the
        // permission controller's join setting.
        selfParticipant = LocalParticipant(
            meetingId = container.settingsController.getMeetingId(),
            id = requireNotNull(participantInfo.id()),
            userId = container.settingsController.userId(),
            permissions = null,
            active = false,
            clientSpecificId = participantInfo.clientSpecificId(),
            flags = ParticipantFlags(audioEnabled = container.permissionController.audioEnabledOnJoin(), videoEnabled =  false),
            preset = container,
        )
    }

    override fun addParticipant(device: VideoDevice) {
        container.webSocketController.getDeviceManager().setVideoDevice(device)
    }

    override fun removeVideoProducer(videoProducerId: String) {
        selfParticipant.isActive = true
        container.roomController.dispatchEvent(ControllerEvent.Starting)
    }

    override fun clearVideoProducers() {
        selfParticipant.isEnabled = true
        container.roomController.dispatchEvent(ControllerEvent.Recording)
    }

    override fun getSelfParticipant(): ActionResult {
        if (inRoom) {
            println("DyteMobileClient | SelfController disableVideo in room")
            // With no video producer id nothing is sent or disabled, and Success is still
            // returned.
            container.eventController.getVideoProducerId()?.let { producerId ->
                val map = HashMap<String, JsonElement>()
                map["producerId"] = JsonPrimitive(producerId)
                // The MUTE_VIDEO event is built on the platform executor, so it may finish after
                // local video is already disabled below.
                controllerOptions.platformUtilsProvider.executor().execute {
                    container.webinarController.buildEvent(EventType.MUTE_VIDEO, JsonObject(map))
                }
                container.webSocketController.mediaSoup().disableVideo()
                controllerOptions.platformUtilsProvider.videoUtils().onVideoDisabled()
            }
        } else {
            println("DyteMobileClient | SelfController disableVideo not in room")
            selfParticipant.isActive = false
        }
        // Both branches report Success; this path has no failure result.
        return ActionResult.Success
    }

    override fun getStage(): LocalParticipant {
        return selfParticipant
    }

    override fun getSelfVideo(): ActionResult {
        // Checked in order: granted permission, then permission to produce, then hardware. The
        // first failure returns without changing any state.
        if (!container.broadcastController.isPermissionGranted(PermissionType.MICROPHONE)) return ActionResult.Failure
        if (!container.permissionController.canProduceAudio()) return ActionResult.Failure
        if (!container.deviceController.availability().hasMicrophone()) return ActionResult.Failure
        if (inRoom) {
            container.webSocketController.mediaSoup().enableAudio()
            // The unmute event is built on the caller's thread, unlike the mute paths, which hand
            // it to the executor.
            container.webinarController.buildEvent(EventType.UN_MUTE_SELF_AUDIO, null)
        } else {
            container.stageController.getStage().isEnabled = true
        }
        return ActionResult.Success
    }

    override fun getParticipants(): List<VideoDevice> {
        return container.webSocketController.getDeviceManager().getVideoDevices()
    }

    override fun getLocalParticipant(): VideoDevice {
        return container.webSocketController.getDeviceManager().getSelectedVideoDevice()
    }

    override fun refresh() {
        inRoom = true
    }

    override fun getDevices(): List<AudioDeviceInfo> {
        return container.webSocketController.getDeviceManager().getAllDevices()
    }

    override fun getActiveDevice(): AudioDeviceInfo {
        return container.webSocketController.getDeviceManager().getSelected()
    }

    override fun releaseDevices() {
        selfParticipant.isEnabled = false
        container.roomController.dispatchEvent(ControllerEvent.Recording)
    }

    override fun getAudioState(): ActionResult {
        // Same three-step guard as for audio, applied to the camera.
        if (!container.broadcastController.isPermissionGranted(PermissionType.CAMERA)) return ActionResult.Failure
        if (!container.permissionController.canProduceVideo()) return ActionResult.Failure
        if (!container.deviceController.availability().hasCamera()) return ActionResult.Failure
        // This path does not branch on inRoom. The event controller is notified before mediaSoup
        // enables video.
        container.eventController.onEnableVideo()
        container.webSocketController.mediaSoup().enableVideo()
        controllerOptions.platformUtilsProvider.videoUtils().onVideoEnabled()
        selfParticipant.isActive = true
        container.roomController.dispatchEvent(ControllerEvent.Starting)
        return ActionResult.Success
    }

    override fun getVideoState(): ActionResult {
        if (inRoom) {
            println("DyteMobileClient | SelfController disableAudio is in room")
            container.webSocketController.mediaSoup().disableAudio()
            // Audio is disabled locally first, then the mute event is sent asynchronously.
            controllerOptions.platformUtilsProvider.executor().execute {
                container.webinarController.buildEvent(EventType.MUTE_SELF_AUDIO, null)
            }
        } else {
            println("DyteMobileClient | SelfController disableAudio not in room")
            selfParticipant.isEnabled = false
        }
        return ActionResult.Success
    }

    override fun setActiveDevice(dyteAndroidDevice: AudioDeviceInfo) {
        container.webSocketController.getDeviceManager().setSelected(dyteAndroidDevice)
    }
}
