package res

import com.prirevel.app.R

/**
 * Icons of the meeting UI kit.
 */
object DyteDrawables {
    val cameraOn = R.drawable.ic_camera_on
    val cameraOff = R.drawable.ic_camera_off
    val micOn = R.drawable.ic_mic_on
    val micOff = R.drawable.ic_mic_off
}
