package com.prirevel.app.online_class.join_class_pin

import android.app.Activity
import app.onlineclass.joinpin.JoinClassPinParam
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.pause
import com.prirevel.app.screenTexts
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.typeCompose
import com.prirevel.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl

/** Job 35: join a class by its PIN; a wrong PIN keeps the screen open. */
@RunWith(AppTestRunner::class)
class JoinClassPinActivityTest {
    private fun open() = Robolectric.buildActivity(JoinClassPinActivity::class.java,
        JoinClassPinActivity.createIntent(getApplication(), JoinClassPinParam(null))).setup().get()

    @Test
    fun wrongPinIsRefusedThenTheRightOneJoins() {
        signIn()
        val screen = open()
        // As on a device, the screen's window has the focus (Robolectric gives it none), and typing waits a moment
        // after the PIN field shows its cursor, as hands do: without both, the field's focus event now and then met
        // the new text in one frame, before its layout, and Compose threw.
        Shadow.extract<ShadowViewRootImpl>(screen.window.decorView.parent).callWindowFocusChanged(true)
        awaitUntil("pin field's cursor") { screen.shows("|") }
        pause()
        screen.typeCompose("111111")
        awaitUntil("pin shown") { screen.screenTexts().count { it == "1" } == 6 }
        screen.tap("Join class")
        awaitUntil("refusal") { screen.shows("No class has this PIN.") }
        assertFalse(screen.isFinishing)
        screen.typeCompose("482615")
        awaitUntil("pin shown") { "4" in screen.screenTexts() }
        screen.tap("Join class")
        awaitUntil("joined") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
