/*
 * Builds the app's gradient brushes and the corner shapes handed to the Material 3 and Material 2
 * themes.
 */
package app.resources2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun brushGreenGradient(): Brush {
    val gradientColors = listOf(PrirevelColor.primary, PrirevelColor.primaryDark)
    // Going from Offset.Zero to Offset.Infinite runs the gradient diagonally, from the top-left to
    // the bottom-right of whatever area it fills.
    return Brush.linearGradient(
        colors = gradientColors,
        start = Offset.Zero,
        end = Offset.Infinite,
    )
}

@Composable
fun brushRedGradient(): Brush {
    val gradientColors = listOf(Color(0xFFFC61B6), Color(0xFFE93D70))
    return Brush.linearGradient(
        colors = gradientColors,
        start = Offset.Zero,
        end = Offset.Infinite,
    )
}

fun appShapes(): Shapes {
    return Shapes(
        small = RoundedCornerShape(AppSpacing.space6),
        medium = RoundedCornerShape(AppSpacing.space8),
        large = RoundedCornerShape(AppSpacing.space20),
    )
}

/**
 * Matches appShapes except for small, which is 8dp here and 6dp in the Material 3 set, so small
 * components round differently under each theme.
 */
fun materialShapes(): androidx.compose.material.Shapes {
    return androidx.compose.material.Shapes(
        small = RoundedCornerShape(AppSpacing.space8),
        medium = RoundedCornerShape(AppSpacing.space8),
        large = RoundedCornerShape(AppSpacing.space20),
    )
}
