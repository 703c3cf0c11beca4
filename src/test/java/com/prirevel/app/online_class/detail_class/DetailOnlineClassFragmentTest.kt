/*
 * Leaves Biology Lab through the class screen's options sheet and its confirmation, then checks
 * the class list. Once the class screen finishes, it is destroyed. A new class list is opened, and
 * its browse tab, reached with add_button, must list the class again.
 */
package com.prirevel.app.online_class.detail_class

import android.view.View
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.online_class.openClass
import com.prirevel.app.online_class.openClassList
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Leave a class from the class screen's options sheet. */
@RunWith(AppTestRunner::class)
class DetailOnlineClassFragmentTest {
    @Test
    @Config(qualifiers = "h2000dp") // the whole browse list on the screen
    fun leavingClosesTheClassAndDropsItFromMyClasses() {
        signIn()
        val screen = Robolectric.buildActivity(DetailOnlineClassActivity::class.java, openClassList().openClass("Biology Lab")).setup()
        val detail = screen.get()
        detail.findViewById<View>(R.id.btnOptionMore).performClick()
        awaitUntil("options sheet") { detail.shows("Leave class") }
        // "Leave class" in the sheet only asks for confirmation; nothing is left until "Leave" is
        // tapped.
        detail.tap("Leave class")
        awaitUntil("confirmation") { detail.shows("Leave this class?") }
        detail.tap("Leave")
        awaitUntil("class screen closed") { detail.isFinishing }
        screen.pause().stop().destroy() // as the system does with a finished screen
        val list = openClassList()
        // add_button switches to the browse tab, as openClass does with browse set.
        list.findViewById<View>(R.id.add_button).performClick()
        awaitUntil("the class offered again in browse") { list.shows("Biology Lab") }
    }
}
