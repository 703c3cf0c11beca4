/*
 * Draws an outlined flashcard button's label from StringIds.outlinedButtonText.
 */
package ui.flashcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

internal object CoreOutlinedButtonLambda2 {
  @Composable
  public fun drawContent(rowScope: RowScope): Unit {
    // The rowScope parameter goes unused; stringResource reads the text during composition.
    Text(
      text = stringResource(StringIds.outlinedButtonText),
    )
  }
}
