package res

import com.prirevel.app.R

/**
 * Ids that the meeting UI kit's views look up in the layouts of [DyteLayouts].
 */
object DyteIds {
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
}
