/*
 * Renders one goal as a clickable card with two parts separated by a divider: a header (icon,
 * title, target date, status and target score) and a progress bar with its percentage.
 * GoalListItemWidget wraps everything in a clickable Surface and passes the same item to the two
 * private sections. Each section reads only from the item and keeps no state of its own. Each
 * section gets a full-width modifier from its caller.
 */
package app.goal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.StringIds
import app.resources2.AppTheme

/**
 * The Surface overload that takes onClick requires the experimental Material API opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GoalListItemWidget(
    item: GoalListItem,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onItemClicked,
        modifier = modifier
    ) {
        // Padding is applied inside the Surface, so the padded area is still part of the click
        // target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSizes.size8, horizontal = AppSizes.size16),
            verticalArrangement = Arrangement.spacedBy(AppSizes.size8),
            horizontalAlignment = Alignment.Start
        ) {
            TopSection(item, Modifier.fillMaxWidth())
            Divider()
            ProgressBar(item, Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun ProgressBar(
    item: GoalListItem,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppSizes.size12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fill is the percentage divided by 100, so 45 becomes 0.45. The success color appears
        // only at exactly 100, so 99 shows the warning color.
        LinearProgressIndicator(
            progress = item.percentage / 100f,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(4.dp)),
            color = if (item.percentage == 100) AppColors.alertSuccess else AppColors.alertWarning,
            backgroundColor = AppTheme.colors.progressTrack,
        )
        // The label shows the raw integer with a percent sign, separate from the fraction drawn by
        // the bar.
        Text("${item.percentage}%")
    }
}

@Composable
private fun TopSection(
    item: GoalListItem,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppSizes.size8),
        verticalAlignment = Alignment.Top
    ) {
        Text(item.icon, fontSize = 32.sp)
        // IntrinsicSize.Min makes this row as tall as its tallest child. That gives the right-hand
        // column's fillMaxHeight a bounded height, so status and score can sit at the top and
        // bottom edges.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight gives this column whatever width remains after the status column. Long titles
            // therefore wrap here instead of pushing the status off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    item.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )

                // The target date is passed as a format argument to the string resource, not shown
                // directly.
                Text(
                    text = stringResource(StringIds.targetDateFormat, item.targetDate),
                    fontSize = 10.sp,
                )
            }
            // Status on top, score at the bottom of the row's height
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End,
            ) {
                // The when covers both statuses with no else branch, so adding a status will not
                // compile until a branch is added here. Status and percentage are read separately,
                // so the label color need not match the bar color.
                val (statusText, textColor) = when (item.status) {
                    GoalListItem.GoalStatus.ON_GOING ->
                        stringResource(StringIds.statusOngoing) to AppColors.alertWarning

                    GoalListItem.GoalStatus.COMPLETED ->
                        stringResource(StringIds.statusCompleted) to AppColors.alertSuccess
                }

                Text(
                    text = statusText,
                    color = textColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )

                // The target score is also shown through a format resource, aligned to the bottom
                // by SpaceBetween.
                Text(
                    text = stringResource(StringIds.targetScoreFormat, item.targetScore),
                    fontSize = 10.sp
                )
            }
        }
    }
}
