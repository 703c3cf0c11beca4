package com.prirevel.app.online_class.join_class_pin

import android.Manifest
import android.app.Activity
import app.onlineclass.joinpin.JoinClassPinParam
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.typeCompose
import com.prirevel.app.openWithPinField
import com.prirevel.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

/** Join a class by its QR code, through the camera's stand-in (a class of its own, so a backend of its own: it joins the class the PIN test joins). */
@RunWith(AppTestRunner::class)
class JoinClassScanTest {
    @Test
    fun scannedLinkWithoutClassIsIgnoredThenTheClassLinkJoins() {
        signIn()
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = openWithPinField(JoinClassPinActivity::class.java,
            JoinClassPinActivity.createIntent(getApplication(), JoinClassPinParam(null)))
        awaitUntil("tabs") { screen.shows("Scan QR") }
        screen.tap("Scan QR")
        awaitUntil("camera stand-in") { screen.shows("QR code text") }
        screen.typeCompose("prirevel://join-class", index = 1) // the focused PIN field stays composed
        awaitUntil("typed") { screen.shows("prirevel://join-class") }
        screen.tap("Scan")
        assertFalse(screen.isFinishing)
        screen.typeCompose("prirevel://join-class?class=482615", index = 1)
        awaitUntil("typed") { screen.shows("class=482615") }
        screen.tap("Scan")
        awaitUntil("joined") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
