/*
 * Provides the same single-choice card list as for languages, over GradeResponse items labelled by
 * yearName and using the same row layout. A tap stores the position and restyles cards through
 * select but notifies nobody. Callers therefore read the choice with getSelectedPost, which gives
 * null for an index outside the list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.certificate.GradeResponse
import com.prirevel.app.R

class PostSelectionAdapter(
    private val context: Context,
    private val posts: List<GradeResponse>,
    private var selectedPosition: Int
    )
    :
    RecyclerView.Adapter<PostSelectionAdapter.PostViewHolder>() {
    /**
     * Holder drawn as selected; select resets it to the normal look before highlighting a new one.
     */
    private var selectedHolder: PostViewHolder? = null
    private fun select(holder: PostViewHolder) {
        selectedHolder?.let {
            it.card.cardElevation = 2f
            it.card.setCardBackgroundColor(context.resources.getColor(R.color.bg_card))
            it.title.setTextColor(context.resources.getColor(R.color.text_primary))
        }
        holder.card.cardElevation = 0f
        holder.card.setCardBackgroundColor(context.resources.getColor(R.color.bg_card_selected))
        holder.title.setTextColor(context.resources.getColor(R.color.bg_card))
        selectedHolder = holder
    }

    fun getSelectedPost(): GradeResponse? {
        return posts.getOrNull(selectedPosition)
    }


    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tPostName)
        val card: CardView = itemView.findViewById(R.id.cardLanguageSelection)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.title.text = posts[position].yearName
        // Captures the bind-time position; restyling is done directly, without notifying the
        // adapter.
        holder.card.setOnClickListener {
            selectedPosition = position
            select(holder)
        }
        if (position == selectedPosition) {
            select(holder)
        } else {
            holder.card.cardElevation = 2f
            holder.card.setCardBackgroundColor(context.resources.getColor(R.color.bg_card))
            holder.title.setTextColor(context.resources.getColor(R.color.text_primary))
            // Forgets this holder if it was the highlighted one but now shows an unselected row,
            // so select won't reset a row it no longer represents.
            if (selectedHolder === holder) selectedHolder = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_language_checkmarks, parent, false)
        return PostViewHolder(view)
    }

    override fun getItemCount(): Int {
        return posts.size
    }


}
