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

/** Screen titles of the account screens (account type). */
val Typography.label2: TextStyle get() = subtitle1

/** Large body text of the account screens (choose account). */
val Typography.bodyLarge: TextStyle get() = body1
