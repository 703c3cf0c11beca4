package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.resources2.PrirevelColor

@Composable
fun LinearProgressBar(modifier: Modifier, progress: Float) {
    val gradient = Brush.horizontalGradient(
        listOf(PrirevelColor.primaryDark, PrirevelColor.greenPrimary)
    )
    // The inner bar fills the track's height; progress 40 fills 0.4 of the track's width.
    Box(modifier.background(PrirevelColor.lightDark).fillMaxWidth()) {
        // progress is a percentage (0..100)
        Box(Modifier.fillMaxHeight().fillMaxWidth(progress / 100f).background(gradient))
    }
}
