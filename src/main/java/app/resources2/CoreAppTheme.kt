package app.resources2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

// Only the theme uses these two, so they stay here rather than in AppColors.
private val errorRed = Color(0xFFEA5455)
private val darkSurface = Color(0xFF303030)

val lightScheme = lightColorScheme(
    primary = AppColors.greenSecondary,
    onPrimary = AppColors.white,
    primaryContainer = AppColors.accentGreen,
    onPrimaryContainer = AppColors.primaryBlack,
    secondary = AppColors.blueLight,
    onSecondary = AppColors.white,
    background = AppColors.white,
    onBackground = AppColors.darkSecondary,
    surface = AppColors.white,
    onSurface = AppColors.darkSecondary,
    surfaceVariant = AppColors.lightSubtle,
    onSurfaceVariant = AppColors.neutralGrey1,
    outline = AppColors.neutralGrey2,
    error = errorRed,
)

val darkScheme = darkColorScheme(
    primary = AppColors.greenSecondary,
    onPrimary = AppColors.white,
    primaryContainer = AppColors.greenSecondary,
    onPrimaryContainer = AppColors.white,
    secondary = AppColors.blueLight,
    onSecondary = AppColors.white,
    background = AppColors.darkBackground,
    onBackground = AppColors.darkContent,
    surface = darkSurface,
    onSurface = AppColors.darkContent,
    surfaceVariant = AppColors.darkSecondary,
    onSurfaceVariant = AppColors.darkContent,
    outline = AppColors.darkSecondary,
    error = errorRed,
)

val lightMaterialColors = lightColors(
    primary = AppColors.greenSecondary,
    primaryVariant = AppColors.accentGreen,
    secondary = AppColors.blueLight,
    background = AppColors.white,
    surface = AppColors.white,
    error = errorRed,
    onPrimary = AppColors.white,
    onSecondary = AppColors.white,
    onBackground = AppColors.darkSecondary,
    onSurface = AppColors.darkSecondary,
)

val darkMaterialColors = darkColors(
    primary = AppColors.greenSecondary,
    primaryVariant = AppColors.accentGreen,
    secondary = AppColors.blueLight,
    background = AppColors.darkBackground,
    surface = darkSurface,
    error = errorRed,
    onPrimary = AppColors.white,
    onSecondary = AppColors.white,
    onBackground = AppColors.darkContent,
    onSurface = AppColors.darkContent,
)

/**
 * The app's theme: Material and Material3 themes with one set of brand colors, so components of
 * both libraries (and MaterialTheme.colors / colorScheme extensions) follow darkTheme together.
 * isStatusBarHidden hides the status bar of the hosting activity's window while this is composed.
 */
@Composable
fun coreAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    isStatusBarHidden: Boolean = false,
    content: @Composable () -> Unit,
) {
    if (isStatusBarHidden) HiddenStatusBar()
    androidx.compose.material.MaterialTheme(
        colors = if (darkTheme) darkMaterialColors else lightMaterialColors,
        shapes = androidx.compose.material.Shapes(
            small = RoundedCornerShape(AppSpacing.space8),
            medium = RoundedCornerShape(AppSpacing.space8),
            large = RoundedCornerShape(AppSpacing.space20),
        ),
    ) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkScheme else lightScheme,
            shapes = Shapes(
                small = RoundedCornerShape(AppSpacing.space6),
                medium = RoundedCornerShape(AppSpacing.space8),
                large = RoundedCornerShape(AppSpacing.space20),
            ),
            content = content,
        )
    }
}

/**
 * Same theme as coreAppTheme, for the screens that call it by this name.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    coreAppTheme(darkTheme = darkTheme, content = content)

@Immutable
class AppThemeColors(
    val primary: Color,
    val onPrimary: Color,
    val surface: Color,
    val onSurface: Color,
    val outline: Color,
    val card: Color,
    val progressTrack: Color,
    val shimmerBackground: Color,
)

object AppTheme {
    /**
     * Role colors of the enclosing theme; read during composition only.
     */
    val colors: AppThemeColors
        @Composable @ReadOnlyComposable get() {
            val scheme = MaterialTheme.colorScheme
            return AppThemeColors(
                primary = scheme.primary,
                onPrimary = scheme.onPrimary,
                surface = scheme.surface,
                onSurface = scheme.onSurface,
                outline = scheme.outline,
                card = scheme.surface,
                progressTrack = scheme.surfaceVariant,
                shimmerBackground = scheme.outline,
            )
        }
}

@Composable
private fun HiddenStatusBar() {
    val view = LocalView.current
    DisposableEffect(view) {
        val window = view.context.findActivity()?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        controller?.hide(WindowInsetsCompat.Type.statusBars())
        onDispose { controller?.show(WindowInsetsCompat.Type.statusBars()) }
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
