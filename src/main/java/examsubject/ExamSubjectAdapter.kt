/*
 * Shows exam subject cards in a list and highlights the card being touched or focused. Binding
 * attaches touch, focus and click listeners to each card. Touch-down and focus gain go through
 * setFocusedHolder, which clears the previously remembered holder before highlighting the new one,
 * while touch-up and focus loss clear the highlight. Highlighting fills the icon with a gradient
 * or solid color built from the subject's colors and switches both texts to the selected color. A
 * click passes the item at the holder's current position to the action callback.
 */
package examsubject

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ExamSubjectItemBinding
import app.misc.ColorParser
import app.res2.LayoutIds
import app.resources2.ViewIds
import adapter.delegate.AdapterDelegate
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel

class ExamSubjectAdapter(
    private val action: (item: ExamSubjectItemModel) -> Unit
) : AdapterDelegate<ExamSubjectItemModel, ExamSubjectAdapter.ExamSubjectViewHolder> {

    /**
     * The last holder highlighted, kept so that a new focus can clear it; unselect does not reset
     * it.
     */
    private var focusedHolder: ExamSubjectViewHolder? = null

    override fun createViewHolder(parent: ViewGroup): ExamSubjectViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ExamSubjectItemBinding>(
            inflater,
            LayoutIds.exam_subject_item,
            parent,
            false
        )
        return ExamSubjectViewHolder(binding)
    }

    /**
     * Claims every position, so this delegate handles every item in the list.
     */
    override fun isForViewType(items: List<ExamSubjectItemModel>, position: Int): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewHolder(
        items: List<ExamSubjectItemModel>,
        position: Int,
        holder: ExamSubjectViewHolder
    ) {
        holder.bind(items[position])
        // Returning false leaves the event unconsumed, so the click listener below still fires
        // after touch-up.
        holder.binding.cardRoot.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                setFocusedHolder(true, holder, items)
            } else if (event.action == MotionEvent.ACTION_UP) {
                setFocusedHolder(false, holder, items)
            }
            return@setOnTouchListener false
        }
        holder.binding.cardRoot.setOnFocusChangeListener { _, hasFocus ->
            setFocusedHolder(hasFocus, holder, items)
        }
        holder.binding.cardRoot.setOnClickListener {
            // Reads the position at click time, since the bound position can go stale after list
            // changes; NO_POSITION or an index past the list captured at bind is ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < items.size) action(items[pos])
        }
    }

    private fun setFocusedHolder(
        hasFocus: Boolean,
        holder: ExamSubjectViewHolder,
        items: List<ExamSubjectItemModel>
    ) {
        if (hasFocus) {
            val pos = holder.adapterPosition
            // Skips when the holder is detached or the position lies past the list captured at
            // bind time.
            if (pos == RecyclerView.NO_POSITION || pos >= items.size) return
            // Clears the previous highlight first so only one card looks selected; if it is the
            // same holder, select repaints it straight after.
            focusedHolder?.unselect()
            holder.select(items[pos])
            focusedHolder = holder
        } else {
            // Losing focus clears only this holder; focusedHolder keeps its reference.
            holder.unselect()
        }
    }

    class ExamSubjectViewHolder(val binding: ExamSubjectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both colors are resolved once per holder from the card's context.
         */
        private val selectedColor =
            ContextCompat.getColor(binding.cardRoot.context, ViewIds.selectedText)

        private val unselectedColor =
            ContextCompat.getColor(binding.cardRoot.context, ViewIds.unselectedText)

        fun bind(model: ExamSubjectItemModel) {
            binding.item = model
        }

        fun unselect() {
            binding.iconView.setImageDrawable(null)
            binding.subtitleView.setTextColor(unselectedColor)
            binding.titleView.setTextColor(unselectedColor)
        }

        fun select(subject: ExamSubjectItemModel) {
            // Missing or unparseable colors are dropped by mapNotNull, so one valid color of two
            // gives a solid fill and none gives no drawable.
            val colors = listOf(subject.color, subject.color2)
                .mapNotNull { ColorParser.parse(it) }
                .toIntArray()
            val orientation = GradientDrawable.Orientation.TL_BR
            val drawable = when {
                // Two or more parsed colors give a top-left to bottom-right gradient with square
                // corners.
                colors.size >= 2 -> GradientDrawable(orientation, colors).apply {
                    cornerRadius = 0f
                }
                colors.size == 1 -> GradientDrawable().apply {
                    setColor(colors.first())
                    cornerRadius = 0f
                }
                else -> null
            }
            binding.iconView.setImageDrawable(drawable)
            binding.subtitleView.setTextColor(selectedColor)
            binding.titleView.setTextColor(selectedColor)
        }
    }
}
