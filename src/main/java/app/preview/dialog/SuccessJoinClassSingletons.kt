/*
 * Holds the success dialog content as a stored composable lambda. It shows a success icon inside a
 * faint green ring, above a title and a message read from string resources. PreviewScreen invokes
 * it inside its Surface.
 */
package app.preview.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.theme2.appTypography
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape

object SuccessJoinClassSingletons {
    /**
     * As a val in an object, the lambda is created once and shared by every caller, and it reads
     * resources only when it is invoked during composition.
     */
    val successLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(AppSizes.size20),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is centred in the 128 dp box, so each side has (128 − 90) / 2 = 19 dp from
            // the icon edge to the box edge, and the outer 6 dp of that is the ring.
            Box(
                modifier = Modifier
                    .size(128.dp)
                    .border(
                        width = 6.dp,
                        color = AppColors.greenSecondary.copy(alpha = 0.2f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(DrawableIds.ic_success),
                    contentDescription = "succes",
                    modifier = Modifier.size(90.dp),
                    tint = AppColors.greenSecondary
                )
            }
            // The title and message share this nested column, so the outer 14 dp spacing separates
            // them from the icon but not from each other.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(StringIds.success_join_title), style = appTypography.title)
                Text(
                    stringResource(StringIds.success_join_message),
                    color = AppColors.neutralDark3,
                    style = appTypography.body
                )
            }
        }
    }
}
