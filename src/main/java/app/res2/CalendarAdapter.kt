/*
 * Fills a month grid of day cells from a list of dates. It marks today with a dot, turns days
 * matched in eventDays into white buttons on a background that open a quiz list for that day,
 * shades earlier days of the displayed month and greys days from other months. getView reuses or
 * inflates a cell, then bindDay resets every property it may change before applying at most one of
 * those styles. currentCalendar gives the displayed month and is cloned into each cell's Calendar,
 * while today is fixed when the adapter is built.
 */
package app.res2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.ItemHeaderBinding
import app.model.list.QuizListArgs
import app.resources2.ColorIds
import app.util2.DateUtils
import com.prirevel.app.ui.quiz.list.QuizListActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet

class CalendarAdapter(
    private val context: Context,
    days: ArrayList<Date>,
    private val eventDays: HashSet<Date>,
    currentCalendar: Calendar? = null
) : ArrayAdapter<Date>(context, LayoutIds.item_header, days) {

    /**
     * Defaults to the current moment when no calendar is given. Its month decides which cells
     * count as inside the displayed month.
     */
    private val currentCalendar = currentCalendar ?: Calendar.getInstance()
    /**
     * Captured once at construction, so later binds compare against this fixed moment rather than
     * the clock at bind time.
     */
    private val today = Calendar.getInstance().apply { time = Date() }

    /**
     * Scans every entry of eventDays, so each bind costs time in proportion to the set's size. The
     * set is never looked up by hash.
     */
    private fun hasEvent(calendar: Calendar): Boolean {
        return eventDays.any { DateUtils.isSameDay(it, calendar.time) }
    }

    // Compares day of month, month and year
    private fun isSameDay(date: Calendar, day: Calendar): Boolean {
        return (date.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                date.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH) &&
                date.get(Calendar.MONTH) == day.get(Calendar.MONTH).toInt())
    }

    /**
     * A recycled convertView already carries its ViewHolder as a tag, so only a null convertView
     * inflates a new binding.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val view: ConstraintLayout
        val binding: ItemHeaderBinding

        if (convertView == null) {
            binding = ItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            view = binding.root
            viewHolder = ViewHolder(binding)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            binding = viewHolder.binding
            view = binding.root
        }

        // A null item leaves the cell as it is. Cloning gives each cell its own Calendar set to
        // its date, and currentCalendar itself is left untouched.
        getItem(position)?.let { date ->
            val day = currentCalendar.clone() as Calendar
            day.time = date
            bindDay(binding, day)
        }
        return view
    }

    /**
     * Every property the branches below can set is reset first, because a recycled cell may still
     * carry the styling and click listener of another day.
     */
    private fun bindDay(binding: ItemHeaderBinding, day: Calendar) {
        binding.titleView.apply {
            text = day.get(Calendar.DAY_OF_MONTH).toString()
            setTypeface(null, Typeface.NORMAL)
            setTextColor(context.resources.getColor(ColorIds.dayText))
            setBackgroundResource(0)
            setOnClickListener(null)
            isClickable = false
        }
        setDotVisible(binding, false)

        // Only the first matching check applies. Today shows just the dot, even if it has an
        // event, so it stays unclickable, and an event day wins over past-day shading. Example
        // with month M displayed and today on day 10 of M: day 5 of M without events gets the past
        // background, day 20 of M keeps the plain reset style, and day 2 of the next month is
        // greyed.
        if (isSameDay(day, today)) {
            setDotVisible(binding, true)
        } else if (hasEvent(day)) {
            bindEventDay(binding, day)
        } else if (isPastDayInMonth(day)) {
            binding.titleView.setBackgroundResource(ViewIds.pastDayBackground)
        } else {
            dimOtherMonthDay(binding, day)
        }
    }

    /**
     * Matches on the month field alone. The second test compares full timestamps, and today itself
     * never reaches here because bindDay checks it first.
     */
    private fun isPastDayInMonth(day: Calendar): Boolean {
        return day.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH).toInt()
                && day.timeInMillis < today.timeInMillis
    }

    private fun setDotVisible(binding: ItemHeaderBinding, visible: Boolean) {
        binding.iconView.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Recolours only cells outside the displayed month. A future day inside it keeps the reset
     * styling.
     */
    private fun dimOtherMonthDay(binding: ItemHeaderBinding, day: Calendar) {
        if (day.get(Calendar.MONTH) != currentCalendar.get(Calendar.MONTH).toInt()) {
            binding.titleView.setTextColor(context.resources.getColor(ColorIds.otherMonthText))
            binding.titleView.setBackgroundResource(0)
        }
    }

    /**
     * Only event days get a click listener. The listener captures this cell's own Calendar, so
     * each click opens the day that was bound.
     */
    private fun bindEventDay(binding: ItemHeaderBinding, day: Calendar) {
        binding.titleView.apply {
            setTextColor(Color.WHITE)
            setBackgroundResource(ViewIds.eventDayBackground)
            setOnClickListener { openDayQuizzes(this, day, it) }
        }
    }

    /**
     * Formats the day with the yyyy-MM-dd pattern in the default locale and time zone. That string
     * is the only thing QuizListArgs receives for the quiz list screen.
     */
    private fun openDayQuizzes(button: TextView, day: Calendar, view: View) {
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd")
        button.context.startActivity(
            QuizListActivity.createIntent(
                button.context,
                QuizListArgs(simpleFormat.format(day.time))
            )
        )
    }

    /**
     * Stored as the root view's tag so that a recycled cell gets its binding back without
     * inflating again.
     */
    private class ViewHolder constructor(val binding: ItemHeaderBinding)
}
