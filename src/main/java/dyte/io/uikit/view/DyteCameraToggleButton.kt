/*
 * Control bar button that turns the local participant's camera on or off in a bound Meeting and
 * shows the matching icon and label. bindMeeting moves stateListener from any previous meeting to
 * the new one, installs the click listener and redraws. Attaching to a window registers the
 * listener and click handler again, and detaching removes both, so a detached button leaves no
 * listener on the meeting. CameraToggleListener receives this button, and the refresh companion
 * function calls updateState.
 */
package dyte.io.uikit.view

import res.DyteDrawables
import res.DyteStrings
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import core.Meeting

class DyteCameraToggleButton(
    context: Context,
    attrs: AttributeSet?
) : ControlBarButton(context, attrs) {

    private var meeting: Meeting? = null
    private val stateListener = CameraToggleListener(this)
    private val clickListener = CameraToggleClickListener()

    private inner class CameraToggleClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Before bindMeeting, meeting is null and a click does nothing. Otherwise the click
            // reads the current video state and flips it.
            meeting?.localParticipant()?.run {
                if (isVideoEnabled()) {
                    disableVideo()
                } else {
                    enableVideo()
                }
            }
        }
    }

    fun bindMeeting(meeting: Meeting) {
        // Unregisters from the previously bound meeting, so rebinding leaves no old meeting
        // holding this button's listener.
        this.meeting?.removeStateListener(stateListener)
        this.meeting = meeting
        meeting.addStateListener(stateListener)
        setOnClickListener(clickListener)
        updateState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        meeting?.let {
            // Removing before adding keeps a single registration when bindMeeting already added
            // the listener before the view was attached.
            it.removeStateListener(stateListener)
            it.addStateListener(stateListener)
            setOnClickListener(clickListener)
            updateState()
        }
    }

    override fun onDetachedFromWindow() {
        // Clears the click listener as well; onAttachedToWindow sets it again.
        super.setOnClickListener(null)
        meeting?.removeStateListener(stateListener)
        super.onDetachedFromWindow()
    }

    // Only the internal toggle listener (or clearing it) is accepted from callers.
    override fun setOnClickListener(l: OnClickListener?) {
        if (l is CameraToggleClickListener || l == null) {
            super.setOnClickListener(l)
        }
    }

    /**
     * Picks the on or off icon and label from the participant's current video state, and does
     * nothing while no meeting is bound.
     */
    private fun updateState() {
        meeting?.run {
            if (localParticipant().isVideoEnabled()) {
                setIconDrawable(ContextCompat.getDrawable(context, DyteDrawables.ic_camera_on))
                setLabelResource(DyteStrings.label_camera_on)
            } else {
                setIconDrawable(ContextCompat.getDrawable(context, DyteDrawables.ic_camera_off))
                setLabelResource(DyteStrings.label_camera_off)
            }
        }
    }

    private fun setLabelResource(stringResId: Int) {
        labelTextView.setText(stringResId)
    }

    override val defaultIconResId: Int
        get() = DyteDrawables.ic_camera_on

    override val defaultLabelResId: Int
        get() = DyteStrings.label_camera_on

    companion object {
        /** The hook CameraToggleListener redraws the button through. */
        @JvmStatic
        fun refresh(button: DyteCameraToggleButton) {
            button.updateState()
        }
    }
}
