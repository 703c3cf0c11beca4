/*
 * Wraps the success dialog content in a Surface that is 80% of the available width and at most 212
 * dp tall, with 8 dp rounded corners, and exposes it through showScreen.
 */
package app.preview.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
private fun drawScreen() {
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .heightIn(max = 212.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        SuccessJoinClassSingletons.successLambda()
    }
}

@Composable
fun showScreen() {
    drawScreen()
}
