/*
 * Holds one chip's id, label and selected flag and derives its colors from AppTheme: primary and
 * onPrimary when selected, otherwise surface, outline and onSurface. These are composable getters,
 * so they can only be read inside composition.
 */
package selector

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources2.AppTheme

data class SelectorItemState(
    val id: String,
    val label: String,
    val isSelected: Boolean
) {
    val backgroundColor: Color
        @Composable get() = if (isSelected) AppTheme.colors.primary else AppTheme.colors.surface

    val borderColor: Color
        @Composable get() = if (isSelected) AppTheme.colors.primary else AppTheme.colors.outline

    val contentColor: Color
        @Composable get() = if (isSelected) AppTheme.colors.onPrimary else AppTheme.colors.onSurface
}
