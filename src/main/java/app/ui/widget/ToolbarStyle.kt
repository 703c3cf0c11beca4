/*
 * Describes the toolbar's appearance. The colours are composable lambdas, so they resolve against
 * the current theme when invoked. Changing addExtraStatusBarPadding in place is not observed by
 * Compose; assigning a new style to ToolbarState is.
 */
package app.ui.widget

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources2.darkPrimary
import app.theme2.themeColors

class ToolbarStyle(
    val backgroundColor: @Composable () -> Color = { themeColors().background },
    val showLeftIcon: Boolean = true,
    val showToolbarSeparator: Boolean = false,
    val textColor: @Composable () -> Color = { MaterialTheme.colors.darkPrimary },
    var addExtraStatusBarPadding: Boolean = false
)
