package flashcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.flashcard.FlashCardContentWidget
import app.flashcard.FlashCardData
import app.resources2.AppColors

/**
 * One card face (image and/or text) used as quiz question or answer content; a selected answer
 * shows its text in the accent green.
 */
@Composable
fun flashCardContentWidget(
    modifier: Modifier = Modifier,
    face: FlashCardData.FaceData,
    textAlignment: TextAlign = TextAlign.Center,
    isSelected: Boolean = false,
) = FlashCardContentWidget(
    modifier = modifier,
    item = face,
    textColor = if (isSelected) AppColors.greenSecondary else Color.Unspecified,
    textAlign = textAlignment,
    singleLine = false,
)
