package controllers

/**
 * Read access to meeting and session identity, where title and timestamp are the only values that
 * can be set.
 */
interface MeetingInfo {
    fun getRoomName(): String

    fun getMeetingId(): String

    fun getAuthToken(): String

    fun getPeerId(): String

    fun setTitle(title: String)

    fun getTitle(): String

    fun isRecording(): Boolean

    fun getUserId(): String

    fun getSessionId(): String

    fun setTimestamp(timestamp: String)

    fun getDisplayName(): String

    fun getOrgId(): String

    fun getRoomId(): String

}
