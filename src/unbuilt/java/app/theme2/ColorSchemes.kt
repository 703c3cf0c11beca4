package app.theme2

import app.resources2.AppColors
import z0.m_2
import z0.n_2

// Roles not passed here are flagged in the masks and keep the library defaults.
private val lightScheme: m_2 =
    n_2.e(
        AppColors.accentGreen,
        AppColors.white,
        AppColors.greenSecondary,
        AppColors.white,
        0L,
        AppColors.greenSecondary,
        AppColors.white,
        AppColors.white,
        AppColors.greenSecondary,
        0L, 0L, 0L, 0L,
        AppColors.lightBackground,
        AppColors.white,
        lightPalette.surface,
        AppColors.white,
        lightPalette.surfaceVariant,
        0L,
        AppColors.lightBackground,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        lightPalette.surfaceVariant,
        0L, 0L, 0L,
        -778736, 14, null
    )

/**
 * Takes the same slot order and masks as lightScheme, so each argument must stay in step with its
 * light counterpart; shifting a slot in one list alone changes which role that color fills.
 */
private val darkScheme: m_2 =
    n_2.k(
        AppColors.accentGreen,
        AppColors.white,
        AppColors.greenSecondary,
        AppColors.white,
        0L,
        AppColors.greenSecondary,
        AppColors.darkContent,
        AppColors.darkSecondaryContainer,
        AppColors.greenSecondary,
        0L, 0L, 0L, 0L,
        AppColors.darkBackground,
        AppColors.darkContent,
        darkPalette.surface,
        AppColors.darkContent,
        darkPalette.surfaceVariant,
        0L,
        AppColors.white,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        darkPalette.surfaceVariant,
        0L, 0L, 0L,
        -778736, 14, null
    )

/**
 * Both schemes are built once when the file loads, so every call returns the same instance.
 */
fun getLightScheme(): m_2 = lightScheme

fun getDarkScheme(): m_2 = darkScheme
