package controllers

/**
 * Read access to meeting and session identity, where title and timestamp are the only values that
 * can be set.
 */
interface MeetingInfo {
    fun getRoomName(): String

    /** The room the socket joins (the room name). */
    fun getMeetingName(): String

    /** The meeting server's base URL, and its host name. */
    fun getBaseUrl(): String

    fun getBaseDomain(): String

    /** The auth token names its meeting (a v2 token). */
    fun isV2Api(): Boolean

    /** The kind of meeting of the participant's preset ("WEBINAR" or a group call). */
    fun getMeetingType(): String?

    fun getMeetingId(): String

    fun getAuthToken(): String

    fun getPeerId(): String

    fun setTitle(title: String)

    fun getTitle(): String

    fun isRecording(): Boolean

    fun getUserId(): String

    /** The peer's session in the room, as its media's app data names it. */
    val sessionId: String

    fun setTimestamp(timestamp: String)

    fun getDisplayName(): String

    fun getOrgId(): String

    fun getRoomId(): String

}
