/*
 * Six composable button contents, each a RowScope extension lambda that passes its receiver on to
 * one internal object's drawContent. Each property is built once with the object, so every caller
 * that uses one shares the same lambda instance.
 */
package ui.flashcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Shared button contents for the flashcard screen. */
public object ComposableSingletons {
  /**
   * The receiver is forwarded because drawContent needs RowScope to reach row-only modifiers such
   * as weight.
   */
  public val buttonLambda1: @Composable RowScope.() -> Unit = {
    CoreButtonLambda1.drawContent(this)
  }

  public val outlinedButtonLambda2: @Composable RowScope.() -> Unit = {
    CoreOutlinedButtonLambda2.drawContent(this)
  }

  public val buttonLambda3: @Composable RowScope.() -> Unit = {
    CoreButtonLambda3.drawContent(this)
  }

  public val flipIconLambda4: @Composable RowScope.() -> Unit = {
    FlipIconLambda4.drawContent(this)
  }

  public val forgetButtonLambda5: @Composable RowScope.() -> Unit = {
    ForgetButtonLambda5.drawContent(this)
  }

  public val rememberButtonLambda6: @Composable RowScope.() -> Unit = {
    RememberButtonLambda6.drawContent(this)
  }
}
