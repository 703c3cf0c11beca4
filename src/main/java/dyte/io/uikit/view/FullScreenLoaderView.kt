/*
 * A full-screen loading view that inflates a layout with a progress bar. It paints the primary
 * background and tints the indeterminate animation with the brand primary colour from the default
 * tokens.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import theme.UiTokens

class FullScreenLoaderView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, DyteLayouts.view_full_screen_loader, this)
        val uiTokens = UiTokens.defaultTokens()
        setBackgroundColor(uiTokens.colors().background().primary())

        // The layout must contain a ProgressBar with this ID for the tint below to apply.
        val progressBar = findViewById<ProgressBar>(DyteIds.progressBar)

        progressBar.indeterminateTintList =
            ColorStateList.valueOf(uiTokens.colors().brand().primary())
    }
}
