/*
 * Shows a month as a six-row grid of 42 dates, starting from the Sunday on or before the first of
 * the month, and passes the dates, the event dates and the shown month to CalendarAdapter. The
 * private calendar holds the shown month. A month shift moves it, reports the new year and month
 * to callback, then rebuilds the grid and the title. The grid is filled only once events is
 * assigned or the month changes.
 */
package com.prirevel.app

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.res2.CalendarAdapter
import app.res2.LayoutIds
import app.databinding2.GridLayoutBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private lateinit var binding: GridLayoutBinding
    /**
     * Holds the shown month; buildDayList works on a clone, so only shiftMonth moves it.
     */
    private var calendar = Calendar.getInstance()
    var callback: OnMonthChangeListener? = null

    var events = HashSet<Date>()
        set(value) {
            field = value
            refreshGrid()
        }

    init {

        calendar.time = Date()
        inflateLayout(context, attrs)
    }

    private fun startOfWeek(calendar: Calendar): Date {
        /*   Sunday index = 0  ... Saturday index = 6  */
        val dow = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so shift is the number of days
        // back to Sunday: Wednesday is 4, giving (4+6)%7 = 3.
        val shift = (dow + 6) % 7
        // Moves the calendar that was passed in, not a copy.
        calendar.add(Calendar.DAY_OF_MONTH, -shift)
        return calendar.time
    }

    private fun buildDayList(): ArrayList<Date> {
        val days = ArrayList<Date>()
        val cal = calendar.clone() as Calendar
        cal.set(Calendar.DAY_OF_MONTH, 1)

        cal.time = startOfWeek(cal)          // first Sunday on the grid
        repeat(7 * 6) {                      // 42 slots = 6 rows
            days.add(cal.time)
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    private fun inflateLayout(context: Context, attr: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, LayoutIds.calendar_layout, this, false)
        binding.leftIcon.setOnClickListener { onNextClick(this@CalendarView, it) }
        binding.rightIcon.setOnClickListener { onPrevClick(this@CalendarView, it) }
        addView(binding.root)
    }

    private fun onNextClick(view: CalendarView, it: View) {
        view.shiftMonth(1)
    }

    private fun onPrevClick(view: CalendarView, it: View) {
        view.shiftMonth(-1)
    }

    private fun shiftMonth(amount: Int) {
        calendar.add(Calendar.MONTH, amount)
        // Calendar.MONTH is zero-based, so January is reported as 1; adding past December rolls
        // the year over.
        callback?.onMonthChanged(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1
        )
        refreshGrid()  // rebuild the 6×7 grid with the new month data
    }

    private fun refreshGrid() {
        val dayList = buildDayList()
        val gridAdapter =
            CalendarAdapter(context, dayList, events, calendar)
        binding.gridView.adapter = gridAdapter
        updateTitle()
    }

    private fun updateTitle() {
        val dateFormat = SimpleDateFormat("EEEE,MMM yyyy,yyyy")
        val strDate = dateFormat.format(calendar.time)

        // The middle comma-separated field of the pattern is the abbreviated month and the year,
        // so index 1 is the title text.
        val dateList = strDate.split(",")
        binding.labelText.text = dateList[1]
    }

    fun setCalenderChangeListener(calendarChangeListener: OnMonthChangeListener?) {
        callback = calendarChangeListener
    }

    interface OnMonthChangeListener {
        fun onMonthChanged(
            year: Int,
            month: Int // 1–12
        )
    }

    companion object
}
