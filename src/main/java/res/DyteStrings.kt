package res

import com.prirevel.app.R

/**
 * Labels of the meeting UI kit's control bar buttons.
 */
object DyteStrings {
    val label_camera_on = R.string.meeting_label_camera_on
    val label_camera_off = R.string.meeting_label_camera_off
    val mic_on = R.string.meeting_mic_on
    val mic_off = R.string.meeting_mic_off
    val more = R.string.meeting_more
    val leave = R.string.meeting_leave
}
