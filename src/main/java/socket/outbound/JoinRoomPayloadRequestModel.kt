package socket.outbound

import inbound.Device
import kotlinx.serialization.Serializable

/**
 * The join request: this device, the display name shown to the others and the RTP capabilities
 * received from the router. The room controller fills it through its setters.
 */
@Serializable
class JoinRoomPayloadRequestModel {
    private var device: Device? = null
    private var displayName: String? = null
    private var rtpCapabilities: RouterCapabilitiesModel? = null

    fun setDevice(device: Device) {
        this.device = device
    }

    fun setDisplayName(displayName: String) {
        this.displayName = displayName
    }

    fun setRtpCapabilities(rtpCapabilities: RouterCapabilitiesModel) {
        this.rtpCapabilities = rtpCapabilities
    }
}
