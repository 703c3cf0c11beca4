/*
 * Draws the remember button's icon at 20 dp with "i remember" for accessibility.
 */
package ui.flashcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds

internal object RememberButtonLambda6 {
  @Composable
  public fun drawContent(rowScope: RowScope): Unit {
    // Modifier.weight exists only in RowScope, hence with(rowScope); weight(1f) asks the Row for a
    // share of its leftover width, and size(20.dp) follows in the chain.
    Icon(
      painter = painterResource(DrawableIds.rememberIcon),
      contentDescription = "i remember",
      modifier = with(rowScope) { Modifier.weight(1f) }.size(20.dp),
    )
  }
}
