package res

import com.prirevel.app.R

/**
 * Ids that the meeting UI kit's views look up in the layouts of [DyteLayouts].
 */
object DyteIds {
    val progressBar = R.id.progressBar
    val tvErrorMessage = R.id.tvErrorMessage
    val btnRetry = R.id.btnRetry
}
