package res

import com.prirevel.app.R

/**
 * Layouts of the meeting UI kit's views.
 */
object DyteLayouts {
    val view_full_screen_loader = R.layout.view_full_screen_loader
    val view_full_screen_error = R.layout.view_full_screen_error
}
