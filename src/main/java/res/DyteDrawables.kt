/*
 * Holds drawable resource ids as plain Int vals for views to load.
 */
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
    /**
     * Each ic_ name repeats a camelCase entry above with the same id.
     */
    val ic_camera_on = R.drawable.ic_camera_on
    val ic_camera_off = R.drawable.ic_camera_off
    val ic_mic_on = R.drawable.ic_mic_on
    val ic_mic_off = R.drawable.ic_mic_off
    val ic_leave = R.drawable.ic_leave
    val ic_more = R.drawable.ic_more
    val ic_send = R.drawable.ic_send
}
