/*
 * Draws a card that turns in 3D to show one of two composables, animating toward the angle of the
 * given face over 400 ms around the chosen axis. One animated value drives both the rotation and
 * which face is drawn, so the face swaps at 90 degrees, when the card is edge-on.
 */
package app.ui.widget2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun FlipWidget(
    modifier: Modifier = Modifier,
    cardFace: CardSide,
    onClick: (CardSide) -> Unit,
    axis: FlipAxis = FlipAxis.AxisY,
    back: @Composable () -> Unit = {},
    front: @Composable () -> Unit = {},
) {
    // A new cardFace animates from the current value, so a tap mid-flip reverses smoothly.
    val rotation = animateFloatAsState(
        targetValue = cardFace.angle,
        animationSpec = tween(
            durationMillis = 400
        )
    )
    // The click reports the current face; the caller chooses the next.
    Box(
        modifier = modifier
            .clickable(
                onClick = { onClick(cardFace) }
            )
            .graphicsLayer {
                when (axis) {
                    FlipAxis.AxisX -> rotationX = rotation.value
                    FlipAxis.AxisY -> rotationY = rotation.value
                }
                // Scaling by density keeps the camera distance constant in dp across screens.
                cameraDistance = 12f * density
            }
    ) {
        if (rotation.value <= 90f) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                front()
            }
        } else {
            // The back side is mirrored so that it reads correctly once the card has turned past 90 degrees.
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        when (axis) {
                            FlipAxis.AxisX -> rotationX = 180f
                            FlipAxis.AxisY -> rotationY = 180f
                        }
                    },
            ) {
                back()
            }
        }
    }
}
