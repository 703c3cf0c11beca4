package dyte.room

/**
 * Room and token are required; audio and video default to on, and baseUrl has a default (the system
 * property prirevel.meetingUrl, set by the tests and the start command, overrides it).
 */
data class MeetingInfo(
        val roomName: String,
        val authToken: String,
        val isEnableAudio: Boolean = true,
        val isEnableVideo: Boolean = true,
        val baseUrl: String = System.getProperty("prirevel.meetingUrl")?.takeIf { it.isNotEmpty() } ?: "https://api.cluster.dyte.in"
) {
    override fun toString(): String {
        return "DyteMeetingInfo(roomName=$roomName, authToken=$authToken, enableAudio=$isEnableAudio, enableVideo=$isEnableVideo, baseUrl=$baseUrl)"
    }

    companion object
}
