/*
 * Builds the app's Material 3 light and dark color schemes from AppColors, takes their surface
 * colors from lightPalette and darkPalette, and exposes each scheme through a getter. Both schemes
 * share the primary and secondary accent roles. They differ in onSecondary, secondaryContainer,
 * background, content and surface-tint colors. Each scheme sets surfaceContainerHighest to its own
 * palette's surfaceVariant.
 */
package app.theme2

import app.resources2.AppColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

// Roles not passed here keep the library defaults.
private val lightScheme: ColorScheme =
    lightColorScheme(
        primary = AppColors.accentGreen,
        onPrimary = AppColors.white,
        primaryContainer = AppColors.greenSecondary,
        onPrimaryContainer = AppColors.white,
        secondary = AppColors.greenSecondary,
        onSecondary = AppColors.white,
        secondaryContainer = AppColors.white,
        onSecondaryContainer = AppColors.greenSecondary,
        background = AppColors.lightBackground,
        onBackground = AppColors.darkSecondary,
        surface = lightPalette.surface,
        onSurface = AppColors.darkSecondary,
        surfaceVariant = lightPalette.surfaceVariant,
        surfaceTint = AppColors.lightBackground,
        surfaceContainerHighest = lightPalette.surfaceVariant,
    )

/**
 * Sets the same roles as lightScheme.
 */
private val darkScheme: ColorScheme =
    darkColorScheme(
        primary = AppColors.accentGreen,
        onPrimary = AppColors.white,
        primaryContainer = AppColors.greenSecondary,
        onPrimaryContainer = AppColors.white,
        secondary = AppColors.greenSecondary,
        onSecondary = AppColors.darkContent,
        secondaryContainer = AppColors.darkSecondaryContainer,
        onSecondaryContainer = AppColors.greenSecondary,
        background = AppColors.darkBackground,
        onBackground = AppColors.darkContent,
        surface = darkPalette.surface,
        onSurface = AppColors.darkContent,
        surfaceVariant = darkPalette.surfaceVariant,
        surfaceTint = AppColors.white,
        surfaceContainerHighest = darkPalette.surfaceVariant,
    )

/**
 * Returns the one scheme built when this file's top-level values were first initialized, so every
 * call gives back the same instance without rebuilding it.
 */
fun getLightScheme(): ColorScheme = lightScheme

/**
 * Works like getLightScheme for the dark scheme, whose onSecondary, onBackground and onSurface use
 * darkContent where the light scheme uses white or darkSecondary.
 */
fun getDarkScheme(): ColorScheme = darkScheme
