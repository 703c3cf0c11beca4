/*
 * Settings screen that mirrors three notification switches into NotificationSharedPreference and
 * lists reminder models supplied by NotificationsPresenter. onCreate sets the layout and title,
 * builds the adapter, restores each switch from preferences, and only then attaches listeners.
 * restoreSwitchStates and the listeners read the injected preference field, so initViews must
 * already have run from the base class by that point. Tapping the reminder row opens a time
 * picker, and the chosen time is handed to the presenter's saveTime.
 */
package com.prirevel.app.ui.notification

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TimePicker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirevel.app.R
import com.prirevel.app.framework.base.BaseActivity
import com.prirevel.app.model.ReminderModel
import e9.ViewIds
import k9.ComponentHolder
import preferences.NotificationSharedPreference
import r9.ReminderAdapter
import yb.NotificationsPresenter
import yb.NotificationsView
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class NotificationsActivity : BaseActivity<NotificationsPresenter>(), NotificationsView,
    View.OnClickListener {

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    /**
     * This is the list given to the adapter in setupAdapter. addReminder appends to it, while
     * showReminders hands its argument straight to the adapter and leaves this list unchanged.
     */
    private val reminders = ArrayList<ReminderModel>()
    private lateinit var adapterReminder: ReminderAdapter

    // 1️⃣ Adapter setup
    private fun setupAdapter() {
        adapterReminder = ReminderAdapter(this, reminders)
        findViewById<RecyclerView>(ViewIds.rv_notif).adapter = adapterReminder
        findViewById<RecyclerView>(ViewIds.rv_notif).layoutManager = LinearLayoutManager(this)
    }

    // 2️⃣ Listeners setup
    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.ib_back).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(ViewIds.ll_notif).setOnClickListener(this)

        // Every toggle writes to preferences at once. AlertWorker reads the sw_notif value and
        // NotifyService reads the sw_other value the next time each runs.
        findViewById<Switch>(ViewIds.sw_notif).setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreference.setAlertEnabled(isChecked)
        }

        findViewById<Switch>(ViewIds.sw_quiz).setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreference.setQuizEnabled(isChecked)
        }

        findViewById<Switch>(ViewIds.sw_other).setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreference.setOtherEnabled(isChecked)
        }
    }

    // 3️⃣ Restore switch states
    private fun restoreSwitchStates() {
        findViewById<Switch>(ViewIds.sw_notif).setChecked(notificationSharedPreference.isAlertEnabled())
        findViewById<Switch>(ViewIds.sw_quiz).setChecked(notificationSharedPreference.isQuizEnabled())
        findViewById<Switch>(ViewIds.sw_other).setChecked(notificationSharedPreference.isOtherEnabled())
    }

    // 4️⃣ Add reminder
    override fun addReminder(model: ReminderModel) {
        reminders.add(model)
        // The adapter gets no position for the appended item, so notifyDataSetChanged redraws
        // every row.
        adapterReminder.notifyDataSetChanged()
    }

    // 5️⃣ Presenter
    override fun createPresenter(): NotificationsPresenter =
        NotificationsPresenter(this)

    // 6️⃣ Inject dependencies
    override fun initViews() {
        ComponentHolder.component().inject(this)
    }

    // 7️⃣ Show reminders
    override fun showReminders(reminders: List<ReminderModel>) {
        // Called after updateReminders so the RecyclerView rebinds rows from whatever list the
        // adapter now holds.
        adapterReminder.updateReminders(reminders)
        adapterReminder.notifyDataSetChanged()
    }

    // 8️⃣ Handle reminder clicks (time picker)
    override fun onClick(v: View) {
        // In setupListeners, only ll_notif registers this activity as its click listener; the id
        // check keeps any other view from opening the picker.
        if (v.id == R.id.ll_notif) {
            // The picker opens at the current local time. For example, 14:05 appears as 2:05 PM,
            // because the final false argument turns off 24-hour mode.
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            val timePicker = TimePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Dialog,
                { timePicker: TimePicker, selectedHour: Int, selectedMinute: Int ->
                    presenter.saveTime(selectedHour, selectedMinute)
                },
                hour,
                minute,
                false
            )

            timePicker.setTitle("Select Time")
            timePicker.show()
        }
    }

    // 9️⃣ Activity lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithLayoutId(R.layout.activity_notifications)
        setToolbarTitle(getString(R.string.notifications))
        setupAdapter()
        // Switches are restored before any listener exists, so these setChecked calls fire no
        // callback and do not write the values back to preferences.
        restoreSwitchStates()
        setupListeners()
    }
}
