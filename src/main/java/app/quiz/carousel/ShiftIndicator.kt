/*
 * Draws a horizontal row of indicator dots, one per item, whose sizes follow a fractional position
 * read from globalOffsetProvider. computeDotSize keeps a dot at its base size once the position is
 * a whole step or more away, and grows it linearly toward shiftSizeFactor times that size as the
 * position reaches the dot's index. Dots still at base size use the regular graphic and grown ones
 * the selected graphic. Dot paints the fill, an optional border and an animated colour. Tapping a
 * dot passes its index to itemClick.
 */
package app.quiz.carousel

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.dots.DotGraphic
import ui.compose.ItemRenderer
import app.resources2.AppColors
import kotlin.math.abs
import kotlin.math.roundToInt

class ShiftIndicator(
    private val dotsGraphic: DotGraphic? = null,
    private val selectedDotGraphic: DotGraphic? = null,
    private val shiftSizeFactor: Float = 6f
) : ItemRenderer() {

    @Composable
    override fun RenderItem(
        globalOffsetProvider: () -> Float,
        modifier: Modifier,
        itemsCount: Int,
        horizontalPadding: Dp,
        itemClick: ((position: Int) -> Unit)?
    ) {
        // Without supplied graphics, both fall back to 6dp dots that differ only in their
        // AppColors colour.
        val dotGraphic = dotsGraphic ?: DotGraphic(6.dp, AppColors.naturalDark1)
        val selectedDotGraphic =
            selectedDotGraphic ?: DotGraphic(6.dp, AppColors.selectedDot)
        Box(modifier = modifier) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = horizontalPadding, end = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(horizontalPadding, Alignment.CenterHorizontally)
            ) {
                items(count = itemsCount) { i ->
                    val globalOffset = globalOffsetProvider()
                    // The derived size is rebuilt whenever the offset read during this composition
                    // changes, so each dot follows the scroll position.
                    val size = remember(globalOffset) {
                        derivedStateOf { computeDotSize(i, globalOffsetProvider(), dotGraphic) }
                    }
                    // A dot still at its base size uses the regular graphic, a grown one the selected graphic
                    val compic =
                        if (size.value.value.roundToInt() == dotGraphic.size.value.roundToInt()) dotGraphic else selectedDotGraphic

                    // A new sized, clickable modifier is built only when this dot's computed size
                    // changes.
                    val modifier = remember(size.value) {
                        mutableStateOf(
                            Modifier.size(size.value).clickable {
                                itemClick?.invoke(i)
                            }
                        )
                    }
                    Dot(dotGraphic = compic, modifier = modifier.value)
                }
            }
        }
    }

    // Grows the dot by up to (shiftSizeFactor - 1) times its size as the offset nears its index
    private fun computeDotSize(currentDotIndex: Int, globalOffset: Float, dotsGraphic: DotGraphic): Dp {
        val offset = abs(currentDotIndex - globalOffset)
        val fraction = offset.coerceAtMost(1f)
        // Example with base 6dp and factor 6: at index 2 and offset 2.3, fraction is 0.3, h = 5 ×
        // 6 × 0.7 = 21dp, giving 27dp; an offset of 2.0 gives 36dp, and 3.0 or more gives 6dp.
        val h =
            (shiftSizeFactor - 1f).coerceAtLeast(0f) * dotsGraphic.size * (1f - fraction)
        return dotsGraphic.size + h
    }
}

@Composable
private fun Dot(dotGraphic: DotGraphic, modifier: Modifier) {
    val backgroundModifier = modifier
        .background(
            color = animateColorAsState(dotGraphic.color, label = "color").value,
            shape = dotGraphic.shape
        )
        .requiredSize(dotGraphic.size)
    Box(
        modifier = dotGraphic.borderWidth?.let {
            backgroundModifier.border(
                width = it,
                color = dotGraphic.borderColor,
                shape = dotGraphic.shape
            )
        } ?: backgroundModifier
    )
}
