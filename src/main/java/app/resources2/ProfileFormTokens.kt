package app.resources2

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing steps of the form screens (profile form). */
object Spacing {
    val XSmall: Dp = 8.dp
    val XLarge: Dp = 24.dp
}

/** Section titles of the form screens. */
val Typography.heading5: TextStyle get() = h5

/** Body text of the form screens. */
val Typography.bodyMedium: TextStyle get() = body2

/** Dark grey of section titles. */
val Colors.greyDark: Color get() = AppColors.darkSecondary
