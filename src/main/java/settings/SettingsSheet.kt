/*
 * Builds its list in code each time the view is created. It reads the local user's device lists
 * and current selections from the meeting SDK and adds one text row per device. Tapping a row
 * applies that device and closes the sheet.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.DyteMeetingSdk
import theme.UiTokens

/**
 * The meeting's device settings: lists the local user's cameras and audio outputs; tapping one
 * selects it.
 */
class SettingsSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val tokens = UiTokens.defaultTokens()
        val list = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(tokens.colors().background().primary())
        }
        val localUser = DyteMeetingSdk.meeting.localUser
        // A device without a camera lists none (the selected camera is asked for only where there is one).
        val videoDevices = localUser.getVideoDeviceList()
        val selectedVideo = if (videoDevices.isEmpty()) null else localUser.getSelectedVideoDevice()
        videoDevices.forEach { device ->
            list.addView(row(tokens, "Camera: ${device.type}", device == selectedVideo) {
                localUser.setVideoDevice(device)
                // Because the sheet closes right after the change, rows are never re-marked;
                // reopening the sheet rebuilds them with the new selection.
                dismiss()
            })
        }
        val selectedAudio = localUser.getSelectedAudioDevice()
        localUser.getAudioDeviceList().forEach { device ->
            list.addView(row(tokens, "Audio: ${device.type}", device == selectedAudio) {
                localUser.selectAudioDevice(device)
                dismiss()
            })
        }
        return list
    }

    private fun row(tokens: UiTokens, label: String, selected: Boolean, onClick: () -> Unit): View =
        TextView(requireContext()).apply {
            text = if (selected) "$label ✓" else label
            setTextColor(tokens.colors().text().primary().value())
            // Padding is in raw pixels, so its size on screen changes with display density.
            setPadding(48, 32, 48, 32)
            setOnClickListener { onClick() }
        }
}
