package app.resources2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Material3 tokens of the account screens (verification code, new password).

/** Side padding of the account screens' content. */
val screenHorizontalPadding: Dp = 24.dp

/** Space between the sections of the account screens. */
val sectionSpacing: Dp = 24.dp

/** Main text colour, as AppColors.textPrimary. */
val ColorScheme.textPrimary: Color get() = AppColors.textPrimary

/** Secondary text colour, as AppColors.textSecondary. */
val ColorScheme.textSecondary: Color get() = AppColors.textSecondary

/** Screen headings of the account screens. */
val Typography.heading: TextStyle get() = headlineSmall

/** Subtitle colour of the account screens (material Colors). */
val androidx.compose.material.Colors.subtitleColor: Color get() = AppColors.textSecondary

/** Subtitle text of the account screens (material Typography). */
val androidx.compose.material.Typography.subtitleStyle: TextStyle get() = body1

/** Text of the selected half of the sign-up account-type toggle. */
val ColorScheme.checkPrimaryText: Color get() = AppColors.white

/** Background of the unselected half of the sign-up account-type toggle. */
val ColorScheme.checkSecondaryBack: Color get() = AppColors.lightBackground

/** Text of the unselected half of the sign-up account-type toggle. */
val ColorScheme.checkSecondaryText: Color get() = AppColors.textSecondary

/** Labels of the sign-up account-type toggle. */
val Typography.textStyles: TextStyle get() = labelLarge

/** Text on the green header of the verification success dialog, as Colors.lightPrimary. */
val ColorScheme.lightPrimary: Color get() = AppColors.white
