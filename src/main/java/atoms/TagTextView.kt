package atoms

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import theme.Radii
import theme.UiTokens
import uikit.scale

/**
 * A tag of the meeting grid's screen-share strip: a rounded label that shows whether it is the
 * selected one (brand color) or not (raised surface).
 */
open class TagTextView(context: Context) : AppCompatTextView(context) {
    init {
        val padding = (8 * scale()).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        gravity = Gravity.CENTER
        setTextColor(UiTokens.defaultTokens().colors().text().primary().value())
        deselect()
    }

    fun select() = paint(UiTokens.defaultTokens().colors().brand().primary())

    fun deselect() = paint(UiTokens.defaultTokens().colors().surface().value())

    private fun paint(color: Int) {
        isSelected = color == UiTokens.defaultTokens().colors().brand().primary()
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = UiTokens.defaultTokens().radii().radius(Radii.RadiusKey.ONE, scale())
        }
    }
}
