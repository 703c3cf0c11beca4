/*
 * Looks up the tutor row's image, two TextViews and four buttons once, when the binding is
 * constructed. It redraws the name, description and photo whenever item is assigned. inflate
 * builds the row and can attach it to parent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.tutor.TutorItem
import com.bumptech.glide.Glide
import com.prirevel.app.R

/**
 * Binding of layout h2_tutor_item: the tutor's photo, name, description and four link buttons.
 */
class TutorItemBinding private constructor(val root: View) {
    val tutorImage: ImageView = root.findViewById(R.id.h2_tutor_image)
    val tutorName: TextView = root.findViewById(R.id.h2_tutor_name)
    val tutorDesc: TextView = root.findViewById(R.id.h2_tutor_desc)
    val btnFacebook: Button = root.findViewById(R.id.h2_btn_facebook)
    val btnTiktok: Button = root.findViewById(R.id.h2_btn_tiktok)
    val btnInstagram: Button = root.findViewById(R.id.h2_btn_instagram)
    val btnWebsite: Button = root.findViewById(R.id.h2_btn_website)

    var item: TutorItem? = null
        set(value) {
            // A null item or null field shows empty text, so a reused row keeps nothing of the
            // last tutor. The four buttons are not touched here.
            field = value
            tutorName.text = value?.tutorName.orEmpty()
            tutorDesc.text = value?.tutorInfoDesc.orEmpty()
            // This runs on every assignment, so a new Glide request replaces the view's previous
            // load. A null item passes a null model.
            Glide.with(tutorImage).load(value?.tutorImage).into(tutorImage)
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorItemBinding =
            TutorItemBinding(inflater.inflate(R.layout.h2_tutor_item, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
