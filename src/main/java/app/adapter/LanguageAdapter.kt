/*
 * Renders languages as a single-choice list of cards. A tap stores the position, restyles cards
 * through select, and passes the position to the optional listener. Each bind restyles the
 * recycled holder from selectedPosition, so the highlight follows the index rather than a
 * particular view. getSelectedLanguage reads that index back and gives null when it is outside the
 * list, for example -1.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.prirevel.app.R
import com.prirevel.app.model.Language

class LanguageAdapter(
    private val context: Context,
    private val languages: List<Language>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Holder currently drawn as selected, kept so the next select can restore its normal look. It
     * is null when no bound holder shows the selection.
     */
    private var selectedHolder: LanguageViewHolder? = null
    private var onSelected: ((Int) -> Unit)? = null
    /**
     * Puts the previous holder back to elevation 2, the card background and primary text. It then
     * gives this holder elevation 0, the selected background, and the card colour reused as text
     * colour.
     */
    private fun select(holder: LanguageViewHolder) {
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

    fun setOnSelectedListener(listener: ((Int) -> Unit)?) {
        onSelected = listener
    }

    fun getSelectedLanguage(): Language? {
        return languages.getOrNull(selectedPosition)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tPostName)
        val card: CardView = itemView.findViewById(R.id.cardLanguageSelection)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.title.text = languages[position].language
        // The listener captures the bind-time position and restyles directly without notifying the
        // adapter.
        holder.card.setOnClickListener {
            selectedPosition = position
            select(holder)
            onSelected?.invoke(position)
        }

        if (position == selectedPosition) {
            select(holder)
        } else {
            holder.card.cardElevation = 2f
            holder.card.setCardBackgroundColor(context.resources.getColor(R.color.bg_card))
            holder.title.setTextColor(context.resources.getColor(R.color.text_primary))
            // A recycled holder may still be remembered while it shows another row. Forgetting it
            // stops a later select from resetting that now-unselected row.
            if (selectedHolder === holder) selectedHolder = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_language_checkmarks, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return languages.size
    }


}
