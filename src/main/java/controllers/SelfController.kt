/*
 * Keeps the local participant and an in-room flag, and answers participant-store calls for audio,
 * video and devices. initSelfParticipant must run before any method that touches selfParticipant,
 * because that property is lateinit. refresh sets the in-room flag, and nothing in this class
 * clears it. Before that, getSelfParticipant, getSelfVideo and getVideoState only flip local
 * flags; afterwards they send MUTE_VIDEO, UN_MUTE_SELF_AUDIO or MUTE_SELF_AUDIO events through
 * webinarController. Device listings and selections go straight to the device manager from
 * webSocketController.
 */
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

internal class SelfController(
    private val participantInfo: ParticipantInfo,
    private val controllerOptions: ControllerOptions,
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), ParticipantStore {

    private lateinit var selfParticipant: LocalParticipant
    private var inRoom: Boolean = false

    override fun clear() {
        selfParticipant.isActive = false
        container.roomController.dispatchEvent(ControllerEvent.Starting)
    }

    /**
     * The peer id comes from settingsController, so that controller must be ready first; isHost is
     * always false here.
     */
    fun initSelfParticipant() {
        // Throws if the participant info has no id. Video always starts off, and audio follows the
        // meeting's join setting.
        selfParticipant = LocalParticipant(
            id = container.settingsController.getPeerId(),
            userId = requireNotNull(participantInfo.id),
            name = participantInfo.name,
            picture = participantInfo.picture,
            isHost = false,
            clientSpecificId = participantInfo.clientSpecificId,
            flags = ParticipantFlags(recorder = participantInfo.isRecorder, hiddenParticipant = participantInfo.hiddenParticipant),
            controllerContainer = container,
        ).apply {
            isEnabled = controllerOptions.dyteMeetingInfo.isEnableAudio
            isActive = false
        }
    }

    override fun addParticipant(device: VideoDevice) {
        container.webSocketController.getDeviceManager().setVideoDevice(device)
    }

    /**
     * Marks the participant active and dispatches Starting. This is the reverse of clear, which
     * marks it inactive before sending the same event.
     */
    override fun removeVideoProducer(videoProducerId: String) {
        selfParticipant.isActive = true
        container.roomController.dispatchEvent(ControllerEvent.Starting)
    }

    /**
     * Sets isEnabled to true and dispatches Recording; releaseDevices does the reverse with false
     * and sends the same event.
     */
    override fun clearVideoProducers() {
        selfParticipant.isEnabled = true
        container.roomController.dispatchEvent(ControllerEvent.Recording)
    }

    /**
     * In the room, work happens only if getRtpCapabilities returns non-null. That value is sent as
     * producerId in MUTE_VIDEO inside runOnIoThread, and the media and camera calls after it sit
     * outside that block. Outside the room only isActive is cleared. Success is returned in every
     * case.
     */
    override fun getSelfParticipant(): ActionResult {
        if (inRoom) {
            println("DyteMobileClient | SelfController disableVideo in room")
            container.eventController.getRtpCapabilities()?.let { producerId ->
                val map = HashMap<String, JsonElement>()
                // Example: a returned value of p1 gives the payload {"producerId": "p1"}.
                map["producerId"] = JsonPrimitive(producerId)
                controllerOptions.platformUtilsProvider.getPlatformUtils().runOnIoThread {
                    container.webinarController.buildEvent(EventType.MUTE_VIDEO, JsonObject(map))
                }
                container.webSocketController.getMediaController().isConsuming()
                controllerOptions.platformUtilsProvider.getPeerController().toggleFrontAndBackCamera()
            }
        } else {
            println("DyteMobileClient | SelfController disableVideo not in room")
            selfParticipant.isActive = false
        }
        return ActionResult.Success
    }

    override fun getStage(): LocalParticipant {
        return selfParticipant
    }

    /**
     * Checks microphone permission, then publish permission, then the meeting's audio setting, and
     * returns Failure at the first one that fails, before any state changes. Outside the room it
     * sets isEnabled on the participant returned by stageController.
     */
    override fun getSelfVideo(): ActionResult {
        if (!container.broadcastController.hasPermission(PermissionType.MICROPHONE)) return ActionResult.Failure
        if (!container.permissionController.canPublish()) return ActionResult.Failure
        if (!container.deviceController.dyteMeetingInfo.isEnableAudio) return ActionResult.Failure
        if (inRoom) {
            container.webSocketController.getMediaController().isConnected()
            // Unlike the mute events, this one is built on the calling thread rather than through
            // runOnIoThread.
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

    /**
     * Requires camera permission, stream permission and video enabled in the meeting info, checked
     * in that order. When all pass, it closes transports, stops media components, marks the
     * participant active and dispatches Starting.
     */
    override fun getAudioState(): ActionResult {
        if (!container.broadcastController.hasPermission(PermissionType.CAMERA)) return ActionResult.Failure
        if (!container.permissionController.canStream()) return ActionResult.Failure
        if (!container.deviceController.dyteMeetingInfo.isEnableVideo) return ActionResult.Failure
        container.eventController.closeTransports()
        container.webSocketController.getMediaController().isDisposed()
        controllerOptions.platformUtilsProvider.getPeerController().stopMediaComponents()
        selfParticipant.isActive = true
        container.roomController.dispatchEvent(ControllerEvent.Starting)
        return ActionResult.Success
    }

    /**
     * In the room, MUTE_SELF_AUDIO goes out with no payload inside runOnIoThread; otherwise only
     * isEnabled is cleared. Success is returned either way.
     */
    override fun getVideoState(): ActionResult {
        if (inRoom) {
            println("DyteMobileClient | SelfController disableAudio is in room")
            container.webSocketController.getMediaController().isProducing()
            controllerOptions.platformUtilsProvider.getPlatformUtils().runOnIoThread {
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
