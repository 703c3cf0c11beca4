package res

import com.prirevel.app.R

/**
 * Layouts of the meeting UI kit's screens and views.
 */
object DyteLayouts {
    val view_full_screen_loader = R.layout.view_full_screen_loader
    val view_full_screen_error = R.layout.view_full_screen_error
    val activity_dyte_meeting = R.layout.activity_dyte_meeting
    val setup = R.layout.setup
    val videoPeer = R.layout.dyte_video_peer
}
