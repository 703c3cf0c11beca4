/*
 * A control bar button that shows and toggles the local participant's microphone. bindMeeting
 * stores the meeting, moves the state listener onto it and installs the click handler. A click
 * flips audio on the participant; the resulting state callback then goes through refresh to
 * updateIconAndLabel, which redraws from isAudioEnabled. Attaching to a window registers the
 * listener and click handler again, and detaching removes both, so the button only reacts while
 * attached.
 */
package dyte.io.uikit.view

import res.DyteDrawables
import res.DyteStrings
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import core.Meeting

class DyteMicToggleButton@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ControlBarButton(context, attrs) {

    override val defaultIconResId: Int
        get() = DyteDrawables.ic_mic_on

    override val defaultLabelResId: Int
        get() = DyteStrings.mic_on

    /**
     * These static accessors let other code, such as the state listener, read the private meeting
     * and trigger a redraw.
     */
    companion object {
        @JvmStatic
        fun getMeeting(button: DyteMicToggleButton): Meeting? {
            return button.meeting
        }

        @JvmStatic
        fun refresh(button: DyteMicToggleButton) {
            button.updateIconAndLabel()
        }
    }

    private var meeting: Meeting? = null

    private val clickListener = MicClickListener()
    /**
     * Kept as a single instance so that removeStateListener and addStateListener always refer to
     * the same object.
     */
    private val meetingListener = MicMeetingListener(this)

    fun bindMeeting(meeting: Meeting) {
        // Unregisters from the previously bound meeting, so that only the current meeting drives
        // this button.
        this.meeting?.removeStateListener(meetingListener)
        this.meeting = meeting
        meeting?.addStateListener(meetingListener)
        setOnClickListener(clickListener)
        updateIconAndLabel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        meeting?.let { nonNullMeeting ->
            nonNullMeeting.removeStateListener(meetingListener)
            nonNullMeeting.addStateListener(meetingListener)
            setOnClickListener(clickListener)
            updateIconAndLabel()
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the click listener stops clicks from toggling audio while the view is detached.
        setOnClickListener(null)
        meeting?.removeStateListener(meetingListener)
        super.onDetachedFromWindow()
    }

    private fun updateIconAndLabel() {
        // Without a bound meeting, the icon and label set at construction stay as they are.
        meeting?.let { nonNullMeeting ->
            if (nonNullMeeting.localParticipant().isAudioEnabled()) {
                setIconDrawable(
                    ContextCompat.getDrawable(
                        context, DyteDrawables.ic_mic_on
                    )
                )
                setLabelResource(DyteStrings.mic_on)
            } else {
                setIconDrawable(
                    ContextCompat.getDrawable(
                        context, DyteDrawables.ic_mic_off
                    )
                )
                setLabelResource(DyteStrings.mic_off)
            }
        }
    }

    private fun setLabelResource(stringResId: Int) {
        labelTextView.setText(stringResId)
    }

    /**
     * Rejects any outside listener; null is still accepted so that detaching can clear the
     * handler.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Only allow us to set the click event
        if (listener is MicClickListener || listener == null) {
            super.setOnClickListener(listener)
        }
    }

    private inner class MicClickListener : OnClickListener {
        /**
         * Decides from the audio state at click time. The icon changes only later, through the
         * state listener, and not here.
         */
        override fun onClick(view: View?) {
            meeting?.let { nonNullMeeting ->
                if (nonNullMeeting.localParticipant().isAudioEnabled()) {
                    nonNullMeeting.localParticipant().disableAudio()
                } else {
                    nonNullMeeting.localParticipant().enableAudio()
                }
            }
        }
    }
}
