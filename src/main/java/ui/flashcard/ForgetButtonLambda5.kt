/*
 * Draws the forget button's icon with the text "i forgot" for accessibility, at 20 dp, and ignores
 * the row it sits in.
 */
package ui.flashcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds

internal object ForgetButtonLambda5 {
  /**
   * rotate only changes drawing, not layout, so the 20.dp square is measured as usual and the
   * image turns 180 degrees about its centre.
   */
  @Composable
  public fun drawContent(rowScope: RowScope): Unit {
    // Same icon as the remember button, turned upside down.
    Icon(
      painter = painterResource(DrawableIds.rememberIcon),
      contentDescription = "i forgot",
      modifier = Modifier.rotate(180f).size(20.dp),
    )
  }
}
