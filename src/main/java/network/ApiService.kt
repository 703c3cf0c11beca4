package network

import app.permissions.MeetingSessionInfo
import app.permissions.ParticipantInfo
import app.permissions.RecordingInfo
import io.ktor.client.HttpClient
import models.IceServersWrapper
import models.MultiplePluginResponse
import models.PluginAuthResponse
import observability.PostDyteLogs

/**
 * The meeting server's REST calls (ApiClient): the room node to join, the participant, ICE
 * servers, recordings, plugins and logs.
 */
interface ApiService {
    fun getHttpClient(): HttpClient

    suspend fun getRoomNodeData(): MeetingSessionInfo

    suspend fun getParticipantInfo(): ParticipantInfo

    suspend fun getICEServers(): IceServersWrapper

    suspend fun startRecording(): RecordingInfo

    suspend fun getActiveRecording(): RecordingInfo

    suspend fun stopRecording(recordingInfo: RecordingInfo)

    suspend fun getPlugins(): MultiplePluginResponse

    suspend fun authorizePlugin(pluginId: String): PluginAuthResponse

    suspend fun sendLogs(logs: PostDyteLogs?)
}
