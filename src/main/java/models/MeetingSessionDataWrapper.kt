package models

import kotlinx.serialization.Serializable

/**
 * The meeting server's room (v2): the room node to connect to and the meeting's title.
 */
@Serializable
data class MeetingSessionDataWrapper(val data: MeetingSessionData)

@Serializable
data class MeetingSessionData(val roomNodeLink: String? = null, val title: String? = null)
