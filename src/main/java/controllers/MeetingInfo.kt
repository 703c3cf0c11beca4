package controllers

/**
 * Read access to meeting and session identity, where title and timestamp are the only values that
 * can be set.
 */
interface MeetingInfo {
    val roomName: String

    /** The room the socket joins (the room name). */
    val meetingName: String

    /** The meeting server's base URL, and its host name. */
    val baseUrl: String

    val baseDomain: String

    /** The auth token names its meeting (a v2 token). */
    val isV2Api: Boolean

    /** The kind of meeting of the participant's preset ("WEBINAR" or a group call). */
    val meetingType: String?

    val meetingId: String

    val authToken: String

    val peerId: String

    fun setTitle(title: String)

    fun getTitle(): String

    fun isRecording(): Boolean

    val userId: String

    val sessionId: String

    fun setTimestamp(timestamp: String)

    val displayName: String

    val organizationId: String

    val roomId: String

}
