package dyte.io.uikit.view

import meeting.MeetingListener

/**
 * Redraws the mic button when the local microphone is turned on or off.
 */
class MicMeetingListener internal constructor(private val button: DyteMicToggleButton) : MeetingListener {
    override fun onLocalAudioChanged(audioEnabled: Boolean) {
        super.onLocalAudioChanged(audioEnabled)
        DyteMicToggleButton.refresh(button)
    }
}
