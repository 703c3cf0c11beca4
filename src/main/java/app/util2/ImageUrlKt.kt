package app.util2

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at url into this view with Glide; a null or empty url clears it. */
fun ImageView.bindImageUrl(url: String?) {
    if (url.isNullOrEmpty()) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    } else {
        Glide.with(this).load(url).into(this)
    }
}
