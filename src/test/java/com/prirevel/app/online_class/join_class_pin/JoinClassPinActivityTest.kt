/*
 * Joins a class by PIN on a screen opened with openWithPinField, which returns a screen whose PIN
 * field has the focus and an open input session, as typing needs. A PIN of six ones is typed and
 * refused, and the screen stays open. A second PIN is then typed, and the screen finishes with
 * RESULT_OK.
 */
package com.prirevel.app.online_class.join_class_pin

import android.app.Activity
import app.onlineclass.joinpin.JoinClassPinParam
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.openWithPinField
import com.prirevel.app.screenTexts
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.typeCompose
import com.prirevel.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

/** Join a class by its PIN; a wrong PIN keeps the screen open. */
@RunWith(AppTestRunner::class)
class JoinClassPinActivityTest {
    private fun open() = openWithPinField(JoinClassPinActivity::class.java,
        JoinClassPinActivity.createIntent(getApplication(), JoinClassPinParam(null)))

    @Test
    fun wrongPinIsRefusedThenTheRightOneJoins() {
        signIn()
        val screen = open()
        screen.typeCompose("111111")
        // Each digit shows as its own text, so six texts equal to "1" mean all six digits reached
        // the field.
        awaitUntil("pin shown") { screen.screenTexts().count { it == "1" } == 6 }
        screen.tap("Join class")
        awaitUntil("refusal") { screen.shows("No class has this PIN.") }
        assertFalse(screen.isFinishing)
        screen.typeCompose("482615")
        // The refused PIN had no 4, so this wait passes only once the new digits show.
        awaitUntil("pin shown") { "4" in screen.screenTexts() }
        screen.tap("Join class")
        awaitUntil("joined") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
