/*
 * Styles an image view as a button from design tokens, starting with the default set at
 * construction. applyTokens rebuilds the rounded surface background and recolors the image through
 * a tint list, so it can be rerun with another set.
 */
package dyte.io.uikit.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import theme.Radii
import theme.UiTokens
import uikit.scale

class DyteImageButton(
  context: Context,
  attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
  init {
    applyDefaultTokens()
  }

  fun applyDefaultTokens() = applyTokens(UiTokens.defaultTokens())

  fun applyTokens(tokens: UiTokens) {
    // CENTER_INSIDE scales the image down only when it is larger than the view, never up.
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    background = GradientDrawable().apply {
      setColor(tokens.colors().surface().value())
      cornerRadius = tokens.radii().radius(Radii.RadiusKey.ONE, scale())
    }
    imageTintList = ColorStateList.valueOf(
      tokens.colors().text().primary().tint()
    )
  }
}
