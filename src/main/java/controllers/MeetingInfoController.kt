/*
 * Answers meeting and participant queries from two sources: the MeetingInfo given at construction,
 * which supplies the room name, base URL and auth token, and a ParticipantInfo set later through
 * setParticipantInfo. initialize must run first. It makes the peer id and reads a meeting id out
 * of the auth token, and that id decides getTitle, getMeetingId and isV2Api. Several getters read
 * lateinit fields and throw if they are called before their setter or initialize has run.
 */
package controllers

import org.json.JSONException
import app.permissions.ParticipantInfo
import dyte.room.MeetingInfo
import dyte.room.SessionInfo

class MeetingInfoController(
    private val dyteMeetingInfo: MeetingInfo,
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), controllers.MeetingInfo {


    override fun getRoomName(): String {
        return dyteMeetingInfo.roomName
    }

    override fun getMeetingName(): String {
        return dyteMeetingInfo.roomName
    }

    override fun getBaseUrl(): String {
        return dyteMeetingInfo.baseUrl
    }

    override fun getBaseDomain(): String {
        // Takes the host part of the base URL, without scheme, port or path; a base URL that isn't
        // a valid URI makes the URI constructor throw.
        return java.net.URI(dyteMeetingInfo.baseUrl).host
    }

    /** The token named its meeting (initialize found a meeting id in it). */
    override fun isV2Api(): Boolean {
        return titleOverridden
    }

    override fun getMeetingType(): String? {
        return participantInfo.presetInfo.viewType
    }

    /** The meeting id the auth token names. */
    override fun getMeetingId(): String {
        // Throws when the token named no meeting (when isV2Api is false), and also before
        // initialize has run.
        return requireNotNull(overrideTitle)
    }

    override fun getPeerId(): String {
        return meetingUserPeerId
    }

    private lateinit var meetingUserPeerId: String


    @Throws(JSONException::class)
    fun initialize() {
        // Each initialize call makes a fresh UUID, so calling it again gives the peer and the
        // session a new id.
        meetingUserPeerId = container.webSocketController.getPlatformUtils().generateUuid()
        sessionInfo = SessionInfo(container)
        overrideTitle = container.webSocketController.getPlatformUtils()
            .extractMeetingId(dyteMeetingInfo.authToken)
        // Both fields are set together only here, so titleOverridden is true exactly when
        // overrideTitle is non-null.
        titleOverridden = overrideTitle != null
    }

    override fun getAuthToken(): String {
        return dyteMeetingInfo.authToken
    }

    private lateinit var participantInfo: ParticipantInfo

    fun setParticipantInfo(participantInfo: ParticipantInfo) {
        this.participantInfo = participantInfo
    }

    private var overrideTitle: String? = null
    private var titleOverridden: Boolean = false


    override fun getTitle(): String {
        // With a meeting id in the token, the title is that id. Otherwise it is the participant's
        // name, which needs setParticipantInfo first. The value stored by setTitle is not read
        // here.
        return if (titleOverridden)
            requireNotNull(overrideTitle)
        else
            getDisplayName()
    }

    private lateinit var meetingTitle: String
    /**
     * Throws until setTitle has stored a title.
     */
    fun getMeetingTitle(): String {
        return meetingTitle
    }

    override fun setTitle(title: String) {
        this.meetingTitle = title
    }

    /**
     * True while the room is being recorded (the recording controller's state).
     */
    override fun isRecording(): Boolean {
        return container.pluginController.state == RecordingState.RECORDING
    }

    override fun getUserId(): String {
        return participantInfo.id
    }

    /** The peer's session in the room (its media's app data names it): the peer id. */
    override val sessionId: String
        get() = meetingUserPeerId

    private var sessionInfo: SessionInfo? = null

    /**
     * When the meeting started, as the joined room reported it.
     */
    private lateinit var meetingStartedTimestamp: String
    override fun setTimestamp(timestamp: String) {
        this.meetingStartedTimestamp = timestamp
    }

    override fun getDisplayName(): String {
        return participantInfo.name
    }

    override fun getOrgId(): String {
        return participantInfo.organizationId
    }

    override fun getRoomId(): String {
        return participantInfo.presetInfo.name
    }
}
