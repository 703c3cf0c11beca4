package app.misc

import android.content.res.Resources
import android.graphics.Color
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The resources of the binding's root view. */
val ViewBinding.resources: Resources get() = root.resources

/** This colour string ("#RRGGBB", "#AARRGGBB" or a colour name) as a colour int; null when it does not parse. */
fun String.color(): Int? =
    try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IndexOutOfBoundsException) {
        null
    }

/** Shows the text in this view; the one place screens set their text through. */
fun TextView.applyText(value: CharSequence?) {
    text = value
}
