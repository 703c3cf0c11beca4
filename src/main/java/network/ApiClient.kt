/*
 * Wraps one Ktor HTTP client that talks to the meeting backend, turning each server call into a
 * suspend function that returns a decoded model. Every request builds its URL and headers from
 * controllerContainer.settingsController at call time (base URL, auth token, room name, org,
 * meeting and peer ids), so settings changed between calls are picked up on the next request. Most
 * methods branch on isV2Api(): false selects the v1 or GraphQL endpoints and response shapes, true
 * selects the v2 paths. Nothing is handled here: each catch block rethrows, so network, timeout,
 * decoding and requireNotNull failures all reach the caller unchanged.
 */
package network

import app.permissions.MeetingSessionInfo
import app.permissions.ParticipantInfo
import app.permissions.RecordingInfo
import controllers.ControllerContainer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import models.GraphQlRequest
import models.GraphQlRequestVariables
import models.IceServersWrapper
import models.MeetingSessionDataResponseV1
import models.MeetingSessionDataWrapper
import models.MultiplePluginResponse
import models.PluginAuthRequest
import models.PluginAuthResponse
import models.RecordingResponseWrapper
import models.RecordingResponseWrapperV2
import models.StartRecordingModel
import models.StopRecordingModel
import models.StopRecordingModelV2
import models.UserDataWrapper
import models.UserDataWrapperV1
import models.UserPresetDataWrapper
import models.UserPresetRequestModel
import observability.PostDyteLogs

/**
 * Holds no mutable state of its own; the only shared resource is the single httpClient, which
 * every method uses, and the settings read through controllerContainer.
 */
class ApiClient(private val controllerContainer: ControllerContainer) : ApiService {
    /**
     * Built once, when ApiClient is constructed. The defaultRequest block adds a bearer
     * Authorization header and a JSON content type to every request, including those that set
     * neither themselves, such as the v2 room lookup.
     */
    private val httpClient =  HttpClient {
        install(Logging) {
            logger = Logger.SIMPLE
            // The log level is chosen once, when the client is built. No debug log setting exists in
            // the client's controllers, so it stays off (its default without one).
            level = LogLevel.NONE
        }
        // ignoreUnknownKeys lets server responses carry fields the models lack without failing
        // decoding; encodeDefaults makes request bodies include properties left at their default
        // values instead of omitting them.
        install(ContentNegotiation) {
            json(
                Json {
                    isLenient = true
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                }
            )
        }
        // All three limits are 30000 ms, i.e. 30 seconds; exceeding any of them throws, and the
        // rethrowing catch blocks pass that exception straight to the caller.
        install(HttpTimeout) {
            socketTimeoutMillis = 30000
            requestTimeoutMillis = 30000
            connectTimeoutMillis = 30000
        }
        defaultRequest {
            header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
            contentType(ContentType.Application.Json)
        }
    }

    private val json = Json { ignoreUnknownKeys = true }

    override fun getHttpClient(): HttpClient {
        return httpClient
    }

    /**
     * In the v1 path the GraphQL query is sent to /graphql and the answer is read from
     * data.session; in the v2 path an empty-bodied POST goes to /v2/internals/rooms. In both,
     * requireNotNull throws IllegalArgumentException if the server leaves roomNodeLink or title
     * null, and that exception is rethrown.
     */
    override suspend fun getRoomNodeData(): MeetingSessionInfo {
        return try {
            // Built before the branch but only sent by the v1 query, where its two values fill the
            // roomName and password variables.
            val inputData = GraphQlRequestVariables(controllerContainer.settingsController.getRoomName(),"")
            if (!controllerContainer.settingsController.isV2Api()) {
                // Legacy GraphQL session lookup
                val query =
                    GraphQlRequest(
                        query = "\nquery Session(\$roomName: String!, \$password: String) {\n\tsession(roomName: \$roomName, password: \$password) {\n\t  title,\n\t  roomNodeLink,\n\t  roomName,\n\t  password\n\t}\n  }\n",
                        variables = inputData,
                    )
                val required = this.httpClient.post() {
                    url( "${controllerContainer.settingsController.getBaseUrl()}/graphql")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    setBody(query)
                    contentType(ContentType.Application.Json)
                }.body<MeetingSessionDataResponseV1>()
                val authResponse = required.data
                MeetingSessionInfo(requireNotNull(authResponse.session.roomNodeLink), requireNotNull(authResponse.session.title))
            } else {
                // No body is set, so the room is identified only by the request's headers and this
                // fixed path.
                val required = this.httpClient.post() {
                    url( "${controllerContainer.settingsController.getBaseUrl()}/v2/internals/rooms")
                }.body<MeetingSessionDataWrapper>()
                val authResponse = required.data
                MeetingSessionInfo(requireNotNull(authResponse.roomNodeLink), requireNotNull(authResponse.title))
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Not part of ApiService; its only caller here is the v1 branch of getParticipantInfo. The
     * auth token goes both in the header and inside the request body, next to the room name and
     * the literal fields shown.
     */
    suspend fun getUserPreset() : UserPresetDataWrapper {
        val roomName = controllerContainer.settingsController.getRoomName()
        return try {
            val required = this.httpClient.post() {
                url( "${controllerContainer.settingsController.getBaseUrl()}/v1/userpreset")
                header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                setBody(UserPresetRequestModel(controllerContainer.settingsController.getAuthToken(), "CLIENT_APP", roomName, "0.5.0"))
                contentType(ContentType.Application.Json)
            }.body<UserPresetDataWrapper>()
            required
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * The v1 path makes two sequential requests, the basic user details and then getUserPreset,
     * and both must succeed before ParticipantInfo.fromUserData merges them. The v2 path needs one
     * GET, decoded through ParticipantInfo.fromUserDataV2.
     */
    override suspend fun getParticipantInfo() : ParticipantInfo {
        return try {
            if (!controllerContainer.settingsController.isV2Api()) {
                val required = this.httpClient.get() {
                    // This v1 endpoint receives the auth token as a query parameter in the URL as
                    // well as in the default header.
                    url("${controllerContainer.settingsController.getBaseUrl()}/auth/basicUserDetails?authToken=${controllerContainer.settingsController.getAuthToken()}")                }.body<UserDataWrapperV1>()
                val userPreset = getUserPreset()
                ParticipantInfo.fromUserData(required, userPreset)
            } else {
                val required = this.httpClient.get() {
                    url("${controllerContainer.settingsController.getBaseUrl()}/v2/internals/participant-details")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                }.body<UserDataWrapper>()
                ParticipantInfo.fromUserDataV2(required)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Uses the same /iceservers path whichever API version is selected.
     */
    override suspend fun getICEServers() : IceServersWrapper {
        return try {

            val required = this.httpClient.get() {
                url("${controllerContainer.settingsController.getBaseUrl()}/iceservers")
                header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")

            }.body<IceServersWrapper>()

            required
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * The v1 path names the room by org id and room name in the URL, sends no body and reads
     * data.recording.id; the v2 path sends the meeting id in the body and reads data.id. Either
     * way the returned RecordingInfo carries only the recording id, which stopRecording later
     * needs.
     */
    override suspend fun startRecording() : RecordingInfo {
        return try {
            if (!controllerContainer.settingsController.isV2Api()) {
                val required = this.httpClient.post() {
                    url("${controllerContainer.settingsController.getBaseUrl()}/v1/organizations/${controllerContainer.settingsController.getOrgId()}/rooms/${controllerContainer.settingsController.getRoomName()}/recording")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    contentType(ContentType.Application.Json)
                }.body<RecordingResponseWrapper>()
                RecordingInfo(required.data.recording.id)
            } else {
                val required = this.httpClient.post(){
                    url("${controllerContainer.settingsController.getBaseUrl()}/v2/recordings")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    setBody(StartRecordingModel(controllerContainer.settingsController.getMeetingId()))
                    contentType(ContentType.Application.Json)
                }.body<RecordingResponseWrapperV2>()


                RecordingInfo(required.data.id)

            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Mirrors startRecording's split with GET requests: v1 looks the recording up by org and room,
     * v2 by meeting id in the path. A response that cannot be decoded into the wrapper type throws
     * rather than returning an empty RecordingInfo.
     */
    override suspend fun getActiveRecording() : RecordingInfo {
        return try {
            if (!controllerContainer.settingsController.isV2Api()) {

                val required = this.httpClient.get() {
                    url("${controllerContainer.settingsController.getBaseUrl()}/v1/organizations/${controllerContainer.settingsController.getOrgId()}/rooms/${controllerContainer.settingsController.getRoomName()}/active-recording/")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    contentType(ContentType.Application.Json)
                }.body<RecordingResponseWrapper>()
                RecordingInfo(required.data.recording.id)
            } else {
                val required = this.httpClient.get() {
                    url("${controllerContainer.settingsController.getBaseUrl()}/v2/recordings/active-recording/${controllerContainer.settingsController.getMeetingId()}")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    contentType(ContentType.Application.Json)
                }.body<RecordingResponseWrapperV2>()
                RecordingInfo(required.data.id)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Sends a PUT with status "stop" to the recording identified by recordingInfo.id. The response
     * is discarded, so only exceptions raised by the client itself (transport, timeout,
     * serialization) reach the caller.
     */
    override suspend fun stopRecording(recordingInfo : RecordingInfo) {
        try {
            if (!controllerContainer.settingsController.isV2Api()) {

                this.httpClient.put() {
                    url("${controllerContainer.settingsController.getBaseUrl()}/v1/organizations/${controllerContainer.settingsController.getOrgId()}/rooms/${controllerContainer.settingsController.getRoomName()}/recordings/${recordingInfo.id}")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    setBody(StopRecordingModel("stop"))
                    contentType(ContentType.Application.Json)
                }

            } else {

                this.httpClient.put() {
                    url("${controllerContainer.settingsController.getBaseUrl()}/v2/recordings/${recordingInfo.id}")
                    header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                    setBody(StopRecordingModelV2( "stop"))
                    contentType(ContentType.Application.Json)
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Always calls the v2 plugin path, regardless of isV2Api(); the body type is inferred from the
     * declared return type MultiplePluginResponse.
     */
    override suspend fun getPlugins() : MultiplePluginResponse {
        return try {
            this.httpClient.get() {
                url("${controllerContainer.settingsController.getBaseUrl()}/v2/plugins/user")
                header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                contentType(ContentType.Application.Json)
            }.body()
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * pluginId is placed directly into the path, and the body pairs the current room name with the
     * peer id from settings.
     */
    override suspend fun authorizePlugin(pluginId: String) : PluginAuthResponse {
        return try {
            this.httpClient.post() {
                url("${controllerContainer.settingsController.getBaseUrl()}/v2/plugins/authorize/$pluginId")
                header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                contentType(ContentType.Application.Json)
                setBody(PluginAuthRequest(controllerContainer.settingsController.getRoomName(), controllerContainer.settingsController.getPeerId()))
            }.body()
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Posts to a fixed absolute URL instead of getBaseUrl(), so log delivery does not follow the
     * configured backend. The response is not read.
     */
    override suspend fun sendLogs(logs: PostDyteLogs?) {
        try {
            this.httpClient.post() {
                url("https://api-silos.example/otel/logs")
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer ${controllerContainer.settingsController.getAuthToken()}")
                setBody(logs)
            }
        } catch (e: Exception) {
            throw e
        }
    }
}
