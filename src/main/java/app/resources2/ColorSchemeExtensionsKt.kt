/*
 * Adds color roles to Material 2 Colors. Many getters pick a light or a dark value from isLight,
 * and the rest return one fixed color in both modes. Callers read them as MaterialTheme.colors.x,
 * so the result follows whichever Colors the enclosing Material theme supplies.
 */
package app.resources2

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Ignores isLight and always returns AppColors.greenSecondary, the same value as the
 * greenSecondary extension below.
 */
val Colors.primaryDark: Color
    get() = AppColors.greenSecondary

val Colors.textPrimary: Color
    get() = when {
        isLight -> AppColors.darkSecondary
        else -> AppColors.white
    }

val Colors.alertWarning: Color
    get() = Color(0xFFFF9F43)

val Colors.pinkSecondary: Color
    get() = Color(0xFFE63869)

val Colors.lightPrimary: Color
    get() = when {
        isLight -> AppColors.white
        else -> AppColors.primaryBlack
    }

/**
 * Each branch yields an ARGB Long that Color(Long) wraps. lightSecondaryStatic below keeps the
 * light value in dark mode too.
 */
val Colors.lightSecondary: Color
    get() = Color(
        when {
            isLight -> 0xFFD4D5E1
            else -> 0xFF434955
        }
    )

val Colors.lightSecondaryStatic: Color
    get() = Color(color = 0xFFD4D5E1)

val Colors.darkSecondary: Color
    get() = Color(
        when {
            isLight -> 0xFF434955
            else -> 0xFFEEEEEE
        }
    )

val Colors.neutralGrey1: Color
    get() = Color(
        when {
            isLight -> 0xFF82868B
            else -> 0xFFEEEEEE
        }
    )

val Colors.neutralGrey4: Color
    get() = Color(
        when {
            isLight -> 0xFFEDEDED
            else -> 0xFF434955
        }
    )

val Colors.greyPrimary: Color
    get() = Color(color = 0xFFB2B4B6)

val Colors.neutralGrey5: Color
    get() = Color(
        when {
            isLight -> 0xFFF8F8F8
            else -> 0xFF313131
        }
    )

val Colors.greenPrimary: Color
    get() = Color(color = 0xFF82E180)

val Colors.greenSecondary: Color
    get() = Color(color = 0xFF42B67B)

val Colors.greenLight: Color
    get() = Color(color = 0xFFAAE37A)

/**
 * In light mode this reads the greyPrimary extension, 0xFFB2B4B6; in dark mode it uses its own
 * hex.
 */
val Colors.lightDark: Color
    get() = when {
        isLight -> greyPrimary
        else -> Color(color = 0xFFA5ACC0)
    }

val Colors.bluePrimary: Color
    get() = Color(color = 0xFF4285F4)

val Colors.lightSubtleVibrant: Color
    get() = Color(
        when {
            isLight -> 0xFFEFEFEF
            else -> 0xFF4B4B4B
        }
    )

val Colors.lightSubtle
    get() = Color(
        color = when {
            isLight -> 0xFFF8F9F9
            else -> 0xFF303030
        }
    )

val Colors.yellowPrimary
    get() = Color(0xFFEDB219)

val Colors.blueLight
    get() = AppColors.blueLight

/**
 * accent chains through blueLight to AppColors.blueLight, so it is the same blue in both modes.
 */
val Colors.accent: Color
    get() = blueLight

val Colors.transparentOrange
    get() = Color(0xFD7E1426)

val Colors.darkLight
    get() = when {
        isLight -> Color(0xFF797E86)
        else -> Color(0xFF797E86)
    }

/**
 * Black in light mode and white in dark mode.
 */
val Colors.darkPrimary
    get() = Color(
        when {
            isLight -> 0xFF000000
            else -> 0xFFFFFFFF
        }
    )
