package app.theme2

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The current theme's colours (light or dark), as coreAppTheme sets them. */
@Composable
fun themeColors(): Colors = MaterialTheme.colors
