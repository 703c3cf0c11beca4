package app.ui.widget2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * A card that turns around its vertical axis to show the face named by side (front at 0 degrees,
 * back at 180); a tap calls onClick, and the caller changes side.
 */
@Composable
fun FlipCard(
    modifier: Modifier = Modifier,
    side: CardSide,
    onClick: () -> Unit,
    front: @Composable () -> Unit,
    back: @Composable () -> Unit,
) {
    val rotation by animateFloatAsState(targetValue = side.angle, animationSpec = tween(400), label = "flip")
    Box(
        modifier = modifier
            .graphicsLayer {
                rotationY = rotation
                cameraDistance = 12f * density
            }
            .clickable(onClick = onClick),
    ) {
        if (rotation <= 90f) {
            front()
        } else {
            // Turned once more so the back face does not read mirrored.
            Box(Modifier.graphicsLayer { rotationY = 180f }) { back() }
        }
    }
}
