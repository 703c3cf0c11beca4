/*
 * Draws the flip button's icon from the DrawableIds.flipIcon painter resource.
 */
package ui.flashcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

internal object FlipIconLambda4 {
  @Composable
  public fun drawContent(rowScope: RowScope): Unit {
    // Accessibility services read "flip" aloud; no size or weight is set, so the icon keeps its
    // default size.
    Icon(painter = painterResource(DrawableIds.flipIcon), contentDescription = "flip")
  }
}
