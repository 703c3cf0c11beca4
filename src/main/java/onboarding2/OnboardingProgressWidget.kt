/*
 * Draws a segmented onboarding progress bar: a row of maxProgress equal-width bars, a circular
 * mark that sits at the end of the current bar, and an optional coin circle at the right end. Each
 * bar reports its layout position. The bar whose 1-based index equals progress writes its right
 * edge into a shared float state, and the mark reads that state as its x offset, so the mark moves
 * into place after layout. The second overload unpacks a ProgressState into the same parameters.
 */
package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.resources2.PrirevelColor
import app.resources2.DrawableIds

@Composable
fun OnboardingProgressWidget(
    modifier: Modifier = Modifier,
    progress: Int = 3,
    maxProgress: Int = 5,
    showCoinIcon: Boolean = true,
    showMarkIcon: Boolean = true,
    showBorderLine: Boolean = true,
    isPreviousPageActive: Boolean = true
) {

    Box(
        modifier = modifier
            .height(16.dp)
    ) {

        // Right edge of the current bar in pixels. It starts at 0, so the mark sits at the left
        // until the first layout pass writes a value and triggers recomposition.
        val animatedWidth = remember { mutableFloatStateOf(0f) }

        //draw progress indicator mark if needed
        if (progress != maxProgress && showMarkIcon) {
            // The pixel width is converted to dp through the current density. zIndex 2 draws the
            // mark above the bars, which use zIndex 0.
            ProgressMark(
                Modifier
                    .offset(x = LocalDensity.current.run { animatedWidth.floatValue.toDp() })
                    .zIndex(2f),
                selected = true,
                content = {}
            )
        }
        //draw coins icon if needed
        if (showCoinIcon) {
            // The coin circle is aligned to the end and shifted 2dp right. It is selected and
            // fully opaque only when progress equals maxProgress; for example, 3 of 5 gives a grey
            // border and 0.5 alpha.
            ProgressMark(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = 2.dp)
                    .zIndex(2f),
                selected = progress == maxProgress,
                content = {
                    Icon(
                        painter = painterResource(DrawableIds.coinIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .alpha(if (progress == maxProgress) 1.0f else 0.5f)
                            .size(14.dp),
                        tint = Color.Unspecified,
                    )
                }
            )
        }
        //draw bars and marks group
        Row(
            modifier = Modifier
                .let {
                    // The rounded border is optional; otherwise the modifier passes through
                    // unchanged.
                    if (showBorderLine) {
                        it.border(
                            1.dp,
                            PrirevelColor.lightSecondary,
                            RoundedCornerShape(2.dp)
                        )
                    } else {
                        it
                    }
                }
                .fillMaxWidth()
                .height(16.dp)
                .padding(3.dp)
                .zIndex(0f),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One bar is drawn per step, with its position passed as 1-based (i + 1); weight(1f)
            // splits the width equally. If progress is outside 1..maxProgress, no bar writes the
            // width, so the mark keeps its last value.
            for (i in 0..<maxProgress) {
                ProgressBarAndMark(
                    i + 1,
                    progress,
                    Modifier
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            if (progress == i + 1) {
                                // The value is the bar's x in its parent plus its width; for
                                // example, with progress 3 the third bar writes the x of its right
                                // edge.
                                animatedWidth.floatValue =
                                    coordinates.positionInParent().x + coordinates.size.width
                            }
                        }, isPreviousPageActive
                )
            }
        }
    }

}

/**
 * Convenience overload that forwards every field of the ProgressState unchanged.
 */
@Composable
fun OnboardingProgressWidget(
    modifier: Modifier = Modifier,
    state: ProgressState
) {
    OnboardingProgressWidget(
        modifier = modifier,
        progress =  state.progress,
        maxProgress =  state.maxProgress,
        showCoinIcon =  state.showCoinIcon,
        showMarkIcon = state.showMarkIcon,
        showBorderLine =  state.showBorderLine, isPreviousPageActive = state.isPreviousPageActive)
}

/**
 * A 10dp-tall rounded bar, green when selected and light grey otherwise.
 */
@Composable
private fun ProgressBar
            (isSelected: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(10.dp)
            .background(
                if (isSelected) PrirevelColor.greenSecondary else PrirevelColor.lightSecondary,
                RoundedCornerShape(2.dp)
            )
    )
}

@Composable
private fun ProgressBarAndMark(
    position: Int,
    selectedProgress: Int,
    modifier: Modifier = Modifier,
    isPreviousPageActive: Boolean
) {
    // With progress 3, position 2 is selected only when isPreviousPageActive is true, while
    // position 3 is always selected.
    val selected = (position == selectedProgress || (isPreviousPageActive && position < selectedProgress))
    Box(modifier = modifier.height(10.dp),
        contentAlignment = Alignment.CenterEnd) {
        ProgressBar(
            isSelected = selected, modifier = Modifier
                .fillMaxWidth()
        )
    }
}


/**
 * A 22dp circle with a required size, so it ignores the 16dp height of the enclosing Box. Its
 * border is green when selected, and the content is centred.
 */
@Composable
private fun ProgressMark(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    content: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier
            .requiredWidth(22.dp)
            .requiredHeight(22.dp)
            .border(
                1.dp,
                if (selected) PrirevelColor.greenSecondary else PrirevelColor.lightSecondary,
                CircleShape
            )
            .background(PrirevelColor.lightPrimary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
