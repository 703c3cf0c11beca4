package app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.AbstractComposeView

/** A classic View that draws its [Content] with Compose; subclasses hold their state as Compose state. */
abstract class BaseComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr)
