/*
 * Runs the pre-join screen, where the local user previews their video, edits their display name,
 * toggles camera and microphone, opens a settings sheet and joins. onViewCreated looks up the
 * views, wires the listeners, observes the view model's state and then calls rejoin. renderState
 * switches between the loader, the error view and the data container to match that state. Every
 * control reads or writes the shared DyteMeetingSdk.meeting.localUser and then rebinds the
 * preview, so the preview reflects the changed audio, video or name.
 */
package setup

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import dyte.io.uikit.atoms.DyteButton
import dyte.io.uikit.atoms.DyteImageButton
import dyte.io.uikit.atoms.DyteInputFieldAtom
import dyte.io.uikit.molecules.DyteVideoPeer
import dyte.io.uikit.view.FullScreenErrorView
import dyte.io.uikit.view.FullScreenLoaderView
import settings.SettingsSheet
import setup.SetupViewModel.UiState
import theme.DyteTheme
import res.DyteDrawables
import res.DyteIds
import res.DyteLayouts
import core.DyteMeetingSdk
import util.ViewVisibility

class SetupFragment : Fragment() {

    private lateinit var viewModel: SetupViewModel

    private lateinit var loaderView: FullScreenLoaderView
    private lateinit var errorView: FullScreenErrorView

    private lateinit var dataContainer: View
    private lateinit var nameAtom: DyteInputFieldAtom

    private lateinit var selfPreviewMolecule: DyteVideoPeer
    private lateinit var cameraButton: DyteImageButton
    private lateinit var micButton: DyteImageButton
    private lateinit var settingsButton: DyteImageButton

    private lateinit var joinButton: DyteButton


    /**
     * Toggles video from its current flag, then sets the icon from what isVideoEnabled reports
     * after the call, not from the expected outcome.
     */
    private fun onCameraClicked(view: View) {
        if (DyteMeetingSdk.meeting.localUser.isVideoEnabled()) {
            DyteMeetingSdk.meeting.localUser.disableVideo()
        } else {
            DyteMeetingSdk.meeting.localUser.enableVideo()
        }
        selfPreviewMolecule.bindParticipant(DyteMeetingSdk.meeting.localUser)
        updateCameraIcon()
    }

    /**
     * Same toggle, rebind and icon refresh as onCameraClicked, applied to audio.
     */
    private fun onMicClicked(view: View) {
        if (DyteMeetingSdk.meeting.localUser.isAudioEnabled()) {
            DyteMeetingSdk.meeting.localUser.disableAudio()
        } else {
            DyteMeetingSdk.meeting.localUser.enableAudio()
        }
        selfPreviewMolecule.bindParticipant(DyteMeetingSdk.meeting.localUser)
        updateMicIcon()
    }

    private fun onSettingsClicked(view: View) {
        SettingsSheet().apply {
            show(this@SetupFragment.parentFragmentManager, SetupFragment::class.java.simpleName)
            // Inside apply, lifecycle is the sheet's own, so onLifecycleEvent receives the sheet's
            // events and not this fragment's.
            lifecycle.addObserver(LifecycleEventObserver(this@SetupFragment::onLifecycleEvent))
        }

    }

    // Rebinds the preview once the settings sheet is gone
    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event from the sheet is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            selfPreviewMolecule.bindParticipant(DyteMeetingSdk.meeting.localUser)
        }
    }

    /**
     * Joining is left entirely to the controller, and no state change happens here.
     */
    private fun onJoinClicked(view: View) {
        DyteMeetingSdk.controller.join()
    }

    /**
     * Each branch sets all three of the loader, the data container and the error view, so exactly
     * one is visible. Loading and Initializing look the same on screen.
     */
    private fun renderState(state: UiState) {
        when (state) {
            UiState.Loading -> {
                ViewVisibility.show(loaderView)
                ViewVisibility.hide(dataContainer)
                ViewVisibility.hide(errorView)
            }
            UiState.Ready -> {
                ViewVisibility.hide(loaderView)
                ViewVisibility.hide(errorView)
                ViewVisibility.show(dataContainer)

                // Only Ready binds the preview and fills the name field, since before that the
                // data container is hidden.
                selfPreviewMolecule.bindParticipant(DyteMeetingSdk.meeting.localUser)
                nameAtom.setText(DyteMeetingSdk.meeting.localUser.name)
            }
            UiState.Initializing -> {
                ViewVisibility.show(loaderView)
                ViewVisibility.hide(errorView)
                ViewVisibility.hide(dataContainer)
            }
            is UiState.Error -> {
                ViewVisibility.hide(loaderView)
                ViewVisibility.hide(dataContainer)
                ViewVisibility.show(errorView)
            }
        }

    }

    /**
     * The icon comes from the SDK flag, so it matches the real state rather than a local copy.
     */
    private fun updateCameraIcon() {
        if (DyteMeetingSdk.meeting.localUser.isVideoEnabled()) {
            cameraButton.setImageResource(DyteDrawables.cameraOn)
        } else {
            cameraButton.setImageResource(DyteDrawables.cameraOff)
        }
    }

    private fun updateMicIcon() {
        if (DyteMeetingSdk.meeting.localUser.isAudioEnabled()) {
            micButton.setImageResource(DyteDrawables.micOn)
        } else {
            micButton.setImageResource(DyteDrawables.micOff)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(DyteLayouts.setup, container, false)
    }

    @SuppressLint("SetTextI18n", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its state outlive recreation of the view.
        viewModel = ViewModelProvider(this)[SetupViewModel::class.java]

        loaderView = view.findViewById(DyteIds.loaderView)
        errorView = view.findViewById(DyteIds.errorView)

        dataContainer = view.findViewById(DyteIds.clDataContainer)

        selfPreviewMolecule = view.findViewById(DyteIds.selfView)

        nameAtom = view.findViewById(DyteIds.textInputEditText)
        nameAtom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty name. Every edit is pushed to the SDK right
                // away and the preview is rebound to show it.
                DyteMeetingSdk.meeting.localUser.updateName(s?.toString() ?: "")
                selfPreviewMolecule.bindParticipant(DyteMeetingSdk.meeting.localUser)
            }
        })

        cameraButton = view.findViewById(DyteIds.cameraButton)
        micButton = view.findViewById(DyteIds.micButton)
        settingsButton = view.findViewById(DyteIds.settingsButton)

        joinButton = view.findViewById(DyteIds.joinButton)

        cameraButton.setOnClickListener(this::onCameraClicked)
        micButton.setOnClickListener(this::onMicClicked)
        settingsButton.setOnClickListener(this::onSettingsClicked)

        joinButton.setOnClickListener(this::onJoinClicked)

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed. The current value
        // is delivered to renderState when the owner becomes active.
        viewModel.state.observe(viewLifecycleOwner, this::renderState)

        dataContainer.setBackgroundColor(DyteTheme.instance.designTokens.colors.background)

        // Called after the observer is attached, so the Initializing state it sets reaches
        // renderState.
        viewModel.rejoin()
    }

    override fun onResume() {
        super.onResume()
        // The preview is rebound on return only when Ready, because in any other state it is
        // hidden.
        if (viewModel.state.value == UiState.Ready) {
            selfPreviewMolecule.bindParticipant(DyteMeetingSdk.meeting.localUser)
        }
    }
}
