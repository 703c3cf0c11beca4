package app.util2

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.prirevel.app.core.architecture.BaseView

/**
 * Inflate child view with content being defined at [resId] and return the View that was added to the view group.
 */
fun BaseView<*, *>.inflateChild(
    @LayoutRes resId: Int,
    onEditMode: (View) -> Unit = {},
    onNotInEditMode: (View) -> Unit = {}
): View {
    val inflater = LayoutInflater.from(context)
    // attachToRoot is false, so inflate returns the child rather than this view; it is then added
    // explicitly.
    val child = inflater.inflate(resId, this, false)
    addView(child)
    // isInEditMode is true in the layout editor preview, letting callers skip runtime-only setup.
    if (!isInEditMode) {
        onNotInEditMode(child)
    } else {
        onEditMode(child)
    }
    return child
}
