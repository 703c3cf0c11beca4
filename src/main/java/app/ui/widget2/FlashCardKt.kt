package app.ui.widget2

import app.resources2.PrirevelColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Surface
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * An interactive flashcard that can be swiped to either side and flipped by tapping.
 *
 * @param [modifier] optional modifier for the root container
 * @param [onDragSettled] called when the card is swiped off to either side
 * @param [front] optional content of a scaled-down card shown behind the flashcard
 * @param [back] drawn on the bordered face of the flashcard; tapping flips the card only when set
 * @param [onSideClick] receives the opposite of [side] when the card is tapped
 * @param [side] the card side currently shown
 * @param [showFront] whether the card can be swiped
 * @param [border] setup for the card border
 * @param [content] drawn on the other face of the flashcard
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FlashCard(
    modifier: Modifier = Modifier,
    onDragSettled: () -> Unit = {},
    front: (@Composable () -> Unit)? = null,
    back: (@Composable () -> Unit)? = null,
    onSideClick: (CardSide) -> Unit = {},
    side: CardSide = CardSide.Front,
    showFront: Boolean = true,
    border: BorderStroke = BorderStroke(2.dp, PrirevelColor.gold),
    content: @Composable () -> Unit = FlashCardComposables.flashCard
) {

    // Starts hidden and immediately targets visible so the card slides in on first composition.
    val visibleState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }

    // Every settle is accepted; landing on either side anchor reports the swipe and hides both
    // cards, while returning to 0 keeps them visible.
    val swipeableState = rememberSwipeableState(
        initialValue = 0,
        animationSpec = tween(250),
        confirmStateChange = { value ->
            if (abs(value) == 1) {
                // Called for both the left and the right anchor, so callers cannot tell which side
                // the card went to.
                onDragSettled()
            }
            visibleState.targetState = value == 0
            true
        }
    )

    // Both cards use the same ratio so the card behind keeps the flashcard's shape.
    val aspectRatio by remember { mutableStateOf(0.64047617f) }

    // Side anchors sit 72dp from rest; with the 0.55 threshold a drag must pass about 39.6dp to
    // settle there.
    val swipeDistancePx = with(LocalDensity.current) { 72.dp.toPx() }
    // Anchor -1 / 1 means the card was swiped off to the left / right, 0 is the resting position.
    val anchors = mapOf(-swipeDistancePx to -1, 0f to 0, swipeDistancePx to 1)
    // Horizontal offset of the card behind, also used as the entry start of the flashcard.
    val cardShiftPx = with(LocalDensity.current) { 32.dp.toPx() }.roundToInt()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        if (front != null) {
            // Shares visibleState with the flashcard, so both fade out together on a swipe.
            AnimatedVisibility(
                visibleState = visibleState,
                exit = fadeOut(tween(100), 1f),
                enter = slideInHorizontally(tween()) { it * 2 },
            ) {
                Surface(
                    modifier = Modifier
                        .offset { IntOffset(cardShiftPx, 0) }
                        .scale(0.9f)
                        .aspectRatio(aspectRatio)
                        .padding(24.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = { front() },
                )
            }
        }

        // The card enters from cardShiftPx, the same offset the card behind uses, so it appears to
        // slide forward from that position.
        AnimatedVisibility(
            visibleState = visibleState,
            exit = fadeOut(tween(100), 1f),
            enter = slideInHorizontally(tween()) { cardShiftPx },
        ) {
            // Grows from 0.9 to 1 while entering, matching the scale of the card behind.
            val scale by transition.animateFloat(label = "scale") { state ->
                if (state == EnterExitState.Visible) 1f else 0.9f
            }
            // Rotation follows the offset in degrees divided by 16; at density 2 a full 72dp swipe
            // is 144px, which tilts the card 9 degrees.
            val swipeOffset = swipeableState.offset.value.roundToInt()
            val haptic = LocalHapticFeedback.current

            // Swiping is enabled only at rest, so a card already swiped off cannot be dragged
            // back, and with showFront false it never moves.
            FlipCard(
                modifier = Modifier
                    .offset { IntOffset(swipeOffset, 0) }
                    .rotate(swipeableState.offset.value / 16)
                    .scale(scale)
                    .aspectRatio(aspectRatio)
                    .padding(24.dp)
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        orientation = Orientation.Horizontal,
                        enabled = showFront && swipeableState.currentValue == 0,
                        thresholds = { _, _ -> FractionalThreshold(0.55f) },
                    ),
                side = side,
                onClick = {
                    if (back != null) {
                        // Flipping is left to the caller, which must feed the new side back
                        // through side.
                        onSideClick(side.opposite)
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                },
                front = {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        border = border,
                        content = { back?.invoke() },
                    )
                },
                back = {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        content = { content() },
                    )
                },
            )
        }
    }
}
