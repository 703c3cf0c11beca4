/*
 * Shows premium onboarding as a horizontal pager of image, title and description pages, with a
 * step progress bar above it and one action button below it. The pages come from
 * viewModel.responses, so the screen recomposes when the presenter fills that list. An effect
 * keyed on the page count scrolls the pager on a timer once pages exist. The premium-lite flag in
 * param chooses both the button's callback and its label.
 */
package onboarding.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberAsyncImagePainter
import core.ui.button.CoreButton
import app.resources2.AppSizes
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.theme2.appTypography
import app.ui.widget.Spacer as PrirevelSpacer
import kotlinx.coroutines.delay
import onboarding2.OnboardingProgressWidget as StepProgressBar
import onboarding2.ProgressState as StepProgressState

@Composable
fun OnboardingPremiumScreen(
    param: OnboardingPremiumArgs,
    viewModel: OnboardingPremiumViewModel,
    onClickSelectLive: () -> Unit,
    onClickPractice: () -> Unit,
) {

    val onBoardingPremiumResponses = viewModel.responses
    val pagerState = rememberPagerState(pageCount = { onBoardingPremiumResponses.size })
    // This is the effect key below: when the list goes from empty to loaded, the effect restarts
    // and the auto-scroll begins.
    val pageCount = onBoardingPremiumResponses.count()
    // Auto-advances the pager every 7 seconds, wrapping back to the first page
    LaunchedEffect(pageCount) {
        // This check keeps the modulo below from dividing by zero while the list is still empty.
        if (onBoardingPremiumResponses.isEmpty()) return@LaunchedEffect
        delay(7000)
        while (true) {
            // The step wraps around: with 3 pages, from page 2 the next page is (2 + 1) % 3 = 0.
            val nextPage = (pagerState.currentPage + 1) % onBoardingPremiumResponses.size
            pagerState.animateScrollToPage(nextPage)
            delay(7000)
        }
    }

    // The action and the button label below branch on the same isPremiumLite flag, so the label
    // always names the callback that runs.
    fun onClickAction() {
        if (param.isPremiumLite) {
            onClickPractice.invoke()
        } else {
            onClickSelectLive.invoke()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppSizes.spacing)
    ) {
        // The current page is shown as a one-based step: page index 0 of 3 pages displays step 1
        // of 3.
        StepProgressBar(
            Modifier.padding(horizontal = AppSizes.spacing),
            StepProgressState(
                pagerState.currentPage + 1,
                onBoardingPremiumResponses.size,
                false,
                false,
                false,
                false
            )
        )
        // weight(1f) gives the pager all the height left between the progress bar and the button.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { pageIndex ->
            val content = onBoardingPremiumResponses[pageIndex]
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = AppSizes.spacing)
                    .padding(bottom = AppSizes.bottomSpacing)
            ) {
                // The image takes the page height left over after the texts. Its
                // contentDescription is null, so accessibility services treat it as decorative.
                Image(
                    painter = rememberAsyncImagePainter(content.image),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                )
                // A null title or description renders as empty text, so a page with missing fields
                // still lays out.
                Text(
                    text = content.title ?: "",
                    color = PrirevelColor.textPrimary,
                    style = appTypography().h3.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier
                        .padding(bottom = AppSizes.smallSpacing)
                        .fillMaxWidth()
                )
                // This draws a short rounded bar of fixed size under the title, aligned to the
                // start of the page column.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .background(PrirevelColor.greenSecondary, RoundedCornerShape(AppSizes.smallSpacing))
                        .width(AppSizes.indicatorWidth)
                        .height(AppSizes.smallSpacing)
                )
                Text(
                    text = content.description ?: "",
                    color = PrirevelColor.textSecondary,
                    style = appTypography().body1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppSizes.spacing)
                )
            }
        }
        PrirevelSpacer(AppSizes.spacing)
        CoreButton(
            onClick = {
                onClickAction()
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(if (param.isPremiumLite) StringIds.practiceButton else StringIds.selectLiveButton),
                style = appTypography().button,
            )
        }
    }
}
