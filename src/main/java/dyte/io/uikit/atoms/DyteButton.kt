/*
 * Styles a button from design tokens. The default token set is applied at construction.
 * applyTokens can be called again with another set to replace the background, corner radius, text
 * color and text size.
 */
package dyte.io.uikit.atoms

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import theme.Radii
import theme.UiTokens
import typography.Typography
import uikit.scale

class DyteButton(
  context: Context,
  attrs: AttributeSet?
) : AppCompatButton(context, attrs) {
  init {
    applyDefaultTokens()
  }

  /**
   * Routes construction and callers through the single applyTokens styling path.
   */
  fun applyDefaultTokens() = applyTokens(UiTokens.defaultTokens())

  fun applyTokens(tokens: UiTokens) {
    background = GradientDrawable().apply {
      setColor(tokens.colors().background().value())
      cornerRadius = tokens.radii().radius(Radii.RadiusKey.ONE, scale())
    }
    setTextColor(tokens.colors().text().primary().value())
    textSize = Typography.body().size()
    // Show the label as written instead of the default all-caps transform
    transformationMethod = null
  }
}
