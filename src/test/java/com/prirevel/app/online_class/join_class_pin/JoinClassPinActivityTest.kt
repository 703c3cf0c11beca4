package com.prirevel.app.online_class.join_class_pin

import android.app.Activity
import app.onlineclass.joinpin.JoinClassPinParam
import com.prirevel.app.AppTestRunner
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeNodes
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

/** Job 35: join a class by its PIN; a wrong PIN keeps the screen open. */
@RunWith(AppTestRunner::class)
class JoinClassPinActivityTest {
    private fun open() = Robolectric.buildActivity(JoinClassPinActivity::class.java,
        JoinClassPinActivity.createIntent(getApplication(), JoinClassPinParam(null))).setup().get()

    @Test
    fun wrongPinIsRefusedThenTheRightOneJoins() {
        signIn()
        val screen = open()
        // The PIN field takes the focus as it opens; typed before that, Compose may lay out the new text after its focus event.
        awaitUntil("pin field focused") { screen.composeNodes().any { it.config.getOrNull(SemanticsProperties.Focused) == true } }
        screen.typeCompose("111111")
        screen.tap("Join class")
        awaitUntil("refusal") { screen.shows("No class has this PIN.") }
        assertFalse(screen.isFinishing)
        screen.typeCompose("482615")
        screen.tap("Join class")
        awaitUntil("joined") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
