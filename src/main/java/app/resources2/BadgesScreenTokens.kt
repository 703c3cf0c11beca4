package app.resources2

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Badges screen: title colour of a received badge. */
val ColorScheme.accent: Color get() = AppColors.accentGreen

/** Badges screen: title colour of a badge not received yet. */
val ColorScheme.greyPrimary: Color get() = AppColors.greyPrimary

/** Badges screen: caption of the empty list. */
val ColorScheme.emptyStateText: Color get() = AppColors.textSecondary

/** Badges screen: group label above the badges. */
val ColorScheme.labelText: Color get() = AppColors.textPrimary
