package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirevel.app.core.architecture.LayoutIds

/**
 * Binding of the base fragment's container layout: one FrameLayout (layout_parent) that holds the
 * screen's view and the loading view.
 */
class FragmentContainerBinding private constructor(val root: FrameLayout) {
    val layoutParent: FrameLayout get() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentContainerBinding {
            val view = inflater.inflate(LayoutIds.fragmentContainer, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(view)
            return FragmentContainerBinding(view)
        }
    }
}
