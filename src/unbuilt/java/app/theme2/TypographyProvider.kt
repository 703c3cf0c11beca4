package app.theme2

import A1.D_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.theme.fontFamily
import v1.T_2

/**
 * Every default style in Typography copies this base, so fontFamily reaches all of them.
 */
private val defaultTypography = Typography(
    base = T_2(
        0L, 0L, D_2.Y.e(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L,
        null, null, null, 0, 0, null, 16777179, null
    )
)

/**
 * The default is used wherever no provider supplies a Typography.
 */
val LocalTypography: ProvidableCompositionLocal<Typography> = compositionLocalOf { defaultTypography }

@Composable
fun getAppTypography(): Typography {
    return LocalTypography.current
}
