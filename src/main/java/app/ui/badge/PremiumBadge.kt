/*
 * Shows a subscription badge whose label and color both come from exact matches on the
 * subscription type string. Any unrecognized value, including null, falls back to the default text
 * and the light secondary color.
 */
package app.ui.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import app.resources2.AppColors
import app.resources2.StringIds
import app.ui.widget.Badge

/**
 * The text color is passed as Unspecified, so Badge chooses it.
 */
@Composable
fun PremiumBadge(
    subscriptionType: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    val subscriptionTypeStatus = getReadableSubscriptionTypeStatus(subscriptionType = subscriptionType)
    val badgeColor = getPremiumBadgeColor(subscriptionType = subscriptionType)

    Badge(
        text = subscriptionTypeStatus,
        backgroundColor = badgeColor,
        textColor = Color.Unspecified,
        fontSize = fontSize,
        lineHeight = lineHeight
    )
}

@Composable
fun getPremiumBadgeColor(subscriptionType: String?): Color {
    // For example, "premium_lite" gives greenPrimary, while null or "Premium" with a capital
    // letter gives lightSecondary.
    return when(subscriptionType) {
        "free_premium" -> AppColors.gold
        "premium_lite" -> AppColors.greenPrimary
        "premium" -> AppColors.greenSecondary
        else -> AppColors.lightSecondary
    }
}

@Composable
fun getReadableSubscriptionTypeStatus(subscriptionType: String?): String {
    // This is composable because stringResource reads resources from the composition; its cases
    // mirror getPremiumBadgeColor, so a new type must be added to both.
    return when(subscriptionType) {
        "free_premium" -> stringResource(StringIds.subscriptionTypeFreePremium)
        "premium_lite" -> stringResource(StringIds.subscriptionTypePremiumLite)
        "premium" -> stringResource(StringIds.subscriptionTypePremium)
        else -> stringResource(StringIds.subscriptionTypeDefault)
    }
}
