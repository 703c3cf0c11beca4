/*
 * Renders a purchase summary screen in Jetpack Compose. A scrolling column shows either a single
 * item detail block or, when child profiles are supplied, one block per child headed by avatar,
 * name and badge. Below that come the caller's slider content and a centred footer of two tappable
 * labels. Both branches draw their details through renderPurchaseItemDetail, so every block shows
 * the same title, schedule, price and currency. The only state kept is the remembered scroll
 * position of the outer column.
 */
package app.purchase.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.AppSizes
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.ui.badge.PremiumBadge
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import coil.compose.rememberAsyncImagePainter

/**
 * With the defaults (no children, empty slider, no-op click), this draws one detail block and a
 * footer that does nothing when tapped.
 */
@Composable
fun purchaseClassScreen(
    title: String,
    schedule: String,
    price: String,
    currency: String?,
    onClick: () -> Unit = {},
    childProfile: List<PurchaseClassParam.ChildProfile> = listOf(),
    slider: @Composable () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = AppSizes.size16)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppSizes.size16),
        horizontalAlignment = Alignment.Start
    ) {
        // Chooses the layout by list size. For example, two profiles give two child blocks with
        // identical item details, while an empty list gives one detail block with no profile
        // header.
        if (childProfile.isEmpty()) {
            renderPurchaseItemDetail(title, schedule, price, currency)
        } else {
            renderChildPurchaseItems(childProfile, title, schedule, price, currency)
        }
        // Drawn between the details and the footer inside the scrolling column, so it scrolls with
        // them. The default lambda emits nothing.
        slider()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Both footer labels call the same onClick, so tapping either one triggers the same
            // action.
            Text(
                text = stringResource(StringIds.footerActionPrimary),
                fontSize = 12.sp,
                modifier = Modifier.clickable { onClick() }
            )
            SpacerHorizontal(width = AppSizes.size4)
            Text(
                text = stringResource(StringIds.footerActionSecondary),
                fontSize = 12.sp,
                color = PrirevelColor.greenSecondary,
                modifier = Modifier.clickable { onClick() }
            )
        }
        // The column's spacedBy only spaces children apart, so this spacer adds room below the
        // footer and, with that spacing, a larger gap at the bottom.
        SpacerVertical(AppSizes.size16)
    }
}

@Composable
private fun renderChildPurchaseItems(
    childProfile: List<PurchaseClassParam.ChildProfile>,
    title: String,
    schedule: String,
    price: String,
    currency: String?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSizes.size16),
        horizontalAlignment = Alignment.Start
    ) {
        // Children are drawn in list order with no key, so each entry gets its own header and
        // detail block.
        childProfile.forEach { child ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppSizes.size8),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Coil loads the avatar asynchronously from child.avatar, then it is sized to
                    // 40dp and clipped to a circle.
                    Image(
                        painter = rememberAsyncImagePainter(model = child.avatar),
                        contentDescription = "profile",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                    )
                    // A weight with fill = false lets a long name shrink and wrap so the badge
                    // keeps its space, while a short name does not stretch to fill the row.
                    Text(
                        text = child.name,
                        modifier = Modifier.weight(1f, fill = false),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        color = PrirevelColor.neutralDark3,
                    )
                    PremiumBadge(child.subscriptionType)
                }
                // The 16dp padding on every side sets the child's detail block apart from its
                // header row.
                Box(
                    modifier = Modifier.padding(
                        AppSizes.size16
                    )
                ) {
                    renderPurchaseItemDetail(title, schedule, price, currency)
                }
            }
        }
    }
}

@Composable
private fun renderPurchaseItemDetail(
    title: String,
    schedule: String,
    price: String,
    currency: String?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSizes.size8),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // When the label resource resolves to an empty string, only the schedule value is
            // shown, which avoids a leading 4dp gap.
            val scheduleText = stringResource(StringIds.scheduleLabel)
            if (scheduleText.isNotEmpty()) {
                Text(
                    text = stringResource(StringIds.scheduleLabel),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            Text(
                text = schedule,
                fontSize = 12.sp,
                color = PrirevelColor.greenSecondary,
                fontWeight = FontWeight.Normal,
            )
        }
        // An empty price hides the whole row, so the currency text is not drawn either.
        if (price.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = price,
                    fontSize = 16.sp,
                    color = PrirevelColor.greenSecondary,
                    fontWeight = FontWeight.Bold,
                )
                // A null currency draws nothing after the price. Otherwise the currency appears as
                // small grey text with a line through it.
                currency?.let {
                    Text(
                        text = currency,
                        fontSize = 10.sp,
                        color = PrirevelColor.neutralGrey2,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
            }
        }
    }
}
