/*
 * A control bar button with the "more" icon and label as defaults. It holds a nullable meeting
 * reference that is cleared when the view leaves the window.
 */
package dyte.io.uikit.view

import res.DyteDrawables
import res.DyteStrings
import android.content.Context
import android.util.AttributeSet
import core.Meeting

class DyteMoreToggleButton@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ControlBarButton(context, attrs) {

    override val defaultIconResId: Int
        get() = DyteDrawables.ic_more

    override val defaultLabelResId: Int
        get() = DyteStrings.more

    private var meeting: Meeting? = null

    override fun onDetachedFromWindow() {
        meeting = null
        super.onDetachedFromWindow()
    }
}
