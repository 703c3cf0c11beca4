package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles (font size / line height in sp). Colors are left to the caller or the
 * theme. A non-null weight replaces the weight of every style.
 */
@Immutable
class AppTypography(private val weight: FontWeight? = null) {
    private fun style(size: Int, lineHeight: Double, fontWeight: FontWeight) =
        TextStyle(fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = weight ?: fontWeight)

    val h3 = style(24, 36.0, FontWeight.SemiBold)
    val title = style(18, 27.0, FontWeight.Bold)
    val price = style(18, 27.0, FontWeight.ExtraBold)
    val subtitle = style(14, 21.0, FontWeight.SemiBold)
    val body1 = style(16, 24.0, FontWeight.Normal)
    val body = style(14, 21.0, FontWeight.Normal)
    val labelStyle = style(14, 21.0, FontWeight.SemiBold)
    val button = style(14, 21.0, FontWeight.Bold)
    val buttonSmall = style(12, 18.0, FontWeight.Bold)
    val caption = style(12, 18.0, FontWeight.Normal)
    val captionStyle = caption
    val navLabel = style(10, 15.0, FontWeight.Medium)
    val linkStyle = style(12, 18.0, FontWeight.SemiBold)

    fun buttonTextStyle(): TextStyle = button
}

val appTypography: AppTypography = AppTypography()

fun appTypography(): AppTypography = appTypography

/**
 * Entry points to the app's text styles for the screens that reach them through a provider.
 */
object TypographyProvider {
    val typography: AppTypography get() = appTypography

    fun current(): AppTypography = appTypography

    fun defaultTypography(): AppTypography = appTypography

    /** The same styles in the Black (900) weight. */
    fun black(): AppTypography = blackTypography

    /** Composable (unlike the typography property it sits next to) so the two JVM names differ. */
    @Composable
    @ReadOnlyComposable
    fun getTypography(): AppTypography = appTypography

    /** The Material3 type scale of the enclosing theme. */
    @Composable
    @ReadOnlyComposable
    fun getPdsTypography(): Typography = MaterialTheme.typography

    private val blackTypography = AppTypography(FontWeight.Black)
}
