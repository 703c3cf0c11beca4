/*
 * Adds a two-color green gradient to Material 2 Colors, and a radio button color set whose
 * selected color is the accent blue.
 */
package app.resources2

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults

val Colors.mainGradient: List<Color>
    get() = listOf(greenSecondary, greenLight)

@Composable
fun RadioButtonDefaults.mainColors(): RadioButtonColors = colors(MaterialTheme.colors.accent)
