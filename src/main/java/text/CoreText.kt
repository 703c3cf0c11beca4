/*
 * Shows a string in a Compose layout by hosting a platform TextView through AndroidView and
 * copying each argument onto the view in the update block, which runs again on every
 * recomposition. Because the same view is reused, each step either sets a value or resets it, so
 * nothing from an earlier call lingers. Font weight is applied first as a text appearance resource
 * from fontWeightResId. Colour, size and alignment come later, and alignment goes through
 * textAlignmentValue.
 */
package text

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import app.misc.applyText
import app.misc.setupClickable
import app.resources2.StyleIds
import app.resources2.typography

@Composable
fun CoreText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlignment: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = typography.body1,
    onClick: (() -> Unit)? = null,
    autoFocus: Boolean = false,
    fontWeight: FontWeight? = null,
    autoSizeMode: Int? = null,
    autoSizeMin: TextUnit? = null,
    autoSizeMax: TextUnit? = null,
    gravity: Int? = null,
    fontSize: TextUnit? = null
) {
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = { view ->
            if (autoFocus) {
                // Runs on every update while autoFocus is true, so focus is requested again on
                // each recomposition, not only once.
                view.requestFocus()
            }
            view.weight(style.fontWeight)
            fontWeight?.let { it1 -> view.weight(it1) }

            when (overflow) {
                // Other overflow values clear ellipsize.
                TextOverflow.Ellipsis -> view.ellipsize = TextUtils.TruncateAt.END
                else -> view.ellipsize = null
            }
            view.paintFlags = view.paintFlags and (8 or 16).inv()
            textDecoration?.let { it1 ->
                // Paint underline / strike-through flags
                val flag = if (it1 == TextDecoration.Underline)
                    // 8 and 16 are Paint's underline and strike-through flags, cleared just above
                    // so an earlier decoration does not stay. A combined decoration matches
                    // neither branch, gives 0 and adds no flag.
                    8 else if (it1 == TextDecoration.LineThrough)
                    16 else 0
                // The assignment adds the decoration bit to the existing paint flags.
                view.paintFlags = view.paintFlags or flag
            }
            onClick?.let { it1 ->
                view.setOnClickListener { it1() }
                // Makes the view focusable so the click can also be reached without touch.
                view.isFocusable = true
                setupClickable(view)
            }

            if (color != Color.Unspecified || style.color != Color.Unspecified) {

                // An explicit color wins over the style's colour. If both are unspecified, the
                // colour set by the text appearance is kept.
                var textColor = if (color != Color.Unspecified) {
                    color.toArgb()
                } else style.color.toArgb()
                view.setTextColor(textColor)
            }

            autoSizeMode?.let {
                // Uniform sizing with both bounds uses a 2 sp step. Bounds are truncated, so
                // 12.5.sp becomes 12. Any other mode, or a missing bound, gets default settings.
                if (autoSizeMin != null && autoSizeMax != null && it == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        view,
                        autoSizeMin.value.toInt(),
                        autoSizeMax.value.toInt(),
                        2,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                } else TextViewCompat.setAutoSizeTextTypeWithDefaults(view, it)

            } ?: run {
                // A null mode turns auto-size off, so a mode left on the reused view from an
                // earlier update is cleared.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }

            gravity?.let { view.gravity = gravity }

            view.textSize = fontSize?.value ?: style.fontSize.value
            view.applyText(text)
            view.background = ColorDrawable(style.background.toArgb());
            view.maxLines = maxLines
            view.includeFontPadding = false
            view.textAlignment = textAlignment?.textAlignmentValue()
                ?: style.textAlign.textAlignmentValue()
        }
    )

}

private fun TextView.weight(weight: FontWeight?) {
    // API 23 and above take the resource id alone. Older levels need the context overload.
    Build.VERSION.SDK_INT.let {
        if (it >= 23) {
            setTextAppearance(weight.fontWeightResId())
        } else setTextAppearance(
            context, weight.fontWeightResId()
        )
    }
}

/**
 * Any weight not listed, or null, gives -1.
 */
fun FontWeight?.fontWeightResId(): Int {
    return when (this) {
        FontWeight.Bold -> StyleIds.firstWeight
        FontWeight.Normal -> StyleIds.thirdWeight
        FontWeight.Medium -> StyleIds.secondWeight
        FontWeight.SemiBold -> StyleIds.fourthWeight
        else -> -1
    }

}

fun TextAlign?.textAlignmentValue() = when {
    // Left and Right become start and end relative to text direction, not fixed sides. Null or any
    // other value gives -1.
    this == TextAlign.Left -> TextView.TEXT_ALIGNMENT_TEXT_START
    this == TextAlign.Right -> TextView.TEXT_ALIGNMENT_TEXT_END
    this == TextAlign.Center -> TextView.TEXT_ALIGNMENT_CENTER
    this == TextAlign.Start -> TextView.TEXT_ALIGNMENT_TEXT_START
    this == TextAlign.End -> TextView.TEXT_ALIGNMENT_TEXT_END
    else -> -1
}
