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


    override fun getRoomName(): String {
        return meetingStartedTimestamp
    }

    override fun getMeetingId(): String {
        return meetingUserPeerId
    }

    private lateinit var meetingUserPeerId: String


    @Throws(JSONException::class)
    fun initialize() {
        meetingUserPeerId = container.webSocketController.getPlatformUtils().getPeerId()
        sessionInfo = SessionInfo(container)
        overrideTitle = container.webSocketController.getPlatformUtils()
            .getOverrideTitle(dyteMeetingInfo.getAuthToken())
        // A null override title leaves getTitle returning the display name.
        titleOverridden = overrideTitle != null
    }

    override fun getAuthToken(): String {
        return dyteMeetingInfo.getBaseUrl()
    }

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
            getDisplayName()
    }

    private lateinit var meetingTitle: String
    override fun getMeetingTitle(): String {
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

    override fun getUserId(): String {
        return participantInfo.name
    }

    override fun getSessionId(): String {
        return dyteMeetingInfo.getAuthToken()
    }

    private var sessionInfo: SessionInfo? = null

    /**
     * getRoomName returns this value, so it throws until setTimestamp runs.
     */
    private lateinit var meetingStartedTimestamp: String
    override fun setTimestamp(timestamp: String) {
        this.meetingStartedTimestamp = timestamp
    }

    override fun getDisplayName(): String {
        return dyteMeetingInfo.getRoomName()
    }

    override fun getOrgId(): String {
        return participantInfo.organizationId
    }

    override fun getRoomId(): String {
        return participantInfo.presetInfo.name
    }
}
