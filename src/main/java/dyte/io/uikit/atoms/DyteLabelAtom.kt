/*
 * A text view that takes the default token set's primary text color and the body typography size
 * at construction.
 */
package dyte.io.uikit.atoms

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import theme.UiTokens
import typography.Typography

class DyteLabelAtom(
  context: Context,
  attrs: AttributeSet?
) : MaterialTextView(context, attrs) {
  init {
    initStyle()
  }

  private fun initStyle() {
    applyStyle()
  }

  /**
   * Always reads the default tokens, so calling it again resets any color or size set since then.
   */
  fun applyStyle() {
    setTextColor(UiTokens.defaultTokens().colors().text().primary().value())
    textSize = Typography.body().size()
  }
}
