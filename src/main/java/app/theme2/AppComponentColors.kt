package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.resources2.AppColors

/** Colours the core components share outside the theme roles. */
@Immutable
class AppComponentColors(
    /** Background of a disabled core button. */
    val disabled: Color,
)

/** The component colours of the current theme; read during composition only. */
@Composable
@ReadOnlyComposable
fun appColors(): AppComponentColors = AppComponentColors(disabled = AppColors.silver)
