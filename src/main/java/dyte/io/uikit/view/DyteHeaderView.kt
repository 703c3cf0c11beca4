/*
 * Header bar that shows the meeting's room id as a title, a meta line with the joined-participant
 * count and the elapsed duration, a camera-switch button and a recording indicator. bindMeeting
 * fills these in, registers the state, participants and chat listeners, and starts DurationTimer.
 * onDetachedFromWindow removes all three listeners and cancels the timer. The timer and the
 * listeners are given this view, and durationText, updateParticipantCount and updateRecordingState
 * are internal, so code outside the class can refresh the display.
 */
package dyte.io.uikit.view

import res.DyteLayouts
import res.DyteIds
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import theme.UiTokens
import core.Meeting
import controllers.RecordingState

class DyteHeaderView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var meetingTitleTextView: TextView
    private lateinit var meetingMetaTextView: TextView
    private lateinit var switchCameraImageView: ImageView
    private lateinit var recordingIndicator: DyteRecordingIndicator
    private var meeting: Meeting? = null
    /**
     * Read only by updateParticipantCount, so changing it shows on screen only after that method
     * runs again.
     */
    internal var durationText = "00:00"
    private val durationTimer = DurationTimer(this)
    private val participantsListener = ParticipantsListener(this)
    private val meetingStateListener = MeetingStateListener(this)
    private val detailsListener = DetailsListener(this)

    init {
        bindViews()
    }

    /**
     * Runs from init because every lateinit view field is assigned here, and applyUiTokens and the
     * update methods need them.
     */
    private fun bindViews(uiTokens: UiTokens = UiTokens.default()) {
        inflate(context, DyteLayouts.view_header, this)
        meetingTitleTextView = findViewById(DyteIds.header_meeting_title)
        meetingMetaTextView = findViewById(DyteIds.header_meeting_meta)
        switchCameraImageView = findViewById(DyteIds.header_switch_camera)
        recordingIndicator = findViewById(DyteIds.header_recording_indicator)

        applyUiTokens(uiTokens)
    }

    fun bindMeeting(meeting: Meeting) {
        this.meeting = meeting
        // A missing session info or room id leaves the title empty.
        meetingTitleTextView.text = meeting.sessionInfo()?.getRoomId()
        updateParticipantCount()
        updateRecordingState()
        switchCameraImageView.setOnClickListener(::onSwitchCameraClicked)
        meeting.addStateListener(meetingStateListener)
        meeting.addParticipantsListener(participantsListener)
        meeting.addChatListener(detailsListener)
        durationTimer.start()
    }

    fun applyUiTokens(uiTokens: UiTokens) {
        setBackgroundColor(uiTokens.colors().background().color())
        meetingTitleTextView.setTextColor(uiTokens.colors().text().primary().color())
        meetingMetaTextView.setTextColor(uiTokens.colors().text().primary().secondaryColor())
        switchCameraImageView.imageTintList = ColorStateList.valueOf(uiTokens.colors().text().primary().color())
        recordingIndicator.applyUiTokens(uiTokens)
    }

    private fun onSwitchCameraClicked(v: View) {
        switchCamera()
    }

    // Selects the first video device whose type differs from the current one.
    private fun switchCamera() {
        meeting?.run {
            val localParticipant = localParticipant()
            val videoDevice = localParticipant.getSelectedVideoDevice()
            val newVideoDevice = localParticipant.getVideoDeviceList()
                .firstOrNull { it.type != videoDevice.type } ?: return
            localParticipant.pinVideoDevice(newVideoDevice)
        }
    }

    internal fun updateParticipantCount() {
        if (meeting == null) return
        // With 3 joined participants and durationText "05:12", the line reads "3 participants",
        // then the separator mark, then "05:12".
        meetingMetaTextView.text =
            "${meeting?.roomParticipants()?.joined?.size} participants \u25CF $durationText"
    }

    internal fun updateRecordingState() {
        if (meeting == null) return
        // Only the RECORDING state shows the indicator. Any other state, or a null controller,
        // hides it with GONE, which also frees its layout space.
        if (meeting?.recordingController()?.state == RecordingState.RECORDING) showRecording() else hideRecordingIndicator()
    }

    private fun showRecording() {
        recordingIndicator.visibility = View.VISIBLE
    }

    private fun hideRecordingIndicator() {
        recordingIndicator.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        meeting?.removeStateListener(meetingStateListener)
        meeting?.removeChatListener(detailsListener)
        meeting?.removeParticipantsListener(participantsListener)
        // The timer is cancelled along with the listeners, so a detached header stops updating
        // itself.
        durationTimer.cancel()
    }
}
