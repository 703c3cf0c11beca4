/*
 * Defines the app's Material colour sets and its theme entry points. coreAppTheme and AppTheme
 * both pass the dark flag, which defaults to the system setting, on to CoreAppTheme. coreAppTheme
 * can also hide the status bar for as long as it stays composed. AppTheme.colors reads role
 * colours from the current Material3 scheme, so it works only inside a composable under a theme.
 */
package app.resources2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

// Only the Material colors (CoreAppTheme) use these two, so they stay here rather than in AppColors.
private val errorRed = Color(0xFFEA5455)
private val darkSurface = Color(0xFF303030)

/**
 * The light and dark sets share the brand greens, the blue, the error red and the white
 * on-colours; only background, surface, onBackground and onSurface differ.
 */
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
 * CoreAppTheme for the screens that call it by this name; isStatusBarHidden hides the status bar of
 * the hosting activity's window while this is composed.
 */
@Composable
fun coreAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    isStatusBarHidden: Boolean = false,
    content: @Composable () -> Unit,
) {
    if (isStatusBarHidden) HiddenStatusBar()
    CoreAppTheme(darkTheme, content)
}

/**
 * Same theme as coreAppTheme, for the screens that call it by this name.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    CoreAppTheme(darkTheme, content)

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
        // Builds a new holder on each read. card reuses surface and shimmerBackground reuses
        // outline, so each of those pairs changes together.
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
    // Keyed on the view: the bar is hidden when the effect starts and shown again in onDispose, so
    // leaving composition or a change of view restores it.
    DisposableEffect(view) {
        // With no Activity in the context chain, the window and controller are null and nothing is
        // hidden.
        val window = view.context.findActivity()?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        controller?.hide(WindowInsetsCompat.Type.statusBars())
        onDispose { controller?.show(WindowInsetsCompat.Type.statusBars()) }
    }
}

/**
 * Unwraps ContextWrapper layers until an Activity is found, and returns null when the chain ends
 * in a context that is not a wrapper.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
