package models

import kotlinx.serialization.Serializable

/**
 * The meeting server's room (v1, GraphQL `session` query): data.session.
 */
@Serializable
data class MeetingSessionDataResponseV1(val data: MeetingSessionDataV1)

@Serializable
data class MeetingSessionDataV1(val session: MeetingSessionData)
