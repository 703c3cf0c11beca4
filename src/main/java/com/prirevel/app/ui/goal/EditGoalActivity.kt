/*
 * Lets the user edit goal settings: a checkable list of goal options, a list of reminder times, a
 * reminder on/off switch and a submit button. initViews inflates the binding and wires adapters,
 * listeners and the switch, and observeViewModel keeps both lists in step with the view model's
 * reminderTimes and goalItems. Option checks, picked times and submit are forwarded to the
 * presenter, while the switch reads and writes NotificationSharedPreference directly. The screen
 * closes when the EVENT_FINISH_ACTIVITY event arrives.
 */
package com.prirevel.app.ui.goal

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TimePicker
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ReminderAdapter
import app.databinding2.SettingsBinding
import app.di5.AppInjector
import app.quiz3.EditGoalPresenter
import app.quiz3.EditGoalViewModel
import app.res2.LayoutIds
import app.resources2.DimenIds
import app.resources2.StringIds
import app.ui.BottomSpaceItemDecoration
import app.ui.checkable.CheckableAdapter
import adapter.delegate.ListDelegationAdapter
import preferences.NotificationSharedPreference
import options.OptionViewModel
import com.prirevel.app.core.architecture.CoreActivity
import java.util.Calendar
import javax.inject.Inject

class EditGoalActivity : CoreActivity<EditGoalPresenter, EditGoalViewModel>() {
    private lateinit var binding: SettingsBinding
    private lateinit var adapterRadio: ListDelegationAdapter<OptionViewModel>
    private lateinit var adapterReminder: ReminderAdapter
    /**
     * lateinit: setupToggle and restoreToggleState use this field, so injection must happen before
     * initViews runs or access throws.
     */
    @Inject lateinit var notificationSharedPreferences: NotificationSharedPreference;

    override fun onPreCreate() {
        // Fills the @Inject field above from the application component.
        AppInjector.component().injectEditGoalActivity(this)
    }

    override fun initViews() {
        binding = inflateBinding(LayoutIds.activity_edit_goal)
        binding.setViewModel(viewModel)

        setToolbarTitle(resources.getString(StringIds.edit_goal_title))
        setupRadioList()
        setupReminderList()
        setupClickListeners()
        setupToggle()
        // The listener is attached before the stored state is restored. If the stored value is
        // true, setting isChecked fires the listener, which writes the same value back.
        restoreToggleState()
    }


    private fun setupRadioList() {
        adapterRadio = ListDelegationAdapter<OptionViewModel>().apply {
            addDelegate(CheckableAdapter { id, checked ->
                presenter.setGoalChecked(id, checked)
            })
        }
        binding.firstList.adapter = adapterRadio
        binding.firstList.layoutManager = LinearLayoutManager(self())
        binding.firstList.addItemDecoration(
            BottomSpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.list_item_spacing))
        )
    }

    private fun setupReminderList() {
        // The adapter starts from the current snapshot of reminderTimes, and later changes reach
        // it through refreshReminders.
        adapterReminder = ReminderAdapter(this, viewModel.reminderTimes.value)
        binding.secondList.adapter = adapterReminder
        binding.secondList.layoutManager = LinearLayoutManager(this)
    }

    private fun setupClickListeners() {
        binding.containerLayout.setOnClickListener { showTimePicker(this@EditGoalActivity) }
        // The clicked view is passed along, but only the presenter's onSubmit is called.
        binding.button.setOnClickListener { resetSchedule(it) }
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        // Keys not matched here are handled only by the super call.
        when (eventKey) {
            "EVENT_FINISH_ACTIVITY" -> finish()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.reminderTimes) { refreshReminders() }
        // Each emission of goalItems replaces the option list as a whole.
        observeValue(viewModel.goalItems) { adapterRadio.setItems(it) }
    }

    private fun refreshReminders() {
        adapterReminder.setReminders(viewModel.reminderTimes.value)
        // A full refresh follows setReminders, and no narrower change notice is sent.
        adapterReminder.notifyDataSetChanged()
    }

    private fun showTimePicker(context: Context) {
        // The picker opens at the current device time.
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        TimePickerDialog(
            context, android.R.style.Theme_Holo_Light_Dialog, {
                    view, selectedHour, selectedMinute -> setTime(view, selectedHour, selectedMinute)
            }, hour, minute, false
        ).apply {
            setTitle("Select Time")
        }.show()
    }

    private fun setTime(view: TimePicker, selectedHour: Int, selectedMinute: Int) {
        // Only hour and minute reach the presenter, in 24-hour form: 7:30 PM arrives as 19 and 30.
        presenter.addReminderTime(selectedHour, selectedMinute)
    }

    private fun resetSchedule(v: View) {
        // The presenter handles the submit, and the screen closes only when handleEvent receives
        // EVENT_FINISH_ACTIVITY.
        presenter.onSubmit()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // The intent carries no extras, so the screen's state comes from the presenter and
            // view model.
            return Intent(context, EditGoalActivity::class.java)
        }
    }

    override fun createPresenter() = EditGoalPresenter(this)

    private fun setupToggle() {
        // Every switch change is saved immediately, without waiting for the submit button.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreferences.setReminderEnabled(isChecked)
        }
    }

    private fun restoreToggleState() {
        // Ensure toggle visually matches stored preference on (re)open
        binding.toggleSwitch.isChecked = notificationSharedPreferences.isReminderEnabled()
    }
}
