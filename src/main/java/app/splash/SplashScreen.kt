/*
 * Draws the splash screen as a full-size green gradient box. Its centered stack shows either the
 * brand image with a white spinner below it or a Lottie loading animation, and a random loading
 * message sits near the bottom. showBrand picks between the two states. The Lottie composition is
 * loaded and laid out in both states, but it is paused and fully transparent while the brand
 * shows.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirevel.app.R
import app.resources2.AppColors
import app.resources2.AppSizes
import app.resources2.IntegerIds
import app.theme2.appTypography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.random.Random

@Composable
fun showScreen(showBrand: Boolean = true) {
    val loadingMessages = stringArrayResource(IntegerIds.loading_messages)
    // remember keeps the message picked on first composition, so recompositions do not swap it. An
    // empty array makes Random.nextInt(0) throw.
    val randomMessage = remember { loadingMessages[Random.nextInt(loadingMessages.size)] }

    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    listOf(
                        AppColors.greenLight,
                        AppColors.greenSecondary
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Box {
            if (showBrand) {
                Image(
                    painter = painterResource(id = R.drawable.panda_eyes),
                    contentDescription = null,
                    modifier = Modifier.size(256.dp)
                )
            }
            // The composition loads asynchronously. Until it is ready it is null and
            // LottieAnimation draws nothing.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_loading))

            // the animation only plays, and is only visible, while the brand image is hidden
            val progress by animateLottieCompositionAsState(
                composition,
                isPlaying = !showBrand
            )
            // Alpha 0 hides the animation but keeps its 256 dp slot, so the stack has the same
            // size in both states.
            LottieAnimation(
                composition,
                progress = { progress },
                modifier = Modifier
                    .size(256.dp)
                    .alpha(if (showBrand) 0f else 1f)
            )
            if (showBrand) {
                // Bottom-aligned in the inner box and pushed down 48 dp, so the spinner sits just
                // below the brand image.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = 48.dp),
                    color = Color.White
                )
            }
        }
        // Aligned to the bottom of the outer box with 48 dp bottom padding, independent of the
        // centered stack.
        Text(
            text = randomMessage,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = AppSizes.size16, top = 0.dp, end = AppSizes.size16, bottom = AppSizes.size48),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = appTypography.body
        )
    }
}
