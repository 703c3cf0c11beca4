/*
 * Settings screen whose three switches report to the presenter for audio, dark mode and a flag the
 * presenter calls notification. Two observers turn darkModeState and notificationState into theme
 * names for ThemeManager. A true notificationState applies "phone_setting", and the dark observer
 * holds back its theme while that flag is true. The one exception is dark mode going from on to
 * off. Injection in onPreCreate precedes initViews, which binds the layout and listeners.
 */
package com.prirevel.app.ui.app_preference

import android.content.Intent
import app.databinding2.SettingsLayoutBinding
import app.di5.AppInjector as Injector
import app.preference.AppPreferencePresenter
import app.preference.AppPreferenceViewModel
import app.res2.LayoutIds
import app.resources2.StringIds
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.notification_preference.NotificationPreferenceActivity
import app.ui.ThemeManager

class AppPreferenceActivity : CoreActivity<AppPreferencePresenter, AppPreferenceViewModel>() {
    private lateinit var binding: SettingsLayoutBinding
    /**
     * Last dark mode value the observer saw; null before the first emission, so an initial false
     * is not mistaken for a switch-off.
     */
    private var previousDarkMode: Boolean? = null

    override fun onPreCreate() {
        Injector.component().injectAppPreferenceActivity(this)
    }

    override fun initViews() {
        binding = inflateBinding<SettingsLayoutBinding>(LayoutIds.activityAppPreference)
        binding.setViewModel(viewModel)
        initListeners()
    }

    private fun initListeners() {
        this.setToolbarTitle(this.getString(StringIds.appPreferenceTitle))
        binding.rootLayout.setOnClickListener {
            startActivity(Intent(self(), NotificationPreferenceActivity::class.java))
        }
        binding.secondarySwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.switchDarkModeChange(isChecked)
        }

        binding.tertiarySwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onNotificationChange(isChecked)
        }

        binding.primarySwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.switchAudioChange(isChecked)
        }
    }


    override fun observeViewModel() {
        super.observeViewModel()

        observeValue(viewModel.darkModeState) { isDarkMode ->
            if (isDarkMode) {
                if (!viewModel.notificationState.value) {
                    applyTheme("dark")
                }
            } else {
                // Example: dark goes true then false, so previousDarkMode is true; the
                // notification flag is turned off and light is applied even if "phone_setting" was
                // in force.
                if (previousDarkMode == true) {
                    presenter.onNotificationChange(false)
                    applyTheme("light")
                } else if (!viewModel.notificationState.value) {
                    applyTheme("light")
                }
            }
            previousDarkMode = isDarkMode
        }

        observeValue(viewModel.notificationState) {
            if (it) {
                applyTheme("phone_setting")
            } else {
                // When the flag goes false with dark mode off, this observer applies no theme.
                if (viewModel.darkModeState.value) {
                    applyTheme("dark")
                }
            }
        }
    }

    private fun applyTheme(theme: String) {
        ThemeManager.applyTheme(theme)
    }


    override fun createPresenter() = AppPreferencePresenter(this)
}
