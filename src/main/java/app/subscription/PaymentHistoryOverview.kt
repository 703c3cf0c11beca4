/*
 * Renders a subscription summary card. SubscriptionOverview draws a header chosen by the status
 * subtype, then either an info box or an action button. Header gives Parent a two-row layout with
 * an account count and gives Student a single row. Both header layouts reuse CurrentPlanTitle and
 * ValidUntil, so label and value styling (darkLight at 12sp, darkSecondary) stays the same across
 * subtypes. Only the button receives onClick; the info box takes no click handler.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.resources2.StringIds
import app.resources2.alertWarning
import app.resources2.darkLight
import app.resources2.darkSecondary
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingXLarge
import app.subscription.SubscriptionStatus.Parent
import app.subscription.SubscriptionStatus.Student
import app.ui.badge.PremiumBadge
import app.ui.widget.SpacerVertical
import app.ui.widget2.InfoBox
import core.ui.button.CoreButton

/**
 *  Render the title of the current plan
 */

@Composable
private fun CurrentPlanTitle() {
    Text(
        text = stringResource(StringIds.currentPlanTitle),
        color = MaterialTheme.colors.darkLight,
        fontSize = 12.sp
    )
}

/**
 *  Supplementary function to render the header of the current
 *  SubscriptionStatus
 */
@Composable
private fun Header(status: SubscriptionStatus) {
    // Only the Parent and Student subtypes have header layouts here.
    when (status) {
        is Parent -> {
            // Parent takes two rows because it also shows the account count; fillMaxWidth lets
            // each SpaceBetween row push its children to the left and right edges.
            Column(modifier = Modifier.fillMaxWidth()) {
                // Plan title on the left, badge on the right
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CurrentPlanTitle()
                    PremiumBadge(status.subscriptionType)
                }
                // The extra-large gap separates the title and badge row from the count and expiry
                // row.
                SpacerVertical(height = chipSpacingXLarge)
                // Render the account count next to the expiry date
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = stringResource(StringIds.accountCountLabel),
                            color = MaterialTheme.colors.darkLight,
                            fontSize = 12.sp
                        )
                        SpacerVertical(height = chipSpacingSmall)
                        // accountCount is passed as the format argument, so a count of 2 is
                        // substituted into the accountCountFormat string.
                        Text(
                            text = stringResource(
                                StringIds.accountCountFormat,
                                status.accountCount
                            ),
                            color = MaterialTheme.colors.darkSecondary,
                            fontSize = 14.sp
                        )
                    }
                    // ValidUntil is the last child of a SpaceBetween row, so it sits at the right
                    // edge, across from the count.
                    ValidUntil(status)
                }
            }
        }
        is Student -> {
            // Plan title and badge on the left, expiry date on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Student stacks the title over the badge on the left, leaving the right side for
                // ValidUntil.
                Column(horizontalAlignment = Alignment.Start) {
                    CurrentPlanTitle()
                    SpacerVertical(height = chipSpacingSmall)
                    PremiumBadge(status.subscriptionType)
                }
                ValidUntil(status)
            }
        }
    }
}

/**
 *  Render the subscription
 */
@Composable
fun SubscriptionOverview(state: SubscriptionStatus, onClick: () -> Unit = {}) {
    // spacedBy puts chipSpacingXLarge only between the header and the box or button below it, not
    // around the outer edges.
    Column(
        verticalArrangement = Arrangement.spacedBy(chipSpacingXLarge)
    ) {
        // Render header first
        Header(status = state)
        // The choice uses the isSubscribedByParent flag, not the subtype that Header checks.
        if (state.isSubscribedByParent) {
            // Subscribed by a parent: show an info box, tinted only
            // in the light theme
            InfoBox(
                content = stringResource(id = StringIds.subscribedByParentInfo),
                backgroundColor = if (MaterialTheme.colors.isLight) {
                    // In the light theme the warning color is drawn at 20% opacity, giving a faint
                    // tint.
                    MaterialTheme.colors.alertWarning.copy(alpha = 0.2f)
                } else {
                    // In the dark theme the box gets no tint at all.
                    Color.Transparent
                }
            )
        } else {
            // Otherwise offer the subscription button
            CoreButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                content = lambda1
            )
        }
    }
}

/**
 *  Render the expiry title and date of the subscription
 */
@Composable
private fun ValidUntil(status: SubscriptionStatus) {
    // End alignment right-aligns both lines, so a short title and a longer date still share a
    // right edge.
    Column(horizontalAlignment = Alignment.End) {
        Text(
            text = status.validUntilTitle,
            color = MaterialTheme.colors.darkLight,
            fontSize = 12.sp
        )
        SpacerVertical(height = chipSpacingSmall)
        // No fontSize is set here, so the date uses the default text size, unlike the 12sp title
        // above it.
        Text(
            text = status.validUntil,
            color = MaterialTheme.colors.darkSecondary
        )
    }
}
