/*
 * Holds layout resource ids as Int vals, one per screen or view, each read when the object is
 * first used.
 */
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
    /**
     * Only this name differs from its resource: videoPeer points at dyte_video_peer, while every
     * other val keeps the file's name.
     */
    val videoPeer = R.layout.dyte_video_peer
    val view_controlbar_button = R.layout.view_controlbar_button
    val view_icon_button = R.layout.view_icon_button
    val view_icon_send = R.layout.view_icon_send
    val view_header = R.layout.view_header
    val view_recording_indicator = R.layout.view_recording_indicator
    val view_peer = R.layout.view_peer
    val view_image_button = R.layout.view_image_button
    val view_name_tag = R.layout.view_name_tag
    val activity_image_viewer = R.layout.activity_image_viewer
    val polls = R.layout.polls
    val create_poll = R.layout.create_poll
    val poll_option_row = R.layout.poll_option_row
}
