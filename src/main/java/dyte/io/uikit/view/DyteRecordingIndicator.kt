/*
 * A horizontal, centred row with an indicator icon and text, both coloured with the danger status
 * colour. Construction inflates the layout, binds the two views and applies the default tokens.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import theme.UiTokens

class DyteRecordingIndicator@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var indicatorImageView: ImageView
    private lateinit var indicatorTextView: TextView

    init {
        inflateAndBind()
    }

    /**
     * The default argument supplies default tokens, because init calls this without any.
     */
    private fun inflateAndBind(
        uiTokens: UiTokens = UiTokens.defaultTokens()
    ) {
        // With this view as root, the layout's children are attached directly to it.
        inflate(context, DyteLayouts.view_recording_indicator, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        indicatorImageView = findViewById(DyteIds.imageview_dyte_recording_indicator)
        indicatorTextView = findViewById(DyteIds.textview_dyte_recording_indicator)

        // Must come after the findViewById calls, since applyUiTokens uses both lateinit views.
        applyUiTokens(uiTokens)
    }

    /**
     * Can be called again later to recolour the icon tint and text with other tokens.
     */
    fun applyUiTokens(uiTokens: UiTokens) {
        indicatorImageView.imageTintList = ColorStateList.valueOf(uiTokens.colors().status().danger())
        indicatorTextView.setTextColor(uiTokens.colors().status().danger())
    }
}
