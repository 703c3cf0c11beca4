/*
 * Holds the single label view of an inflated row and rewrites its text whenever item is assigned.
 * inflate creates the row, looks up the TextView and can attach the row to parent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tutor.TextLabel
import com.prirevel.app.R

/**
 * Binding of layout h2_label_item: one TextView that shows the bound [TextLabel].
 */
class LabelItemBinding private constructor(val root: View, val labelText: TextView) {

    var item: TextLabel? = null
        set(value) {
            field = value
            // A null item or a null label shows an empty string, so a reused row never keeps the
            // previous label.
            labelText.text = value?.label.orEmpty()
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LabelItemBinding {
            val root = inflater.inflate(R.layout.h2_label_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return LabelItemBinding(root, root.findViewById(R.id.h2_label_text))
        }
    }
}
