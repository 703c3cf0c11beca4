/*
 * Keeps the call's audio routes and camera list in step with the platform. refresh builds a camera
 * manager and an in-call audio module, takes a snapshot of both device lists, picks the front
 * camera and sets the speaker as the default output. It must run before any method that touches
 * the lateinit fields. Audio routes are translated from the module's enum into AudioDeviceInfo
 * entries, and setSelected maps them back. The module's events arrive through onEvent, which
 * rebuilds the route list on route changes and passes proximity on to the room controller.
 */
package app.call

import android.app.Activity
import android.app.Application
import android.os.Bundle
import camera.CameraDeviceManager
import controllers.ControllerEvent
import dyte.room.AudioDevice
import dyte.room.AudioDeviceInfo
import dyte.room.CameraType
import dyte.room.VideoDevice
import incallmanager.InCallManagerModule
import listeners.AudioDeviceListener

class AudioRouteManager(private val utilsProvider: ServiceLocator) : DeviceManager, AudioDeviceListener {
    /**
     * Set only in refresh, and replaced by a new module on every refresh; reading it before the
     * first refresh throws UninitializedPropertyAccessException.
     */
    private lateinit var inCallManagerModule: InCallManagerModule
    private lateinit var dyteCameraManager: CameraDeviceManager
    private var activeVideoDevice: VideoDevice? = null
    private val audioDevices = ArrayList<AudioDeviceInfo>()
    private val videoDevices = ArrayList<VideoDevice>()

    /**
     * Clears the list, then refills it from the module's current list, keeping its order and any
     * repeats. NONE becomes an unknown entry, and values with no mapping are dropped. For example,
     * [SPEAKER_PHONE, EARPIECE] yields a speaker entry, then an earpiece entry.
     */
    private fun updateAudioDevices() {
        val devices = inCallManagerModule.getAudioDevices()
        this.audioDevices.clear()

        devices.forEach { audioDevice ->
            when (audioDevice) {
                InCallManagerModule.AudioDevice.NONE -> audioDevices.add(AudioDeviceInfo("unknown", AudioDevice.UNKNOWN))
                InCallManagerModule.AudioDevice.WIRED_HEADSET -> audioDevices.add(AudioDeviceInfo("wired", AudioDevice.WIRED))
                InCallManagerModule.AudioDevice.SPEAKER_PHONE -> audioDevices.add(AudioDeviceInfo("speaker", AudioDevice.SPEAKER))
                InCallManagerModule.AudioDevice.BLUETOOTH -> audioDevices.add(AudioDeviceInfo("bluetooth", AudioDevice.BLUETOOTH))
                InCallManagerModule.AudioDevice.EARPIECE -> audioDevices.add(AudioDeviceInfo("earpiece", AudioDevice.EAR_PIECE))
                else -> {}
            }
        }
    }

    override fun refresh() {
        dyteCameraManager = CameraDeviceManager(utilsProvider.getPlatformUtils().getApplicationContext() as Application)

        this.videoDevices.clear()
        this.videoDevices.addAll(dyteCameraManager.getVideoDevices())
        this.activeVideoDevice = this.videoDevices.firstOrNull { videoDevice -> videoDevice.type === CameraType.FRONT }

        // The module is created before updateAudioDevices reads from it. The context must be an
        // Activity, and this object is registered to receive the module's events.
        this.inCallManagerModule = InCallManagerModule((utilsProvider.getPlatformUtils().getContext() as Activity), this)
        this.inCallManagerModule.start("audio", true, "")

        updateAudioDevices()
        inCallManagerModule.setDefaultAudioDevice(InCallManagerModule.AudioDevice.SPEAKER_PHONE)
    }

    override fun getAllDevices(): List<AudioDeviceInfo> {
        return audioDevices
    }

    override fun setSelected(device: AudioDeviceInfo) {
        when (device.type) {
            AudioDevice.WIRED -> inCallManagerModule.selectAudioDevice(InCallManagerModule.AudioDevice.WIRED_HEADSET)
            AudioDevice.SPEAKER -> inCallManagerModule.selectAudioDevice(InCallManagerModule.AudioDevice.SPEAKER_PHONE)
            AudioDevice.BLUETOOTH -> inCallManagerModule.selectAudioDevice(InCallManagerModule.AudioDevice.BLUETOOTH)
            AudioDevice.EAR_PIECE -> inCallManagerModule.selectAudioDevice(InCallManagerModule.AudioDevice.EARPIECE)
            else -> {}
        }
    }

    override fun getSelected(): AudioDeviceInfo {
        val unknownAudioDevice = AudioDeviceInfo("unknowm", AudioDevice.UNKNOWN)

        val selectedDevice = inCallManagerModule.getSelectedAudioDevice() ?: return unknownAudioDevice

        // An entry matches when its type.deviceType equals the module's enum constant name, such
        // as SPEAKER_PHONE. A null selection or no match returns the unknown entry.
        return audioDevices.firstOrNull { audioDeviceInfo -> audioDeviceInfo.type.deviceType == selectedDevice.name } ?: unknownAudioDevice
    }

    override fun getVideoDevices(): List<VideoDevice> {
        return this.videoDevices
    }

    override fun getSelectedVideoDevice(): VideoDevice {
        // Throws NoSuchElementException when no front camera was found and the list is empty,
        // which is the case before refresh.
        return activeVideoDevice ?: this.videoDevices.first()
    }

    override fun setVideoDevice(device: VideoDevice) {
        utilsProvider.getPeerController().startMediaComponents()
        this@AudioRouteManager.activeVideoDevice = device
    }

    override fun onEvent(eventName: String?, args: Any?) {
        if (eventName == null) {
            return
        }

        // Only proximity and audio device changes are forwarded; other in-call events are ignored.
        when (eventName) {
            "onAudioFocusChange" -> {}
            "WiredHeadset" -> {}
            "NoisyAudio" -> {}
            "MediaButton" -> {}
            "Proximity" -> {
                // Args that are not a Bundle throw ClassCastException; a null bundle or a missing
                // key reads as not near.
                val bundle = args as Bundle?
                val near = (bundle?.getBoolean("isNear") ?: false)

                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Proximity(near))
            }
            "onAudioDeviceChanged" -> {
                // The list is rebuilt before the Offline event is dispatched, so handlers see the
                // current routes.
                updateAudioDevices()

                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Offline)
            }
            else -> {}
        }
    }
}
