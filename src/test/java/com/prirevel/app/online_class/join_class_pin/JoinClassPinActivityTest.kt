package com.prirevel.app.online_class.join_class_pin

import android.Manifest
import android.app.Activity
import app.onlineclass.joinpin.JoinClassPinParam
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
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

/** Job 35: join a class by its PIN or its QR code; a wrong PIN keeps the screen open. */
@RunWith(AppTestRunner::class)
class JoinClassPinActivityTest {
    private fun open() = Robolectric.buildActivity(JoinClassPinActivity::class.java,
        JoinClassPinActivity.createIntent(getApplication(), JoinClassPinParam(null))).setup().get()

    @Test
    fun wrongPinIsRefusedThenTheRightOneJoins() {
        signIn()
        val screen = open()
        awaitUntil("pin field") { runCatching { screen.typeCompose("111111") }.isSuccess }
        screen.tap("Join class")
        awaitUntil("refusal") { screen.shows("No class has this PIN.") }
        assertFalse(screen.isFinishing)
        screen.typeCompose("482615")
        screen.tap("Join class")
        awaitUntil("joined") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun scannedLinkWithoutClassIsIgnoredThenTheClassLinkJoins() {
        signIn()
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = open()
        awaitUntil("tabs") { screen.shows("Scan QR") }
        screen.tap("Scan QR")
        awaitUntil("camera stand-in") { screen.shows("QR code text") }
        screen.typeCompose("prirevel://join-class", index = 1) // the focused PIN field stays composed
        screen.tap("Scan")
        assertFalse(screen.isFinishing)
        screen.typeCompose("prirevel://join-class?class=731904", index = 1)
        screen.tap("Scan")
        awaitUntil("joined") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
