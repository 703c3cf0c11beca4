package com.prirevel.app.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.resources2.coreAppTheme

/**
 * Loading view for use in XML layouts.
 * Wraps the Jetpack Compose CoreLoading composable.
 */
class CoreLoading @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        coreAppTheme {
            // Fully qualified to call the composable function rather than this class, which has
            // the same name.
            app.ui.widget.CoreLoading()
        }

    }
}
