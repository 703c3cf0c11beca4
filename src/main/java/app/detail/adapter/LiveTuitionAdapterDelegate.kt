/*
 * Renders rows for live tuition items in a delegate-based RecyclerView adapter. isForViewType
 * claims positions that hold a DetailLiveTuitionItem, createViewHolder inflates
 * LiveTuitionItemBinding, and bindViewHolder gives the item to the binding before setting up the
 * action button and row state. The item's buttonAction string drives three things: a Compose
 * button inside composeView, the visibility of tvEnd and tvTimeDuration, and the row click. Clicks
 * are not handled here; the matching URL is passed to one of the two constructor callbacks.
 */
package app.detail.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.recyclerview.widget.RecyclerView
import app.detail.model.DetailItem
import app.detail.model.DetailLiveTuitionItem
import app.resources2.coreAppTheme
import app.ui.binding.LiveTuitionItemBinding
import core.ui.button.MultipleCheckboxLambda
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton

class LiveTuitionAdapterDelegate(
    private val onEnterClassClick: (String) -> Unit,
    private val onRecordingClassClick: (String) -> Unit
) : AdapterDelegate<DetailItem, LiveTuitionAdapterDelegate.ItemViewHolder> {

    companion object {}

    override fun isForViewType(items: List<DetailItem>, position: Int): Boolean {
        return items[position] is DetailLiveTuitionItem
    }

    override fun bindViewHolder(items: List<DetailItem>, position: Int, holder: ItemViewHolder) {
        // The cast relies on isForViewType sending only DetailLiveTuitionItem positions to this
        // delegate.
        val item = items[position] as DetailLiveTuitionItem
        holder.binding.apply {
            setItem(item)
            // Runs on every bind because holders are recycled, so every per-state setting must be
            // rewritten for the new item.
            bindButton(item, this)
        }
    }

    private fun bindButton(
        item: DetailLiveTuitionItem,
        binding: LiveTuitionItemBinding
    ) {
        binding.composeView.setContent {
            coreAppTheme {
                // The Compose button has only three looks: "recording" gives an outlined button
                // that opens recordingUrl, "live" gives a filled button that opens liveUrl, and
                // any other value, including "upcoming", gives a disabled button.
                when (item.buttonAction) {
                    "recording" -> {
                        CoreOutlinedButton(
                            onClick = { onRecordingClassClick(item.recordingUrl) },
                            size = MultipleCheckboxLambda.SMALL
                        ) {
                            Text(text = item.buttonTitle)
                        }
                    }
                    "live" -> {
                        CoreButton(
                            onClick = { onEnterClassClick(item.liveUrl) },
                            size = MultipleCheckboxLambda.SMALL
                        ) {
                            Text(text = item.buttonTitle)
                        }
                    }
                    else -> {
                        // any other state shows a disabled button
                        CoreButton(
                            onClick = {},
                            enabled = false,
                            size = MultipleCheckboxLambda.SMALL
                        ) {
                            Text(text = item.buttonTitle)
                        }
                    }
                }
            }
        }

        // Clears any listener left by a previously bound item, because the "upcoming" and fallback
        // branches below set none; without this, a recycled row could still open an old URL.
        binding.root.setOnClickListener(null)
        // For "upcoming", tvTimeDuration shows, tvEnd is hidden and the row is not clickable;
        // "live" shows the same views but the row opens liveUrl.
        when (item.buttonAction) {
            "upcoming" -> {
                binding.tvEnd.visibility = View.GONE
                binding.tvTimeDuration.visibility = View.VISIBLE
            }
            "recording" -> {
                binding.tvEnd.visibility = View.VISIBLE
                binding.tvTimeDuration.visibility = View.GONE
                binding.root.setOnClickListener { onRecordingClassClick(item.recordingUrl) }
            }
            "live" -> {
                binding.tvEnd.visibility = View.GONE
                binding.tvTimeDuration.visibility = View.VISIBLE
                binding.root.setOnClickListener { onEnterClassClick(item.liveUrl) }
            }
            else -> {
                binding.tvEnd.visibility = View.VISIBLE
                binding.tvTimeDuration.visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val binding = LiveTuitionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: LiveTuitionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
