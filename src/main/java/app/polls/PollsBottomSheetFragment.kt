package app.polls

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dyte.room.PollMessage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import meeting.ChatListener
import res.DyteDimens as Dimens
import res.DyteIds as Ids
import res.DyteLayouts as Layouts
import uikit.MeetingSdk

/**
 * A bottom sheet that lists the polls and, when allowed, opens [CreatePollFragment].
 */
class PollsBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * meeting() is looked up on first use of pollsViewModel, not when the fragment is constructed.
     */
    private val pollsViewModelLazy = lazy { MeetingSdk.instance.meeting() }

    private lateinit var pollsRecyclerView: RecyclerView
    private lateinit var createPollButton: Button
    private lateinit var pollsAdapter: PollsAdapter
    private lateinit var noActivePollsTextView: TextView

    private val pollsViewModel by pollsViewModelLazy

    /*
     * Callback to receive poll updates.
     */
    private val pollsCallback = object : ChatListener {
        override fun onPollUpdated(
            newPoll: Boolean,
            pollMessages: List<PollMessage>,
            updatedPollMessage: PollMessage?
        ) {
            super.onPollUpdated(newPoll, pollMessages, updatedPollMessage)
            // Only the full list is rendered; newPoll and updatedPollMessage reach super but are
            // not used here.
            showPolls(pollMessages)
        }
    }

    /**
     * Shows the polls in the `RecyclerView`, or the empty-state text when there are none.
     */
    private fun showPolls(polls: List<PollMessage>) {
        // An empty list hides the list view but keeps its previous adapter.
        if (polls.isNotEmpty()) {
            noActivePollsTextView.visibility = View.GONE
            pollsRecyclerView.visibility = View.VISIBLE
            // Every non-empty update installs a fresh adapter instead of updating the existing
            // one.
            pollsAdapter = PollsAdapter()
            pollsRecyclerView.adapter = pollsAdapter
            pollsAdapter.setPolls(polls)
        } else {
            noActivePollsTextView.visibility = View.VISIBLE
            pollsRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Initializes the RecyclerView with an adapter and spacing decoration, and the create button.
     */
    private fun setupPollsList(view: View) {
        pollsRecyclerView = view.findViewById(Ids.polls_list)
        createPollButton = view.findViewById(Ids.polls_button_create_poll)
        noActivePollsTextView = view.findViewById(Ids.polls_text_view_no_polls)

        pollsAdapter = PollsAdapter()
        pollsRecyclerView.adapter = pollsAdapter

        pollsRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(Dimens.polls_item_spacing)))

        // Checked once when the view is created; a later permission change does not update the
        // button.
        if (pollsViewModel.localUser.deviceState.pollPermissions.canCreate) {
            createPollButton.visibility = View.VISIBLE
            createPollButton.setOnClickListener { openCreatePollDialog() }
        } else {
            // INVISIBLE keeps the button's layout space, unlike GONE; disabling also blocks
            // clicks.
            createPollButton.visibility = View.INVISIBLE
            createPollButton.isEnabled = false
        }
    }

    /**
     * Configures the UI for the bottom sheet header using the passed `View`.
     */
    private fun setupPollsHeader(view: View) {
        view.findViewById<TextView>(Ids.header_title).text = "Polls"

        val closeButton = view.findViewById<ImageButton>(Ids.header_close_button)
        closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Opens a dialog to create a new poll.
     */
    private fun openCreatePollDialog() {
        // The class simple name is used as the fragment tag.
        CreatePollFragment().show(parentFragmentManager, CreatePollFragment::class.java.simpleName)
    }

    /**
     * Lifecycle method called after the view is created.
     * Initializes UI components, sets up callbacks, and configures behavior.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireDialog().apply {
            (this as BottomSheetDialog).dismissWithAnimation = true
            setupPollsHeader(view)
        }

        pollsViewModel.addChatListener(pollsCallback)
        // Binds the views showPolls reads; the initial render below depends on this.
        setupPollsList(view)

        // Initial rendering of the current polls
        showPolls(pollsViewModel.polls().getPolls())
    }

    /**
     * Expands the bottom sheet to the full screen height when shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on every show; if the sheet frame is missing, nothing is changed.
        dialog.setOnShowListener {
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setSkipCollapsed(true)
            bottomSheetBehavior.disableShapeAnimations()

            val layoutParams = bottomSheet.layoutParams
            // Full display height from system resources, not the window height.
            val height = Resources.getSystem().displayMetrics.heightPixels
            layoutParams.height = height
            bottomSheet.layoutParams = layoutParams
        }
        return dialog
    }

    /**
     * Inflates the layout for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(Layouts.polls, container, false)
    }

    /**
     * Unregisters poll callback to avoid leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated, so updates stop reaching this fragment's
        // views.
        pollsViewModel.removeChatListener(pollsCallback)
    }
}
