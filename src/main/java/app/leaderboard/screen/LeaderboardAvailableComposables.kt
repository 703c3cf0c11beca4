/*
 * Holds composable pieces for the available leaderboard: a lazy-list header item, a tooltip text
 * block and an icon that shows a balloon. The icon lambda runs with BalloonWindow as its receiver,
 * so its click handler can call showAlignTop on that window directly.
 */
package app.leaderboard.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.AppSizes
import app.resources2.AppColors
import app.resources2.StringIds
import androidx.compose.ui.text.font.FontWeight
import app.resources2.DrawableIds
import com.skydoves.balloon.compose.BalloonWindow

internal object LeaderboardAvailableComposables {
    /**
     * It is an extension on LazyItemScope, so it can be passed straight as a lazy list item's
     * content.
     */
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        HeaderItem()
    }

    /**
     * The fixed 244 dp width makes long tooltip text wrap within one column; the text is white,
     * bold, 12 sp and centred inside size16 padding.
     */
    var lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(id = StringIds.leaderboardTooltip),
            modifier = Modifier
                .width(244.dp)
                .padding(AppSizes.size16),
            color = AppColors.white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The ComposeBalloonWindow label names this lambda's scope; showAlignTop inside it resolves to
     * the BalloonWindow receiver.
     */
    var lambda3: @Composable BalloonWindow.() -> Unit = @Composable ComposeBalloonWindow@{
        // Modifiers apply in order: size 22 dp, then padding, then clickable, so only the area
        // inside the padding reacts to taps; a null contentDescription leaves the icon
        // unannounced.
        Image(
            painter = painterResource(id = DrawableIds.balloonIcon),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .padding(AppSizes.size4)
                .clickable(
                    onClick = {
                        showAlignTop()
                    }
                )
        )
    }
}
