package app.misc

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import java.text.NumberFormat

/** Shows the HTML (tags rendered, links as spans); null shows nothing. */
fun TextView.setHtmlText(html: String?) {
    text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Shows the price with grouping and two decimals in the device locale; null shows nothing. */
fun TextView.setPriceText(price: Double?) {
    text = price?.let {
        NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(it)
    }.orEmpty()
}

object ColorUtils {
    /** The colour string ("#RRGGBB", "#AARRGGBB" or a name) as a colour int; null or unparsable gives null. */
    fun parseColor(color: String?): Int? = color?.color()
}

/** Makes the view clickable with the theme's touch ripple drawn over it (the background stays free). */
fun setupClickable(view: View) {
    val outValue = TypedValue()
    view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    view.isClickable = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && outValue.resourceId != 0) {
        view.foreground = ContextCompat.getDrawable(view.context, outValue.resourceId)
    }
}
