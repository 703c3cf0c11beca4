/*
 * Shows badges as rows, each with a title and an image loaded by Glide. The image is fully opaque
 * only when the status is exactly "Active" and half transparent otherwise. The Context that Glide
 * needs is taken from the parent in onCreateViewHolder, so binding relies on that call having run
 * first.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirevel.app.R
import com.prirevel.app.model.badge.BadgeModel

class BadgeAdapter(data: MutableList<BadgeModel>) :
    RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder>() {
    var badges: MutableList<BadgeModel> = data
    /**
     * Set in onCreateViewHolder; reading it before any holder has been created throws.
     */
    lateinit var context: Context
    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.title.text = badges[position].badgeTitle
        Glide.with(context).load(badges[position].badgeImage)
            .into(holder.image)
        // The match is case-sensitive, so null or "active" is dimmed. Both branches set alpha, so
        // a recycled view never keeps the previous row's value.
        if (badges[position].status == "Active") {
            holder.image.alpha = 1f
        } else {
            holder.image.alpha = 0.5f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        context = parent.context
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.badges_book_item, parent, false)
        return BadgeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return badges.size
    }

    inner class BadgeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: ImageView =
            itemView.findViewById(R.id.badgeibid)
        val title: TextView =
            itemView.findViewById(R.id.tPostName)
    }
}
