/*
 * Draws the progress icon from resources at 14dp, tinted with the theme's greenSecondary colour.
 */
package onboarding2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res2.ViewIds
import app.resources2.PrirevelColor as ThemeColors

/** Tinted icon shown in the onboarding progress widget. */
internal object ProgressWidgetContentLambda {

    /**
     * It takes no parameters, so every call site shows the same icon and tint.
     */
    @Composable
    fun render() {
        val painter = painterResource(ViewIds.progress_icon)
        // Size is applied before padding, so 1dp on each side of the 14dp box leaves the icon
        // drawn at 12dp.
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(14.dp)
                .padding(1.dp),
            tint = ThemeColors.greenSecondary
        )
    }
}
