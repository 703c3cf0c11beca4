package controllers

import org.json.JSONException
import app.permissions.ParticipantInfo
import dyte.room.MeetingInfo
import dyte.room.SessionInfo

/**
 * The lateinit fields throw UninitializedPropertyAccessException until their setter or initialize
 * has run.
 */
class MeetingInfoController(
    private val dyteMeetingInfo: MeetingInfo,
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), controllers.MeetingInfo {


    override val roomName: String
        get() = dyteMeetingInfo.roomName

    override val meetingName: String
        get() = dyteMeetingInfo.roomName

    override val baseUrl: String
        get() = dyteMeetingInfo.baseUrl

    override val baseDomain: String
        get() = java.net.URI(dyteMeetingInfo.baseUrl).host

    /** The token named its meeting (initialize found a meeting id in it). */
    override val isV2Api: Boolean
        get() = titleOverridden

    override val meetingType: String?
        get() = participantInfo.presetInfo.viewType

    /** The meeting id the auth token names. */
    override val meetingId: String
        get() = requireNotNull(overrideTitle)

    override val peerId: String
        get() = meetingUserPeerId

    private lateinit var meetingUserPeerId: String


    @Throws(JSONException::class)
    fun initialize() {
        meetingUserPeerId = container.webSocketController.getPlatformUtils().generateUuid()
        sessionInfo = SessionInfo(container)
        overrideTitle = container.webSocketController.getPlatformUtils()
            .extractMeetingId(dyteMeetingInfo.authToken)
        // A null override title leaves getTitle returning the display name.
        titleOverridden = overrideTitle != null
    }

    override val authToken: String
        get() = dyteMeetingInfo.authToken

    /**
     * Set by setParticipantInfo; getUserId, getOrgId and getRoomId throw before then.
     */
    private lateinit var participantInfo: ParticipantInfo

    fun setParticipantInfo(participantInfo: ParticipantInfo) {
        this.participantInfo = participantInfo
    }

    private var overrideTitle: String? = null
    private var titleOverridden: Boolean = false


    override fun getTitle(): String {
        return if (titleOverridden)
            // Cannot fail: the flag is set only when initialize found a non-null override title.
            requireNotNull(overrideTitle)
        else
            displayName
    }

    private lateinit var meetingTitle: String
    fun getMeetingTitle(): String {
        return meetingTitle
    }

    override fun setTitle(title: String) {
        this.meetingTitle = title
    }

    /**
     * True only when initialize found an override title.
     */
    override fun isRecording(): Boolean {
        return titleOverridden
    }

    override val userId: String
        get() = participantInfo.id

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

    override val displayName: String
        get() = participantInfo.name

    override val organizationId: String
        get() = participantInfo.organizationId

    override val roomId: String
        get() = participantInfo.presetInfo.name
}
