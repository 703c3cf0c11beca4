/*
 * Lists reminders as rows showing a 24-hour time, each with a delete control. Deleting cancels the
 * reminder through AppHelper using its identifier as a string, removes it from the list and
 * redraws every row. setReminders replaces the list without notifying, so the caller must trigger
 * a refresh.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppHelper
import com.prirevel.app.R
import java.util.Calendar
import platform.model.Reminder

class ReminderAdapter(private val context: Context, private var reminders: MutableList<Reminder>):
    RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>() {

    inner class ReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time: TextView = itemView.findViewById(R.id.tReminderTime)
        val layout: ConstraintLayout = itemView.findViewById(R.id.layoutReminder)
        val deleteText: TextView = itemView.findViewById(R.id.tDelete)
        val deleteButton: ImageView = itemView.findViewById(R.id.ivDelete)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val calendar = reminders[position].date
        // Both fields are zero-padded, so 9:05 shows as "09:05". A null date shows "00:00".
        val hour = String.format("%02d", calendar?.get(Calendar.HOUR_OF_DAY) ?: 0)
        val minute = String.format("%02d", calendar?.get(Calendar.MINUTE) ?: 0)
        holder.time.text = "$hour:$minute"
        holder.deleteText.text = context.resources.getString(R.string.delete)

        holder.deleteButton.setOnClickListener{
            // Cancel first, while position still indexes this reminder.
            AppHelper.cancelReminder(java.lang.String.valueOf(reminders!![position].identifier), context)
            reminders!!.removeAt(position)
            // Rebinding every row gives the remaining delete listeners their new positions.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_reminder_vertical_item, parent, false)
        return ReminderViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reminders.size
    }

    fun setReminders(reminders: MutableList<Reminder>){
        this.reminders = reminders
    }
}
