/*
 * A text view for a participant's initials, styled at construction from the default tokens with a
 * fully rounded background, primary text color and bold typeface. applyTokens can restyle it with
 * another set.
 */
package dyte.io.uikit.atoms

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import theme.UiTokens

class DytePeerImagePlaceholder(
  context: Context,
  attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
  init {
    applyDefaultTokens()
  }

  fun applyDefaultTokens() = applyTokens(UiTokens.defaultTokens())

  fun applyTokens(tokens: UiTokens) {
    background = GradientDrawable().apply {
      // A radius larger than half of any side the view is likely to have gives fully rounded ends.
      cornerRadius = 9999f
      setColor(tokens.colors().background().value())
    }
    setTextColor(tokens.colors().text().primary().value())
    typeface = Typeface.DEFAULT_BOLD
  }
}
