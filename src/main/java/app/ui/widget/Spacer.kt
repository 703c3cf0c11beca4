/*
 * Wraps Compose's Spacer so a caller passes one Dp for a square, width-only or height-only gap.
 */
package app.ui.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun Spacer(height: Dp) {
    // size applies this value to both width and height, giving a square gap.
    Spacer(Modifier.size(height))
}

@Composable
fun SpacerHorizontal(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun SpacerVertical(height: Dp) {
    Spacer(Modifier.height(height))
}
