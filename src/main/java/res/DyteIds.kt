/*
 * Gathers view ids as Int vals copied from the generated R class, grouped under comments that name
 * the layout each group comes from. Because each val refers to R.id directly, an id removed from
 * the XML fails to compile here rather than failing at lookup.
 */
package res

import com.prirevel.app.R

/**
 * Ids that the meeting UI kit's views look up in the layouts of [DyteLayouts].
 */
object DyteIds {
    /**
     * These three sit outside any layout heading; an R id is one Int per name across the app, so
     * every layout that declares progressBar shares this value.
     */
    val progressBar = R.id.progressBar
    val tvErrorMessage = R.id.tvErrorMessage
    val btnRetry = R.id.btnRetry

    // activity_dyte_meeting
    val fragmentContainer = R.id.fragmentContainer
    val clLoader = R.id.clLoader
    val clError = R.id.clError
    val clWaitListContainer = R.id.clWaitListContainer
    val clWaitingContainer = R.id.clWaitingContainer
    val clRejectedContainer = R.id.clRejectedContainer
    val btnExit = R.id.btnExit

    // setup (the lobby)
    val loaderView = R.id.loaderView
    val errorView = R.id.errorView
    val clDataContainer = R.id.clDataContainer
    val selfView = R.id.selfView
    val textInputEditText = R.id.textInputEditText
    val cameraButton = R.id.cameraButton
    val micButton = R.id.micButton
    val settingsButton = R.id.settingsButton
    val joinButton = R.id.joinButton

    // dyte_video_peer
    val cvVideoContainer = R.id.cvVideoContainer
    val selfVideoRenderer = R.id.selfVideoRenderer
    val tvSelfInitials = R.id.tvSelfInitials
    val tvName = R.id.tvName

    // view_controlbar_button
    val imageview_dyte_controlbar_button_icon = R.id.imageview_dyte_controlbar_button_icon
    val textview_dyte_controlbar_button_label = R.id.textview_dyte_controlbar_button_label
    val space_dyte_controlbar_button_icon = R.id.space_dyte_controlbar_button_icon

    // view_icon_button, view_icon_send
    val ivLogo = R.id.ivLogo
    val llImageContainer = R.id.llImageContainer

    // view_header
    val header_meeting_title = R.id.header_meeting_title
    val header_meeting_meta = R.id.header_meeting_meta
    val header_switch_camera = R.id.header_switch_camera
    val header_recording_indicator = R.id.header_recording_indicator

    // view_recording_indicator
    val imageview_dyte_recording_indicator = R.id.imageview_dyte_recording_indicator
    val textview_dyte_recording_indicator = R.id.textview_dyte_recording_indicator

    // view_peer
    val flVideoContainer = R.id.flVideoContainer
    val tvInitials = R.id.tvInitials
    val ntNameTag = R.id.ntNameTag

    // view_name_tag, view_image_button
    val ivMic = R.id.ivMic
    val tvNameTag = R.id.tvNameTag
    val llNameTagContainer = R.id.llNameTagContainer

    // activity_image_viewer
    val image_viewer_image_view = R.id.image_viewer_image_view
    val image_viewer_close_button = R.id.image_viewer_close_button

    // polls, create_poll, poll_option_row
    val header_title = R.id.header_title
    val header_close_button = R.id.header_close_button
    val polls_list = R.id.polls_list
    val polls_button_create_poll = R.id.polls_button_create_poll
    val polls_text_view_no_polls = R.id.polls_text_view_no_polls
    val create_poll_edit_text_question = R.id.create_poll_edit_text_question
    val create_poll_options_container = R.id.create_poll_options_container
    val create_poll_checkbox_anonymous = R.id.create_poll_checkbox_anonymous
    val create_poll_checkbox_hide_result = R.id.create_poll_checkbox_hide_result
    val create_poll_button = R.id.create_poll_button
    val create_poll_button_add_option = R.id.create_poll_button_add_option
    /**
     * If several poll_option_row rows are inflated, these two ids repeat, so a lookup has to start
     * at the row rather than at the whole screen.
     */
    val poll_option_edit_text = R.id.poll_option_edit_text
    val poll_option_remove_button = R.id.poll_option_remove_button
}
