/*
 * Data binding adapters that layout XML attributes call to set text, visibility, colors and images
 * on views. Each is a @JvmStatic function on this one object, matched to an attribute by its
 * @BindingAdapter name. bindImage hands URL images to loadImage, which loads them with Glide.
 * "setTextColor" is declared twice, once for String? and once for Int?, and data binding picks one
 * by the type of the bound expression.
 */
package app.util2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import platform.model.ImageSource
import app.misc.ColorUtils
import app.misc.setHtmlText
import app.misc.setPriceText
import app.resources2.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.prirevel.app.core.ui.widget.text.TextViewExpandable
import org.sufficientlysecure.htmltextview.HtmlTextView

object ViewBindings {
    @BindingAdapter("setPrice")
    @JvmStatic
    fun bindPrice(textView: TextView, price: Double?) {
        // Delegates to setPriceText, passing null through unchanged.
        textView.setPriceText(price)
    }

    @BindingAdapter("setHtmlText")
    @JvmStatic
    fun bindHtmlText(textView: TextView, html: String?) {
        textView.setHtmlText(html)
    }

    @BindingAdapter("setHtmlContent")
    @JvmStatic
    fun setHtmlContent(view: TextViewExpandable, textContent: String?) {
        // A null value leaves the earlier HTML in place. The view must contain a child with the id
        // ViewIds.htmlTextView.
        if (textContent != null) {
            val htmlTxtView = view.findViewById<HtmlTextView>(ViewIds.htmlTextView)
            htmlTxtView.setHtml(textContent)
        }
    }

    @BindingAdapter("setGoneIf")
    @JvmStatic
    fun setGoneIf(view: View, isShouldGone: Boolean) {
        // GONE frees the view's space in the layout, unlike setInvisibleIf.
        if (isShouldGone) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    @BindingAdapter("setGoneIfNotEmpty")
    @JvmStatic
    fun setGoneIfNotEmpty(view: View, content: Any?) {
        // Any non-null value that is not a Collection counts as content, so "" hides the view, an
        // empty list shows it and null shows it. An empty Map also hides it, because a Map is not
        // a Collection.
        if (content != null && (content !is Collection<*> || content.isNotEmpty())) view.visibility = View.GONE
        else view.visibility = View.VISIBLE
    }

    @BindingAdapter("setImageRes")
    @JvmStatic
    fun setImageResource(imageView: ImageView, res: Int?) {
        // A null res leaves the current image unchanged.
        if (res != null) imageView.setImageResource(res)
    }

    @BindingAdapter("setInvisibleIf")
    @JvmStatic
    fun setInvisibleIf(view: View, isShouldInvisible: Boolean) {
        // INVISIBLE hides the view but keeps its space.
        if (isShouldInvisible) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    @BindingAdapter("setVisibleIf")
    @JvmStatic
    fun setVisibleIf(view: View, isShouldVisible: Boolean) {
        if (isShouldVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("setVisibleIfTextNotEmpty")
    @JvmStatic
    fun setVisibleIfTextNotEmpty(view: View, content: String?) {
        // The reverse of setGoneIfTextNotEmpty: null or "" hides the view.
        if (!content.isNullOrEmpty()) view.visibility = View.VISIBLE
        else view.visibility = View.GONE
    }

    @JvmStatic
    @BindingAdapter("setGoneIfTextNotEmpty")
    fun setGoneIfTextNotEmpty(view: View, content: String?) {
        if (!content.isNullOrEmpty()) view.visibility = View.GONE
        else view.visibility = View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("setTextColor")
    fun setTextColorFromString(textView: TextView, color: String?) {
        // When parseColor yields null, the text color is left as it is.
        ColorUtils.parseColor(color)?.let { textView.setTextColor(it) }
    }

    @BindingAdapter("setVisibleIfNotEmpty")
    @JvmStatic
    fun setVisibleIfNotEmpty(view: View, content: Any?) {
        if (content != null && (content !is Collection<*> || content.isNotEmpty())) view.visibility = View.VISIBLE
        else view.visibility = View.GONE
    }

    @BindingAdapter("setColorFilterRes")
    @JvmStatic
    fun setColorFilterResource(imageView: ImageView, res: Int?) {
        // res is a color resource id resolved through the view's context. Null clears the filter,
        // while setTextColorRes leaves the color unchanged on null.
        if (res != null) imageView.setColorFilter(ContextCompat.getColor(imageView.context, res))
        else imageView.setColorFilter(null)
    }

    @BindingAdapter("setTextColorRes")
    @JvmStatic
    fun setTextColorResource(textView: TextView, color: Int?) {
        if (color != null) textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }

    @BindingAdapter("setTextColor")
    @JvmStatic
    fun setTextColorValue(textView: TextView, color: Int?) {
        // Takes a raw ARGB int rather than a resource id; for example, 0xFFFF0000.toInt() gives
        // red.
        if (color != null) textView.setTextColor(color)
    }


    @BindingAdapter("bindImageIfNotNull")
    @JvmStatic
    fun bindImage(imageView: ImageView, param: ImageSource?) {
        // Drawables are set directly and URLs go through loadImage; null sets no image.
        when (param) {
            is ImageSource.DrawableImage -> imageView.setImageResource(param.drawableRes)
            is ImageSource.UrlImage -> loadImage(imageView, param.url)
            null -> {}
        }

        // When size is given, it becomes the view's height in pixels, and the view must already
        // have layoutParams.
        param?.size?.let { dimen ->
            imageView.layoutParams.height = dimen
        }
    }

    @BindingAdapter(value = ["loadImage", "defaultImage"], requireAll = false)
    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?, defaultImage: Drawable? = null) {
        // A null or empty URL shows defaultImage at once, and a null defaultImage clears the view.
        if (imageUrl.isNullOrEmpty()) {
            view.setImageDrawable(defaultImage)
            return
        }

        // The same default drawable serves as both placeholder and error image.
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        var request = RequestOptions().placeholder(defaultImage).error(defaultImage).diskCacheStrategy(DiskCacheStrategy.ALL).priority(
            Priority.HIGH)

        // The Glide transform follows the view's scaleType; other scale types add no transform
        // here.
        when (view.scaleType) {
            ImageView.ScaleType.FIT_CENTER -> {
                request = request.fitCenter()
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                request = request.centerInside()
            }
            else -> {}
        }

        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier request on the same view.
        Glide.with(view)
            .load(imageUrl)
            .apply(request)
            .into(view)
    }

    @BindingAdapter("setContentDescription")
    @JvmStatic
    fun setContentDescription(view: View, description: String?) {
        view.contentDescription = description
    }

    @BindingAdapter("setActive")
    @JvmStatic
    fun setActive(view: View, isActive: Boolean) {
        // Changes only the enabled state, not the visibility.
        view.isEnabled = isActive
    }
}
