/*
 * Bottom sheet of meeting actions in which each row either opens another dialog through the parent
 * fragment manager or calls the recording view model. onViewCreated binds the rows and shows or
 * hides them from feature flags. updateRecordingView rebuilds the recording row's label and click
 * handler from the current recording state. A chat listener is registered only when recording is
 * enabled, is removed in onDestroyView, and redraws the recording row from its callbacks.
 */
package app.meeting2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.plugins.ui.PluginsDialogFragment
import app.polls.PollsBottomSheetFragment
import participants.ParticipantsDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import controllers.RecordingState
import settings.SettingsSheet
import util.ViewVisibility
import meeting.ChatListener
import uikit.MeetingSdk
import com.prirevel.app.R
import uikit.SnackbarHelper
import chat.NewChatDialogFragment

class RecordingOptionsSheet : BottomSheetDialogFragment() {

    private lateinit var viewMuteAll: View
    private lateinit var viewPlugins: View
    private lateinit var viewParticipants: View
    private lateinit var viewSettings: View
    private lateinit var viewRecording: View
    private lateinit var tvRecording: TextView

    /**
     * Each callback returns early once the fragment is no longer added, because requireContext and
     * requireView throw after it is detached.
     */
    private val recordingListener = object : ChatListener {
        override fun onDisconnected() {
            super.onDisconnected()
            if (!isAdded) return
            updateRecordingView()
        }

        override fun onFetchError(e: Exception) {
            super.onFetchError(e)
            if (!isAdded) return
            // On a fetch error the user sees a snackbar, and then the row is redrawn from whatever
            // state the view model now reports.
            SnackbarHelper.show(
                requireContext(),
                requireView(),
                "Failed to stop recording, Please try again later"
            )
            updateRecordingView()
        }

        override fun onChatClosed() {
            super.onChatClosed()
            if (!isAdded) return
            updateRecordingView()
        }
    }

    /**
     * This is lazy, so the view model is first fetched in onViewCreated and this one reference is
     * reused by every later call through the field.
     */
    private val viewModel by lazy {
        MeetingSdk.recordingViewModel()
    }

    private fun showParticipants(view: View) {
        val dialog = ParticipantsDialogFragment()
        // The tag is this sheet's class name, not the dialog's, while the polls sheet below is
        // tagged with its own class name.
        dialog.show(parentFragmentManager, this::class.java.simpleName)
    }

    private fun showMoreOptions(view: View) {
        val dialog = PollsBottomSheetFragment()
        dialog.show(parentFragmentManager, PollsBottomSheetFragment::class.java.simpleName)
    }

    private fun showSettings(view: View) {
        val dialog = SettingsSheet()
        dialog.show(parentFragmentManager, this::class.java.simpleName)
    }

    private fun showPlugins(view: View) {
        val dialog = PluginsDialogFragment()
        dialog.show(parentFragmentManager, this::class.java.simpleName)
    }

    /**
     * Maps the state to a label and a click handler. For example, RECORDING gives "Stop recording"
     * and a tap calls stopRecording. A tap does not change the label; it is refreshed only when
     * onViewCreated or a listener callback calls this again.
     */
    private fun updateRecordingView() {
        when (viewModel.recording().state) {
            RecordingState.IDLE -> {
                tvRecording.setText("Start recording")
                viewRecording.setOnClickListener { startRecording(it) }
            }

            RecordingState.STARTING -> {
                tvRecording.setText("Starting")
                // While the state is STARTING or STOPPING, taps go to empty handlers, so no second
                // request is sent during the transition.
                viewRecording.setOnClickListener { onStartingClick(it) }
            }

            RecordingState.STOPPING -> {
                tvRecording.setText("Stopping")
                viewRecording.setOnClickListener { onStoppingClick(it) }
            }

            RecordingState.RECORDING -> {
                tvRecording.setText("Stop recording")
                viewRecording.setOnClickListener { stopRecording(it) }
            }
        }
    }

    private fun startRecording(view: View) {
        viewModel.recording().startRecording()
    }

    private fun onStartingClick(view: View) {
        // no-op
    }

    private fun onStoppingClick(view: View) {
        // no-op
    }

    private fun stopRecording(view: View) {
        viewModel.recording().stopRecording()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewParticipants = view.findViewById(R.id.rlParticipant)
        viewParticipants.setOnClickListener { showParticipants(it) }

        val moreView = view.findViewById<RelativeLayout>(R.id.rlPolls)
        moreView.setOnClickListener { showMoreOptions(it) }

        viewSettings = view.findViewById(R.id.rlSettings)
        viewSettings.setOnClickListener { showSettings(it) }

        viewPlugins = view.findViewById(R.id.rlPlugins)
        // The plugins row is shown when plugins are either enabled or available; otherwise it
        // keeps its layout visibility and gets no click handler.
        if (viewModel.config().features().plugins().isPluginsEnabled() || viewModel.config()
                .features().plugins().isPluginsAvailable()
        ) {
            ViewVisibility.show(viewPlugins)
            viewPlugins.setOnClickListener { showPlugins(it) }
        }

        viewRecording = view.findViewById(R.id.rlRecording)
        tvRecording = view.findViewById(R.id.tvRecording)
        if (viewModel.config().features().meeting().isRecordingEnabled()) {
            ViewVisibility.show(viewRecording)
            updateRecordingView()
            viewModel.addChatListener(recordingListener)
        } else {
            ViewVisibility.hide(viewRecording)
        }

        viewChat = view.findViewById<RelativeLayout>(R.id.rlChat)
        viewNewChat = view.findViewById<RelativeLayout>(R.id.newChat)
        // The chat row always opens a new chat; the chat flag only decides whether the newChat
        // view is visible.
        viewChat.setOnClickListener { startNewChat(it) }
        if (MeetingSdk.uiConfig().isChatEnabled()) {
            ViewVisibility.show(viewNewChat)
        } else {
            ViewVisibility.hide(viewNewChat)
        }

        viewMuteAll = view.findViewById(R.id.rlMuteAll)
        if (viewModel.config().features().meeting().isMuteAllEnabled()) {
            ViewVisibility.show(viewMuteAll)
            viewMuteAll.setOnClickListener { muteAll(it) }
        } else {
            ViewVisibility.hide(viewMuteAll)
        }
    }

    private fun muteAll(view: View) {
        // Fetches the view model from MeetingSdk directly instead of using the cached viewModel
        // field.
        MeetingSdk.recordingViewModel().participants().muteAll()
    }

    private lateinit var viewNewChat: View
    private lateinit var viewChat: View

    private fun startNewChat(view: View) {
        // The newChat view is hidden before the dialog opens, so it stays hidden after this tap.
        ViewVisibility.hide(viewNewChat)

        val sheet = NewChatDialogFragment()
        sheet.show(parentFragmentManager, this::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.bottomSheet)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return inflater.inflate(R.layout.recording_option, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed unconditionally, pairing with the registration in onViewCreated, so no callback
        // reaches a destroyed view.
        viewModel.removeChatListener(recordingListener)
    }
}
