/*
 * Defines two fixed color sets, lightTheme and darkTheme, each made by passing AppColors values as
 * named color roles. lightTheme uses primaryBlack for the background and surface with white
 * content colors. darkTheme uses lightSubtle and white backgrounds with mostly black content
 * colors.
 */
package app.theme

import android.annotation.SuppressLint
import r0.t_2
import r0.u
import app.resources2.AppColors

val lightTheme: t_2 = u.d(
    primary = AppColors.accentGreen,
    primaryVariant = AppColors.accentGreen,
    secondary = AppColors.greenSecondary,
    secondaryVariant = AppColors.blueLight,
    background = AppColors.primaryBlack,
    surface = AppColors.primaryBlack,
    onSecondary = AppColors.white,
    onBackground = AppColors.white,
    onSurface = AppColors.white,
)

/**
 * This suppresses Android lint's ConflictingOnColor check for this value, whose on-colors differ:
 * white for primary, black for secondary and background.
 */
@SuppressLint("ConflictingOnColor")
val darkTheme: t_2 = u.h(
    primary = AppColors.accentGreen,
    primaryVariant = AppColors.greenSecondary,
    secondary = AppColors.greenSecondary,
    secondaryVariant = AppColors.blueLight,
    background = AppColors.lightSubtle,
    surface = AppColors.white,
    onPrimary = AppColors.white,
    onSecondary = AppColors.black,
    onBackground = AppColors.black,
    onSurface = AppColors.darkSecondary,
)
