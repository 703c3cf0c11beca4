/*
 * Runs the notification settings screen. Three switches mirror flags stored in
 * NotificationSharedPreference, a list shows reminders supplied by the view model, and a time
 * picker adds new reminders through the presenter. initViews inflates the binding, builds the
 * list, loads the switch states, attaches listeners and sets the label; observeViewModel then
 * pushes view-model entries and the selected day name into the views. The `group` views and the
 * day dropdown depend on switchTwo: they are shown, and the dropdown filled, only while it is
 * checked.
 */
package com.prirevel.app.ui.notification_preference

import android.app.TimePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import app.adapter.ReminderAdapter
import com.prirevel.app.core.architecture.CoreActivity
import app.databinding2.ProfileSettingsBinding
import app.misc.setDebouncedClick
import platform.model.Reminder
import app.network4.NetworkClientFactory
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import app.res2.LayoutIds
import app.resources2.StringIds
import app.ui.notificationpreference.NotificationPreferencePresenter
import app.ui.notificationpreference.NotificationPreferenceViewModel
import java.util.Calendar
import javax.inject.Inject
import toolbar.ToolbarIcons

class NotificationPreferenceActivity: CoreActivity<NotificationPreferencePresenter, NotificationPreferenceViewModel>() {

    private lateinit var binding: ProfileSettingsBinding
    private lateinit var adapterReminder: ReminderAdapter

    /**
     * Starts empty and is handed to the adapter when it is created; later contents arrive through
     * setReminders in observeViewModel.
     */
    private val reminders = ArrayList<Reminder>()

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    override fun onPreCreate()
    {
        // Fills the two @Inject fields; they are lateinit, so reading either before this call
        // throws UninitializedPropertyAccessException.
        NetworkClientFactory.instance.createClient().injectNotificationPreferences(this)
    }

    override fun initViews() {
        // Must run first, because every setup step below reads `binding`.
        binding = inflateBinding(LayoutIds.activityNotificationPreference)

        setToolbarTitle(getString(StringIds.notificationPreferenceTitle))
        setupReminderList()
        // Runs before setupListeners, so setting isChecked from stored values fires no listener
        // and sends nothing to the presenter.
        setupInitialState()
        setupListeners()

        setupLabel()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null list is ignored; notifyDataSetChanged redraws every row because no diff is
        // computed.
        viewModel.entries.observe(this) { weekdays ->
            weekdays?.let {
                adapterReminder.setReminders(it)
                adapterReminder.notifyDataSetChanged()
            }
        }
        // Passing false to setText stops the dropdown from filtering its list against the new
        // text.
        observeValue(viewModel.selectedDayValue) { dayName ->
            binding.dropdown.setText(dayName, false)
        }
    }

    private fun setupReminderList() {
        adapterReminder = ReminderAdapter(this, reminders)
        binding.itemsGrid.apply {

            adapter = adapterReminder

            layoutManager = LinearLayoutManager(this@NotificationPreferenceActivity)

        }
    }

    private fun setupDaySpinner() {
        // Needs viewModel.dayMap to hold a value whenever switchTwo is checked, or `!!` throws.
        // The list uses the map's values in iteration order, and the click handler maps a position
        // back with elementAt on entries, so both rely on that same order: position 2 is the third
        // entry.
        val weekDays = viewModel.dayMap.value!!.values.toList()

        val adapter = ArrayAdapter(
            this,
            LayoutIds.dropdownItem,
            weekDays
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dropdown.setAdapter(adapter)

        binding.dropdown.setText(viewModel.selectedDayValue.value, false)

        binding.dropdown.setOnItemClickListener { parent, view, position, id ->
            val selectedEntry = viewModel.dayMap.value!!.entries.elementAt(position)
            viewModel.selectedDayValue.value = selectedEntry.value // value
            viewModel.selectedDayKey.value = selectedEntry.key     // key
            // A day change is sent together with the current switchTwo state (the key is set, not
            // posted, so the presenter reads the new day).
            presenter.updateParentEmailSetting(binding.switchTwo.isChecked)
        }

        // A tap opens the full list at once instead of waiting for typed text.
        binding.dropdown.setDebouncedClick {
            binding.dropdown.showDropDown()
        }
    }

    private fun setupListeners() {
        toolbarWidget.setLeftIcons(ToolbarIcons.leftIcons(this))

        binding.list.setDebouncedClick {
            showTimePicker()
        }

        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreference.setReminderEnabled(isChecked)
        }

        // The flag is always stored, but the presenter call and the refresh of `group` happen only
        // when isPendingParentLink is true. Otherwise `group` keeps its earlier visibility until
        // updateVisibility runs again.
        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreference.setEmailNotificationEnabled(isChecked)

            if (userSharedPreference.isPendingParentLink) {
                presenter.updateParentEmailSetting(binding.switchTwo.isChecked)
                updateVisibility()
            }
        }

        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            notificationSharedPreference.setAlertEnabled(isChecked)
        }
    }

    /**
     * The picker opens at the current time in 12-hour style, but the callback receives a 0–23
     * hour, so picking 3:30 PM calls addReminder(15, 30).
     */
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // TimePicker listener
        val timePickerDialog = TimePickerDialog(
            this,
            android.R.style.Theme_Holo_Light_Dialog, // theme
            { _, selectedHour, selectedMinute ->
                // Handle the selected time
                presenter.addReminder(selectedHour, selectedMinute)
            },
            hour,
            minute,
            false // is24HourView
        )

        // Set a custom title
        timePickerDialog.setTitle("Select Time")

        timePickerDialog.show()
    }

    private fun setupInitialState() {
        binding.switchOne.isChecked = notificationSharedPreference.isReminderEnabled()

        binding.switchTwo.isChecked = notificationSharedPreference.isEmailNotificationEnabled()

        binding.switchThree.isChecked = notificationSharedPreference.isAlertEnabled()

        // Runs after switchTwo is loaded, so `group` and the dropdown match the stored setting.
        updateVisibility()
    }

    private fun setupLabel() {
        // Chosen once, when the views are set up; later changes to isPendingParentLink do not
        // update this text.
        binding.labelEight.text = if (userSharedPreference.isPendingParentLink) {
            getString(StringIds.parentLabel)
        } else {
            getString(StringIds.nonParentLabel)
        }
    }

    private fun updateVisibility() {
        // Animates the show/hide of `group` in the root layout.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        binding.group.visibility = if (binding.switchTwo.isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Each call while switchTwo is checked installs a new adapter and new listeners on the
        // dropdown, replacing the earlier ones.
        if (binding.switchTwo.isChecked) {
            setupDaySpinner()
        }
    }

    override fun createPresenter(): NotificationPreferencePresenter {
        return NotificationPreferencePresenter(this)
    }

}
