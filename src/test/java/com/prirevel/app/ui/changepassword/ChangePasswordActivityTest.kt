/*
 * Change Password is opened from its menu row, and the form is filled and submitted straight
 * through the view binding. A successful change must start LoginActivity, clear the stored access
 * token, and let the new password sign in. A mismatch must fail locally on the confirmation field,
 * and a wrong current password must fail on the server's answer, while the session is kept in both
 * cases.
 */
package com.prirevel.app.ui.changepassword

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.menu.menuRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** Menu "Change Password": the stand-in changes the password and the app signs out; it refuses a wrong current one. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole menu on the screen
class ChangePasswordActivityTest {
    /**
     * Both tests tell signed in from signed out by reading activeAccessToken from this session
     * repository.
     */
    private val prefs = ModuleRegistry.get(DataComponent::class).get().sessionRepository

    private fun open() = Robolectric.buildActivity(ChangePasswordActivity::class.java, menuRow("Change Password")).setup().get()

    /**
     * The binding's field names run opposite to their meaning: thirdField takes the current
     * password and firstField takes the confirmation. The save click comes after all three are
     * set.
     */
    private fun ChangePasswordActivity.submit(current: String, new: String, confirm: String) {
        binding.thirdField.editText.setText(current)
        binding.secondField.editText.setText(new)
        binding.firstField.editText.setText(confirm)
        binding.saveButton.performClick()
    }

    @Test
    fun newPasswordSignsOutAndSignsInAgain() {
        signIn()
        val screen = open()
        screen.submit("student123", "newpass1", "newpass1")
        assertEquals(LoginActivity::class.java.name, screen.awaitStartedActivity().component?.className)
        // The token must be null here, so the successful change has signed the app out.
        assertFalse(prefs.activeAccessToken != null)
        assertEquals(MainActivity::class.java.name, signIn(password = "newpass1").component?.className)
    }

    // The parent's account: the other test changes the student's password.
    @Test
    fun mismatchAndWrongCurrentPasswordAreRefused() {
        signIn("parent@example.com", "parent123")
        val screen = open()
        screen.submit("parent123", "newpass1", "newpass2")
        // The mismatch is checked without waiting: the error is already on the confirmation field
        // once performClick returns.
        assertEquals(screen.getString(R.string.error_password_mismatch), screen.binding.firstField.error)
        screen.submit("wrong-one", "newpass1", "newpass1")
        // A wrong current password is only refused once the server answers, so its Compose message
        // is awaited.
        awaitUntil("the refusal") { "The current password is incorrect." in ComposeProbe.texts(screen) }
        // The token is still set, so neither refusal signed the parent out.
        assertTrue(prefs.activeAccessToken != null)
    }
}
