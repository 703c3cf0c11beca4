/*
 * Renders a horizontally paged list of premium subscription plan cards, one page per PremiumPlan.
 * renderPremiumSubscriptionPlan drives the pager and feeds each card a shared minimum height,
 * which is the tallest page height measured so far. Each card is drawn by showPlanItem, which
 * stacks an optional most-popular ribbon over a Surface holding the price banner, an optional
 * badge and the benefit list. The benefit list is placed in one of two ways, and the choice
 * settles over several recompositions as measured heights come in.
 */
package app.premium2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.res2.ViewIds
import app.resources2.AppColors
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.getChipSpacingMedium
import app.resources2.getChipSpacingSmall
import app.resources2.getChipSpacingTiny
import app.resources2.getChipSpacingWide
import app.resources2.getChipSpacingXLarge
import app.resources2.getChipSpacingXSmall
import app.resources2.greenPrimary
import app.ui.image.RemoteImage
import app.ui.text.AutoResizeText
import app.ui.text.CaptionText
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * Draws the gradient badge strip: a star icon, the bold title, and the note as a tiny caption only
 * when the note is present.
 */
@Composable
private fun showBadge(badge: PremiumPlan.FeaturedBadge) {

    Surface(elevation = 0.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFF9AD185), Color(0xFF6BD5B1)))
                )
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Color.Unspecified leaves the star drawable in its own colors instead of tinting it.
            Icon(
                painter = painterResource(id = DrawableIds.icPremiumStar),
                contentDescription = "premium plan star",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )

            SpacerHorizontal(getChipSpacingXSmall())

            Column(
                modifier = Modifier.padding(horizontal = getChipSpacingSmall()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    badge.title, color = AppColors.white, fontSize = 12.sp, fontWeight =
                    FontWeight.Bold
                )

                // The note is read again with !! after the null check, so this line assumes the
                // note does not change between the check and the read.
                if (badge.note != null) CaptionText(
                    text = badge.note!!,
                    color = AppColors.white,
                    fontSize = 6.sp,
                )
            }

        }


    }

}

/**
 * Overlays the currency, price and price period on the plan's remote image, right-aligned by the
 * Box's CenterEnd alignment.
 */
@Composable
private fun showBannerSection(plan: PremiumPlan) {
    // Scale is screen width over 320dp, kept between 1 and 3. For example, 360dp gives 1.125, so
    // the price is drawn at 40.5sp; 280dp gives 0.875, which is raised to 1.
    val screenScale = (LocalConfiguration.current.screenWidthDp / 320f).coerceIn(
        minimumValue = 1f, maximumValue = 3f
    )
    Box(
        contentAlignment = Alignment.CenterEnd,
    ) {
        RemoteImage(
            url = plan.image,
            contentScale = ContentScale.FillHeight,
            placeholderRes = DrawableIds.bannerPlaceholder
        )

        Column(
            modifier = Modifier.padding(horizontal = getChipSpacingMedium() * screenScale),
            horizontalAlignment = Alignment.End
        ) {
            // The fixed 110dp width limits the space for the currency and price on a single line,
            // and the 12dp offset moves the row down toward the period text.
            Row(
                modifier = Modifier
                    .offset(y = 12.dp)
                    .width(110.dp)
            ) {
                Text(
                    plan.currency,
                    color = AppColors.white,
                    fontSize = (12 * screenScale).sp,
                    fontWeight = FontWeight(700)
                )
                AutoResizeText(
                    text = plan.price,
                    color = AppColors.white,
                    fontSize = (36 * screenScale).sp,
                    fontWeight = FontWeight(700),
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
            }
            Text(
                "/${plan.priceTime}",
                color = AppColors.white,
                fontSize = (12 * screenScale).sp,
                fontWeight = FontWeight(700),
                lineHeight = 12.sp
            )

        }
    }
}

/**
 * Lays out the benefits in a column and puts a small gap between rows but none after the last, so
 * three benefits get two gaps and an empty list draws nothing.
 */
@Composable
private fun showBenefitSection(modifier: Modifier = Modifier, list: List<PremiumPlan.Benefit>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        list.forEachIndexed { index, item ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                showBenefitItem(benefit = item)
                if (index != list.lastIndex) SpacerVertical(getChipSpacingSmall())
            }
        }
    }
}

@Composable
private fun showBenefitItem(modifier: Modifier = Modifier, benefit: PremiumPlan.Benefit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon uses the benefit's own color when it has one, otherwise the theme's
        // greenPrimary.
        Icon(
            painter = painterResource(id = DrawableIds.icPremiumBenefit),
            contentDescription = "premium benefit",
            tint = if (benefit.color != null) Color(benefit.color!!) else MaterialTheme.colors.greenPrimary
        )
        SpacerHorizontal(getChipSpacingSmall())
        Text(
            benefit.label,
            fontSize = 12.sp
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun renderPremiumSubscriptionPlan(items: List<PremiumPlan>, initialPage: Int = 0) {
    // The pager keeps its own page state, and initialPage picks the plan that is shown first.
    val pagerState = rememberPagerState(initialPage = initialPage)
    // Keyed on items, so a new list resets the shared height to 0dp and it is measured again.
    val itemHeight = remember(items) { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    HorizontalPager(
        count = items.size,
        state = pagerState,
        contentPadding = PaddingValues(horizontal = getChipSpacingXLarge()),
        verticalAlignment = Alignment.Top
    ) { presentedPage ->
        showPlanItem(
            modifier = Modifier.onGloballyPositioned {
                // Remember the tallest page so every plan card gets the same minimum height
                with(density) {
                    // The callback comes before defaultMinSize in the chain, so the reported
                    // height is never below the current minimum. The stored value therefore only
                    // grows. For example, pages measuring 300dp and then 340dp raise the minimum
                    // to 340dp for every card.
                    val measuredHeight = it.size.height.toDp()
                    if (itemHeight.value < measuredHeight) {
                        itemHeight.value = measuredHeight
                    }
                }
            }.defaultMinSize(minHeight = itemHeight.value).padding(horizontal = 4.dp), plan = items[presentedPage],
        )
    }
}

@Composable
private fun showPlanItem(modifier: Modifier = Modifier, plan: PremiumPlan) {
    // BoxWithConstraints exposes minHeight, the incoming minimum that the pager's defaultMinSize
    // sets, so the card can stretch to it.
    BoxWithConstraints(modifier) {

        if (plan.isMostPopular) {
            // zIndex 5 draws the ribbon above the Surface that comes after it in the Box. The
            // negative x offset pushes the ribbon out past the card's left edge.
            Column(
                modifier = Modifier
                    .zIndex(5f)
                    .offset(x = (-14).dp)
            ) {


                SpacerVertical(getChipSpacingTiny())

                Box(
                    modifier = Modifier
                        .width(150.dp)
                        .height(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.bgMostPopular),
                        contentDescription = "most popular",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        stringResource(id = StringIds.mostPopular),
                        modifier = Modifier
                            .offset(y = (-8).dp)
                            .padding(end = 8.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        maxLines = 1
                    )
                }
            }
        }

        // The card is made at least as tall as the shared minimum, so cards with fewer benefits
        // match the tallest page.
        Surface(modifier = Modifier.heightIn(min = minHeight)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = getChipSpacingMedium())
            ) {

                SpacerVertical(getChipSpacingXLarge())

                showBannerSection(plan)

                if (plan.badge != null) {
                    SpacerVertical(getChipSpacingWide())
                    showBadge(plan.badge!!)
                }

                // These hold the pixel heights measured under the top-padded layout and under the
                // weighted layout. 0 means that layout has not been measured yet. They are
                // remembered without a key, so they persist across plan changes in the same slot.
                val sortedBenefit = remember { mutableStateOf(0) }
                val notSortedBenefits = remember { mutableStateOf(0) }

                // The heights are only compared once both layouts have been measured at least
                // once.
                val allItemsFit = sortedBenefit.value != 0 && notSortedBenefits.value != 0

                val topModifier = Modifier
                    .onGloballyPositioned { sortedBenefit.value = it.size.height }
                    .padding(top = getChipSpacingXLarge())

                // weight(1f) lets the benefit column take all leftover height in the card's
                // Column, and the callback records the resulting height.
                val weightModifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { notSortedBenefits.value = it.size.height }

                // Choose between the top-padded and the weighted layout from the measured heights
                val contentModifier = if (allItemsFit) {
                    (if (sortedBenefit.value >= notSortedBenefits.value) topModifier else weightModifier)
                        .padding(horizontal = getChipSpacingXLarge())
                } else if (sortedBenefit.value == 0) {
                    // First pass: nothing has been measured, so the top-padded layout is used and
                    // its height is recorded. On the next pass the weighted layout is measured.
                    // After that, both values are set and they are compared. For example, top
                    // 120px against weighted 200px picks weighted; top 120px against weighted
                    // 100px picks top. Whichever modifier is applied keeps updating its own value.
                    topModifier
                } else weightModifier

                // The chosen modifier comes from the measurement steps above. In the settled case
                // it also gains extra horizontal padding.
                showBenefitSection(contentModifier, plan.benefits)

                // The bottom spacing matches the top spacer, so the benefits never touch the
                // card's lower edge.
                SpacerVertical(getChipSpacingXLarge())
            }
        }
    }
}
