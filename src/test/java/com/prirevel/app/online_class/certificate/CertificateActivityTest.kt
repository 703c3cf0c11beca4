/*
 * Reaches a class's certificates as a user does. It signs in, opens Biology Lab from the class
 * list, switches to the Learning module tab, and presses the panel's action button. The intent
 * that the class screen starts is used to build CertificateActivity, which must show a
 * certificate's title and the rule for earning it.
 */
package com.prirevel.app.online_class.certificate

import android.view.View
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.openClass
import com.prirevel.app.online_class.openClassList
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A class's certificates, opened from the class screen's certificate panel. */
@RunWith(AppTestRunner::class)
class CertificateActivityTest {
    @Test
    fun classCertificatesAreListed() {
        signIn()
        val detail = Robolectric.buildActivity(DetailOnlineClassActivity::class.java, openClassList().openClass("Biology Lab")).setup().get()
        awaitUntil("tabs") { detail.shows("Learning module") }
        detail.tap("Learning module")
        // The wait is on isShown, not only on finding the view, so the click lands on a panel that
        // is on the screen.
        awaitUntil("certificate panel") { detail.findViewById<View>(R.id.actionButton)?.isShown == true }
        detail.findViewById<View>(R.id.actionButton).performClick()
        // Robolectric only records the intent the class screen starts, so the certificate screen
        // is built from that intent here.
        val screen = Robolectric.buildActivity(CertificateActivity::class.java, detail.awaitStartedActivity()).setup().get()
        awaitUntil("certificates") { screen.shows("Cells module") && screen.shows("Complete every section of Cells.") }
    }
}
