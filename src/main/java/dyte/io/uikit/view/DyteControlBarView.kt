package dyte.io.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import theme.UiTokens

class DyteControlBarView : LinearLayoutCompat {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureLayout()
    }

    private fun configureLayout() {
        gravity = Gravity.CENTER
        applyUiTokens()
    }

    fun applyUiTokens(uiTokens: UiTokens = UiTokens.default()) {
        setBackgroundColor(uiTokens.colors().background().color())

        // Only buttons are restyled. Spacers are skipped, and at construction there are no
        // children yet.
        children.forEach {
            if (it is ControlBarButton) {
                it.applyUiTokens(uiTokens)
            }
        }
    }

    // Only control bar buttons are added; a weighted spacer separates each new button from the previous ones.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Other non-null views are silently ignored.
        if (child == null || child is ControlBarButton) {
            val hadChildren = childCount > 0
            val spacerIndex = if (index < 0 || index >= childCount) childCount else index + 1
            super.addView(child, index, params)
            if (hadChildren) {
                // The button goes at the requested index; the spacer goes before an appended
                // button, or right after a button inserted at an index.
                // With weight 1 the spacers share free space equally: three buttons give button,
                // spacer, button, spacer, button.
                super.addView(Space(context), spacerIndex, LayoutParams(0, 0).also { it.weight = 1f })
            }
        }
    }
}
