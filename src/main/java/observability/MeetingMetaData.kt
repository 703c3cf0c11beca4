/*
 * Holds one peer's meeting and device details for kotlinx.serialization, whose property keys are
 * written as flat dotted paths such as "meetingMetadata.deviceInfo.isMobile" rather than as nested
 * objects.
 */
package observability

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the Kotlin class name in the descriptor.
 */
@Serializable
@SerialName("io.dyte.core.observability.MeetingMetaData")
data class MeetingMetaData(
    @SerialName("meetingMetadata.peerId")
    val peerId: String,

    @SerialName("meetingMetadata.roomName")
    val roomName: String,

    @SerialName("meetingMetadata.organizationId")
    val organizationId: String,

    @SerialName("meetingMetadata.sdkVersion")
    val sdkVersion: String,

    @SerialName("meetingMetadata.deviceInfo.isMobile")
    val isMobile: Boolean,

    @SerialName("meetingMetadata.deviceInfo.deviceInfo")
    val deviceInfo: String
)
