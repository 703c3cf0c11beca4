/*
 * Holds reusable Compose content lambdas for the flashcard success dialog. Two of them are button
 * bodies that show single-line, bold, centred 14 sp text from string resources, and the third
 * fills an icon slot.
 */
package pelmeza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources2.StringIds

object FlashcardSuccessDialogComposables {

  val coreButtonContent: @Composable() RowScope.() -> Unit = {
    Text(
        text = stringResource(id = StringIds.flashcardSuccessCoreButton),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
  }

  val coreOutlinedButtonContent: @Composable() RowScope.() -> Unit = {
    Text(
        text = stringResource(id = StringIds.flashcardSuccessOutlinedButton),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
  }

  /**
   * Calls DialogButtons with no arguments, unlike TakeFlashcardSuccessDialog, which passes both
   * click handlers.
   */
  val dialogIconContent: @Composable () -> Unit = {
    DialogButtons()
  }
}
