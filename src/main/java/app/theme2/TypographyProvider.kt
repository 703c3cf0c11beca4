/*
 * Supplies the app's Typography through a composition local. The default Typography has a
 * normal-weight base that uses the family from getFontFamily.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.resources2.getFontFamily

private val defaultTypography = Typography(
    base = TextStyle(fontWeight = FontWeight.Normal, fontFamily = getFontFamily())
)

val LocalTypography: ProvidableCompositionLocal<Typography> = compositionLocalOf { defaultTypography }

@Composable
fun getAppTypography(): Typography {
    // Reads the nearest value provided above the caller, or the default when nothing is provided.
    return LocalTypography.current
}
