/*
 * Relays local video on/off changes to the camera toggle button so that it refreshes its displayed
 * state.
 */
package dyte.io.uikit.view

import meeting.MeetingListener

class CameraToggleListener internal constructor(private val button: DyteCameraToggleButton) : MeetingListener {
    override fun onLocalVideoChanged(videoEnabled: Boolean) {
        super.onLocalVideoChanged(videoEnabled)
        DyteCameraToggleButton.refresh(button)
    }
}
