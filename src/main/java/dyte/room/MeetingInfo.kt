package dyte.room

/**
 * Room and token are required; audio and video default to on, and baseUrl has a default.
 */
data class MeetingInfo(
        val roomName: String,
        val authToken: String,
        val isEnableAudio: Boolean = true,
        val isEnableVideo: Boolean = true,
        val baseUrl: String = "https://api.cluster.dyte.in"
) {
    override fun toString(): String {
        return "DyteMeetingInfo(roomName=$roomName, authToken=$authToken, enableAudio=$isEnableAudio, enableVideo=$isEnableVideo, baseUrl=$baseUrl)"
    }

    companion object
}
