package resources2

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Text colour of an outlined button: the palette's primary colour. */
fun outlinedButtonTextColor(colors: Colors): Color = colors.primary
