/*
 * Lists meeting polls in a RecyclerView, one vertical row per poll built in code from plain
 * TextViews. setPolls swaps the whole list and redraws every row, and bind rebuilds a row's
 * children from scratch each time. A tap on an option line sends a vote for that poll and option
 * through the meeting SDK.
 */
package app.polls

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dyte.room.PollMessage
import uikit.MeetingSdk

/**
 * The polls of the meeting: each row shows the question and every option with its vote count
 * (and, unless the poll is anonymous, who voted for it); tapping an option votes for it.
 */
class PollsAdapter : RecyclerView.Adapter<PollsAdapter.PollViewHolder>() {
    private var polls: List<PollMessage> = emptyList()

    fun setPolls(polls: List<PollMessage>) {
        this.polls = polls
        // No diff is computed, so every row is redrawn and the list passed in replaces the old one
        // entirely.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = polls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return PollViewHolder(row)
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        holder.bind(polls[position])
    }

    class PollViewHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        fun bind(poll: PollMessage) {
            // A recycled row still holds the previous poll's lines, so they are cleared before the
            // new ones are added.
            row.removeAllViews()
            row.addView(line(poll.quesion, bold = true))
            for (option in poll.options) {
                // Example: count 2 with voters Ann and Bo gives "Yes: 2 (Ann, Bo)"; an anonymous
                // poll or an empty votes list gives "Yes: 2".
                val voters = if (poll.anonymous || option.votes.isEmpty()) ""
                else option.votes.joinToString(prefix = " (", postfix = ")") { it.name }
                row.addView(line("${option.text}: ${option.count}$voters", bold = false).apply {
                    setOnClickListener { MeetingSdk.meeting().polls().votePoll(poll, option) }
                })
            }
        }

        private fun line(text: String, bold: Boolean) = TextView(row.context).apply {
            this.text = text
            setTextColor(0xFF141414.toInt())
            if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
    }
}
