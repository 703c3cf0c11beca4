package com.prirevel.app.ui.app_preference

import android.widget.CompoundButton
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.menu.menuRow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** Menu "App Preference": dark mode and sound are saved on the stand-in, following the phone's theme locally. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole menu on the screen
class AppPreferenceActivityTest {
    @Test
    fun darkModeSoundAndPhoneThemeAreSaved() {
        // A change of theme recreates the screens, and Robolectric's recreation wants the new window drawn at once
        // (frames wait for the looper's clock otherwise; no endless animation runs here); each step looks up the
        // switch on the screen shown then.
        ShadowChoreographer.setPaused(false)
        signIn()
        val controller = Robolectric.buildActivity(AppPreferenceActivity::class.java, menuRow("App Preference")).setup()
        fun switch(id: Int) = controller.get().findViewById<CompoundButton>(id)
        val sam = AppTestRunner.backend.accounts.users().first { it.username == "sam" }
        val prefs = ModuleRegistry.get(DataComponent::class).get().sessionRepository
        awaitUntil("the stored sound setting") { switch(R.id.settings_sound_switch).isChecked }
        // The phone's theme is offered only in dark mode.
        assertFalse(switch(R.id.settings_phone_switch).isEnabled)
        switch(R.id.settings_sound_switch).isChecked = false
        switch(R.id.settings_dark_switch).isChecked = true
        awaitUntil("dark mode and sound saved") { sam.darkMode && !sam.audio && prefs.isActiveDarkMode && prefs.isAudioMuted }
        awaitUntil("the phone's theme offered") { switch(R.id.settings_phone_switch).isEnabled }
        switch(R.id.settings_phone_switch).isChecked = true
        assertTrue(prefs.isNotificationEnabled())
    }
}
