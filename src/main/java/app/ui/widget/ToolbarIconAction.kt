/*
 * Holds one toolbar icon button: an icon resource id, a composable tint that defaults to the theme
 * colour, and a click handler.
 */
package app.ui.widget

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources2.darkPrimary

class ToolbarIconAction(
    val icon: Int,
    val tint: @Composable () -> Color = { MaterialTheme.colors.darkPrimary },
    val onClick: () -> Unit
)
