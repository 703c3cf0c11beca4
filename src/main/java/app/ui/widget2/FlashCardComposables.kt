/*
 * Keeps composable lambdas as values on one object, so callers can pass them around or invoke them
 * like plain functions. One is empty. One shows FlashCard centred inside padding. The other three
 * each fill all available space with a single solid background colour and draw nothing else.
 */
package app.ui.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Composable lambdas hoisted out of FlashCard.kt
object FlashCardComposables {

    val flashCard: @Composable () -> Unit = @Composable {}

    /**
     * The padding is applied outside the centring, so FlashCard sits centred in whatever area
     * remains after 32 dp is taken from each side.
     */
    val UIComponent: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier.padding(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            FlashCard()
        }
    }

    val lightTheme: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
        )
    }

    val darkTheme: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        )
    }

    val isDarkTheme: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.DarkGray),
        )
    }
}
