/*
 * Defines the app's text styling for both Material and Material 3 from one font family with five
 * weights. The Material typography value sets size, weight, spacing and line height for every slot
 * and turns off font padding throughout. The Typography extensions derive smaller named styles by
 * copying one slot of their receiver, so whatever that slot holds for spacing and padding passes
 * through. The Material 3 set keeps its library defaults and swaps in the shared family, bolding
 * the label styles. The family is built once when the file loads and is shared by textStyles,
 * typography and getFontFamily.
 */
package app.resources2

import androidx.compose.material.Typography
import androidx.compose.material3.Typography as TextStyles
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * These extensions copy a base slot, so letter spacing and the font padding setting carry over.
 * h4's 0.25.sp letter spacing carries over.
 */
fun Typography.body_h4(): TextStyle {
    // Called on typography below, h4 (SemiBold, 34.sp on a 38.sp line) becomes 14.sp on a 16.sp
    // line. The weight stays SemiBold and includeFontPadding = false comes along unchanged.
    return h4.copy(
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 16.sp
    )
}

fun Typography.body_h5(): TextStyle {
    // This is the same derivation as body_h4 but from h5, which has 0.sp spacing in typography,
    // giving 12.sp text on a 14.sp line.
    return h5.copy(
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        lineHeight = 14.sp
    )
}

fun Typography.body_h6(): TextStyle {
    // It copies h5 rather than h6, so from typography it gets h5's 0.sp spacing instead of h6's
    // 0.15.sp, and it differs from body_h5 only in its 10.sp size.
    return h5.copy(
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
        lineHeight = 14.sp
    )
}

/**
 * Zero spacing replaces h1's -1.5.sp.
 */
fun Typography.display_h1(): TextStyle {
    // In typography h1 is Normal weight at 96.sp on a 100.sp line; all three values are replaced
    // here, giving Bold 24.sp on 28.sp.
    return h1.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    )
}

fun Typography.heading_h3(): TextStyle {
    // This has the same base, weight and size as heading_h4, but the line height equals the 14.sp
    // font size, so lines sit 2.sp tighter.
    return h4.copy(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 14.sp,
        lineHeight = 14.sp
    )
}

fun Typography.heading_h4(): TextStyle {
    // It differs from body_h4 only in the ExtraBold weight.
    return h4.copy(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 14.sp,
        lineHeight = 16.sp
    )
}

fun Typography.heading_h5(): TextStyle {
    // An 18.sp line height over 12.sp text gives a ratio of 1.5, the loosest among these
    // extensions.
    return h5.copy(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
}

fun Typography.label_h2(): TextStyle {
    // The arguments are named, so their order here does not matter; this sets SemiBold 22.sp on a
    // 16.sp line height.
    return h4.copy(
        fontSize = 22.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

fun Typography.label_h4(): TextStyle {
    // It is identical to label_h2 except for the 18.sp size.
    return h4.copy(
        fontSize = 18.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

fun getFontFamily(): FontFamily {
    // The same shared instance is returned on every call. It is read at call time, so callers
    // always see the family after file initialization has built it.
    return fontFamily
}
/**
 * Each of the five weights maps to one font resource. This must stay above textStyles and
 * typography, because top-level properties initialize in declaration order and both read it while
 * being built.
 */
private val fontFamily = FontFamily(
    Font(FontResources.regular, FontWeight.Normal),
    Font(FontResources.medium, FontWeight.Medium),
    Font(FontResources.semiBold,FontWeight.SemiBold),
    Font(FontResources.bold, FontWeight.Bold),
    Font(FontResources.extraBold, FontWeight.ExtraBold),
)

/**
 * Based on subtitle2, so it keeps its 0.1.sp spacing.
 */
fun Typography.subtitle_h6(): TextStyle {
    // Medium already matches subtitle2's own weight in typography; only the size and line height
    // shrink, from 14.sp on 20.sp to 12.sp on 14.sp.
    return subtitle2.copy(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 14.sp,
    )
}

/**
 * These are the Material 3 library defaults, used only as the source for the copies in textStyles.
 */
private val defaultStyles = TextStyles()
/**
 * Each slot given here keeps its default size, spacing and line height and gains the shared
 * family. The three label slots are also forced to Bold, and labelLarge is also enlarged to 16.sp.
 */
val textStyles = TextStyles(
    displaySmall = defaultStyles.displaySmall.copy(fontFamily = fontFamily),
    displayMedium = defaultStyles.displayMedium.copy(fontFamily = fontFamily),
    displayLarge = defaultStyles.displayLarge.copy(fontFamily = fontFamily),
    titleLarge = defaultStyles.titleLarge.copy(fontFamily = fontFamily),
    titleMedium = defaultStyles.titleMedium.copy(fontFamily = fontFamily),
    titleSmall = defaultStyles.titleSmall.copy(fontFamily = fontFamily),
    headlineLarge = defaultStyles.headlineLarge.copy(fontFamily = fontFamily),
    headlineMedium = defaultStyles.headlineMedium.copy(fontFamily = fontFamily),
    headlineSmall = defaultStyles.headlineSmall.copy(fontFamily = fontFamily),
    bodyLarge = defaultStyles.bodyLarge.copy(fontFamily = fontFamily),
    bodyMedium = defaultStyles.bodyMedium.copy(fontFamily = fontFamily),
    bodySmall = defaultStyles.bodySmall.copy(fontFamily = fontFamily),
    labelLarge = defaultStyles.labelLarge.copy(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    ),
    labelMedium = defaultStyles.labelMedium.copy(fontFamily = fontFamily, fontWeight = FontWeight.Bold),
    labelSmall = defaultStyles.labelSmall.copy(fontFamily = fontFamily, fontWeight = FontWeight.Bold),
)

// The font family is applied to every style through defaultFontFamily
val typography = Typography(
    defaultFontFamily = fontFamily,
    h1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 96.sp,
        letterSpacing = (-1.5).sp,
        lineHeight = 100.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 60.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 64.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 48.sp,
        letterSpacing = 0.sp,
        lineHeight = 52.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    h4 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 34.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 38.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    h5 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        letterSpacing = 0.sp,
        lineHeight = 28.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    h6 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    button = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = 1.25.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    caption = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
    overline = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
        letterSpacing = 1.5.sp,
        lineHeight = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),
)
