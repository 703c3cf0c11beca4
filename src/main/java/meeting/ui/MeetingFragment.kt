/*
 * Runs the in-meeting screen. It inflates the layout, binds the header, mic and camera controls to
 * the shared meeting, and shows chat messages and other people joining or leaving as short notices
 * over the grid. The two listeners are added in onViewCreated and removed in onDestroyView. This
 * ties them to the view's lifetime, since their callbacks read gridView and call requireContext().
 * The more button opens a recording options sheet, and the leave button asks for confirmation
 * before leaving the session.
 */
package meeting.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import uikit.MeetingSdk
import uikit.SnackbarHelper as Notifier
import com.prirevel.app.R
import app.meeting2.RecordingOptionsSheet
import core.Meeting
import dyte.io.uikit.molecules.dytegrid.GridView
import dyte.io.uikit.view.DyteCameraToggleButton
import dyte.io.uikit.view.DyteControlBarView
import dyte.io.uikit.view.DyteHeaderView
import dyte.io.uikit.view.DyteLeaveButton
import dyte.io.uikit.view.DyteMicToggleButton
import dyte.io.uikit.view.DyteMoreToggleButton
import meeting.ChatListener
import meeting.ParticipantsListener
import dyte.room.ChatMessage
import dyte.room.ChatMessageType
import dyte.room.Participant
import dyte.room.TextMessage
import theme.UiTokens

class MeetingFragment
    : Fragment() {

    private lateinit var gridView: GridView
    private lateinit var headerView: DyteHeaderView
    private lateinit var controlBarView: DyteControlBarView
    private lateinit var micToggleButton: DyteMicToggleButton
    private lateinit var cameraToggleButton: DyteCameraToggleButton
    private lateinit var moreToggleButton: DyteMoreToggleButton
    private lateinit var leaveButton: DyteLeaveButton

    // The meeting is fetched from the SDK only when meeting is first read, which happens in
    // onViewCreated and not when the fragment is built.
    private val meetingLazy = lazy { MeetingSdk.meeting() }
    private val meeting: Meeting by meetingLazy

    // Calls the interface's default first, then builds one notice from the single new message. The
    // full messages list is not used.
    private val meetingListener = object : ChatListener {
        override fun onMessageReceived(
            newMessage: Boolean,
            message: ChatMessage?,
            messages: List<ChatMessage>
        ) {
            super.onMessageReceived(newMessage, message, messages)
            // A null message shows nothing. Message types other than text, image and file are
            // ignored by the else branch.
            if (message != null) {
                when (message.type) {
                    // The cast assumes every TEXT-typed message is a TextMessage; the notice reads
                    // "<displayName>: <text>".
                    ChatMessageType.TEXT -> Notifier.show(
                        requireContext(),
                        gridView,
                        "${message.displayName}: ${(message as TextMessage).message}"
                    )
                    ChatMessageType.IMAGE -> Notifier.show(
                        requireContext(),
                        gridView,
                        "${message.displayName}: Shared new image"
                    )
                    ChatMessageType.FILE -> Notifier.show(
                        requireContext(),
                        gridView,
                        "${message.displayName}: Shared new file"
                    )
                    else -> {}
                }
            }
        }
    }

    private val participantListener = object : ParticipantsListener {
        override fun onParticipantJoined(participant: Participant) {
            super.onParticipantJoined(participant)
            // The local user's own join and leave are not announced. The id check calls
            // meeting.localParticipant() again on each event.
            if (participant.id != meeting.localParticipant().id) {
                Notifier.show(
                    requireContext(),
                    gridView,
                    "${participant.name} just joined"
                )
            }
        }

        override fun onParticipantLeft(participant: Participant) {
            super.onParticipantLeft(participant)
            if (participant.id != meeting.localParticipant().id) {
                Notifier.show(
                    requireContext(),
                    gridView,
                    "${participant.name} left"
                )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_meeting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All lateinit views must be assigned before the listeners are added below, because the
        // notice callbacks pass gridView.
        gridView = view.findViewById(R.id.llGridView)
        headerView = view.findViewById(R.id.headerview_meeting_screen)
        controlBarView = view.findViewById(R.id.controlbarview_meeting_screen)
        micToggleButton = view.findViewById(R.id.mictoggle_meeting_screen)
        cameraToggleButton = view.findViewById(R.id.cameratoggle_meeting_screen)
        moreToggleButton = view.findViewById(R.id.moretoggle_meeting_screen)
        leaveButton = view.findViewById(R.id.leavebutton_meeting_screen)

        moreToggleButton.setOnClickListener {
            onMoreClicked(it)
        }

        leaveButton.setOnClickListener {
            onLeaveClicked(it)
        }

        // Listeners are added only after the views exist, so an early event cannot reach an
        // unassigned gridView.
        meeting.addChatListener(meetingListener)
        meeting.addParticipantsListener(participantListener)

        // The default tokens are applied only to the header and control bar; the grid and buttons
        // are not themed here.
        val uiTokens = UiTokens.defaultTokens()

        applyUiTokens(uiTokens = uiTokens)

        // Controls are bound to the meeting before the grid subscribes its own listeners.
        bindMeeting(meeting)

        gridView.subscribeListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the same listener instances added in onViewCreated, in reverse order.
        meeting.removeParticipantsListener(participantListener)
        meeting.removeChatListener(meetingListener)
    }

    private fun applyUiTokens(uiTokens: UiTokens) {
        headerView.applyUiTokens(uiTokens)
        controlBarView.applyUiTokens(uiTokens)
    }

    // Only the header, mic and camera views get the meeting. The more and leave buttons work
    // through the click handlers set above.
    private fun bindMeeting(meeting: Meeting) {
        headerView.bindMeeting(meeting)

        micToggleButton.bindMeeting(meeting)
        cameraToggleButton.bindMeeting(meeting)
    }

    private fun onMoreClicked(view: View) {
        // Shown on parentFragmentManager with the tag "MeetingFragment", the class's simple name.
        RecordingOptionsSheet()
            .show(
                parentFragmentManager,
                MeetingFragment::class.java.simpleName
            )
    }

    private fun onLeaveClicked(view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle("Leave call?")
            .setMessage("Do you really want to leave this awesome call?")
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(
                android.R.string.yes
            ) { dialog, which -> onLeaveConfirmed(dialog, which) }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    // Leaving goes through the SDK session, not the meeting field; the dialog and which arguments
    // are not used.
    private fun onLeaveConfirmed(dialog: DialogInterface, which: Int) {
        MeetingSdk.session()
            .leave()
    }
}
