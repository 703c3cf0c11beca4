/*
 * Exposes a Compose toolbar to XML layouts and view code by holding one ToolbarState and a
 * right-label click callback, both passed to the composable when Content composes. The Kotlin
 * properties just read and write fields of that state under different names, and the explicit
 * setter functions forward to those properties.
 */
package com.prirevel.app.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.widget.ToolbarIconAction
import app.ui.widget.ToolbarState
import app.ui.widget.ToolbarStyle
import app.resources2.coreAppTheme

/**
 * Compose-based Toolbar Widget for use in XML layouts.
 */
class ToolbarWidget(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    /**
     * Replacing this object makes every delegating property below read and write the new instance.
     */
    var state: ToolbarState = ToolbarState()
    var onClickRightLabel: () -> Unit = { }

    @Composable
    override fun Content() {
        coreAppTheme {
            app.ui.widget.ToolbarWidget(
                state,
                onClickRightLabel
            )
        }
    }

    // Convenience delegation properties
    var title: String?
        get() = state.title
        set(value) {
            state.title = value
        }

    /**
     * Maps to the state's subtitle field.
     */
    var rightLabel: String?
        get() = state.subtitle
        set(value) {
            state.subtitle = value
        }

    var leftIcons: List<ToolbarIconAction>
        get() = state.actions
        set(value) {
            state.actions = value
        }

    /**
     * Reads and writes the state's secondaryActions, while leftIcons maps to actions.
     */
    var rightIcon: List<ToolbarIconAction>
        get() = state.secondaryActions
        set(value) {
            state.secondaryActions = value
        }

    var style: ToolbarStyle
        get() = state.style
        set(value) {
            state.style = value
        }

    // Setter calls as the screens write them (toolbarWidget.setLeftIcons(...)).
    @JvmName("updateLeftIcons") fun setLeftIcons(value: List<ToolbarIconAction>) { leftIcons = value }
    /**
     * Each JvmName renames the function's JVM method so it does not clash with the property setter
     * that has the same JVM signature.
     */
    @JvmName("updateRightIcon") fun setRightIcon(value: List<ToolbarIconAction>) { rightIcon = value }
    @JvmName("updateRightLabel") fun setRightLabel(value: String?) { rightLabel = value }
    @JvmName("updateStyle") fun setStyle(value: ToolbarStyle) { style = value }
    @JvmName("updateOnClickRightLabel") fun setOnClickRightLabel(value: () -> Unit) { onClickRightLabel = value }
}
