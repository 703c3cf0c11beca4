/*
 * A bottom sheet that lists the meeting's joined participants under a count heading, and rebuilds
 * the whole list whenever the meeting's participants listener reports a join, a leave or an
 * update. onCreateView builds an empty vertical list inside a scroll view. onViewCreated fills the
 * list and then registers the listener, and onDestroyView unregisters it, so redraws only happen
 * while the view exists.
 */
package participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dyte.room.Participant
import meeting.ParticipantsListener
import theme.UiTokens
import uikit.MeetingSdk

/**
 * The meeting's participant list: the names of everyone who joined, redrawn as people join and
 * leave.
 */
class ParticipantsDialogFragment : BottomSheetDialogFragment() {
    private lateinit var list: LinearLayout

    /**
     * Each callback ignores which participant changed and rebuilds from the meeting's current
     * joined list.
     */
    private val participantsListener = object : ParticipantsListener {
        override fun onParticipantJoined(participant: Participant) = showParticipants()

        override fun onParticipantLeft(participant: Participant) = showParticipants()

        override fun onParticipantsUpdated() = showParticipants()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val tokens = UiTokens.defaultTokens()
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply {
            setBackgroundColor(tokens.colors().background().primary())
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showParticipants()
        // The list is filled before the listener is registered, so it already has rows even if no
        // event ever arrives.
        MeetingSdk.meeting().addParticipantsListener(participantsListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MeetingSdk.meeting().removeParticipantsListener(participantsListener)
    }

    private fun showParticipants() {
        val tokens = UiTokens.defaultTokens()
        val joined = MeetingSdk.meeting().roomParticipants().joined
        // Clearing first keeps rows from piling up. With three people joined, each redraw gives
        // the heading "Participants (3)" plus three name rows.
        list.removeAllViews()
        list.addView(row(tokens, "Participants (${joined.size})"))
        joined.forEach { list.addView(row(tokens, it.name)) }
    }

    private fun row(tokens: UiTokens, label: String): View =
        TextView(requireContext()).apply {
            text = label
            setTextColor(tokens.colors().text().primary().value())
            setPadding(48, 32, 48, 32)
        }
}
