/*
 * Renders ClassDetail rows in a delegate-based RecyclerView list. isForViewType claims ClassDetail
 * positions and createViewHolder inflates the binding. bindViewHolder then fills texts through the
 * ClassMapper, paints a two-colour gradient, toggles the join image and sets the subtitle margin.
 * Every click target converts the row through the same mapper into a ClassItem and
 * PreviewClassData pair and hands both to onCardClick.
 */
package app.onlineclass.adapter

import adapter.delegate.AdapterDelegate
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.course.ClassDetail
import app.course.ClassInfo
import app.databinding2.ItemDetailBinding2
import app.misc.ColorTheme
import app.onlineclass.mapper.ClassMapper
import app.classes.ClassInfo as ClassItem
import com.prirevel.app.online_class.preview_class.PreviewClassData

class OnlineClassListAdapter(
    private val onlineClassBridge: ClassMapper,
    private val onCardClick: (ClassItem, PreviewClassData) -> Unit
) : AdapterDelegate<ClassInfo, OnlineClassListAdapter.OnlineClassViewHolder> {

    companion object {
        const val layoutType = ClassMapper.DEFAULT_LIMIT
    }

    override fun isForViewType(items: List<ClassInfo>, position: Int): Boolean {
        return items[position] is ClassDetail
    }

    override fun createViewHolder(parent: ViewGroup): OnlineClassViewHolder {
        val binding = ItemDetailBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OnlineClassViewHolder(binding)
    }

    /**
     * insertAt must lie between 0 and length, or substring throws. For example,
     * "#112233".insertString(1, "80") yields "#80112233".
     */
    fun String.insertString(insertAt: Int, string: String) =
        substring(0, insertAt) + string + substring(insertAt, length)

    override fun bindViewHolder(items: List<ClassInfo>, position: Int, holder: OnlineClassViewHolder) {
        // The cast holds because the delegate framework calls this only after isForViewType
        // returned true for the same position.
        val item = items[position] as ClassDetail
        bindTexts(holder.binding, item)
        applyGradientBackground(holder.binding, item)

        // Listeners are reassigned on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.binding.root.setOnClickListener { onItemClick(item) }
        holder.binding.button.setOnClickListener { onItemClick(item) }
        holder.binding.setItem(item)

        holder.binding.image.apply {
            // Both branches set visibility, so a recycled view never keeps an earlier row's state.
            visibility = if (item.hasJoin && !item.isChildClass) View.VISIBLE else View.GONE
            setOnClickListener { onItemClick(item) }
        }

        applyStartMargin(item, holder.binding)
    }

    inner class OnlineClassViewHolder(val binding: ItemDetailBinding2) :
        RecyclerView.ViewHolder(binding.root)

    private fun bindTexts(binding: ItemDetailBinding2, item: ClassDetail) {
        binding.priceText.text = onlineClassBridge.buildTimeRange(item)
        binding.titleText.text = onlineClassBridge.buildScheduleLabel(item)
    }

    private fun applyGradientBackground(binding: ItemDetailBinding2, item: ClassDetail) {
        val startColor: String
        val endColor: String

        // Rows with hasJoin use their colours unchanged. Other rows get altered copies, and the
        // item's own fields are left untouched.
        if (item.hasJoin) {
            startColor = item.color
            endColor = item.color2
        } else {
            // Insert "80" after the first character of each colour
            startColor = item.color.insertString(1, "80")
            endColor = item.color2.insertString(1, "80")
        }

        binding.container.background = ColorTheme.toDrawable(
            listOf(startColor, endColor),
            gradientOrientation = GradientDrawable.Orientation.BR_TL,
            cornerRadiusDp = 0f
        )
    }

    /**
     * Mapping happens at click time, so the callback receives objects built from the item bound
     * when the listener was set.
     */
    private fun onItemClick(item: ClassDetail) =
        onCardClick(onlineClassBridge.toClassItem(item), onlineClassBridge.toPreviewClass(item))

    private fun applyStartMargin(item: ClassDetail, binding: ItemDetailBinding2) {
        val params = binding.subtitleText.layoutParams as ConstraintLayout.LayoutParams
        val extraMarginPx = if (item.hasLiveTuition) {
            // This value is the display density, not a width, so the margin is 12 dp converted to
            // pixels: a density of 2.0 gives 24 px. It comes from the system resources, not the
            // parent's context.
            val screenWidth = Resources.getSystem().displayMetrics.density
            (12 * screenWidth).toInt()
        } else {
            0
        }
        // Writing 0 for rows without live tuition clears a margin left over from a previously
        // bound row.
        params.setMarginStart(extraMarginPx)
        binding.subtitleText.layoutParams = params
    }

}
