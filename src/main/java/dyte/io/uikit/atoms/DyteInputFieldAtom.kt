/*
 * Styles a text input from design tokens at construction, giving it a rounded surface background,
 * primary text and hint colors, and fixed horizontal and vertical padding.
 */
package dyte.io.uikit.atoms

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import theme.Radii
import theme.UiTokens
import uikit.SpacingItemDecoration
import uikit.scale

class DyteInputFieldAtom(
  context: Context,
  attrs: AttributeSet?
) : TextInputEditText(context, attrs) {
  init {
    applyDefaultTokens()
  }

  /**
   * Private, so outside callers can restyle this view only through applyTokens.
   */
  private fun applyDefaultTokens() = applyTokens(UiTokens.defaultTokens())

  fun applyTokens(tokens: UiTokens) {
    background = GradientDrawable().apply {
      setCornerRadius(tokens.radii().radius(Radii.RadiusKey.ONE, scale()))
      setColor(tokens.colors().surface().value())
    }
    setTextColor(tokens.colors().text().primary().tint())
    setHintTextColor(tokens.colors().text().primary().hint())
    // The dp extension used for the padding values comes from SpacingItemDecoration's scope, so
    // this call must stay inside the with block.
    with(SpacingItemDecoration) {
      setPadding(
        16.dp,
        8.dp,
        16.dp,
        8.dp
      )
    }
  }
}
