package com.prirevel.app.ui.main_parent

import app.quiz2.shownTexts
import app.quiz2.tap
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.account_switcher.AccountSwitcherActivity
import com.prirevel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A parent signs in, lands on the "My child" tab, sees each child's card and switches to that child. */
@RunWith(AppTestRunner::class)
class MainParentActivityTest {
    @Test
    @Config(qualifiers = "h2000dp") // the news and the children on the screen
    fun parentLandsOnChildTabAndSeesTheirChild() {
        val intent = signIn("parent@example.com", "parent123")
        assertEquals(MainParentActivity::class.java.name, intent.component?.className)
        val home = Robolectric.buildActivity(MainParentActivity::class.java, intent).setup().get()
        val screen = home.window.decorView
        awaitUntil("Sam's card") { "Sam Student" in screen.shownTexts() }
        screen.tap("Switch to Sam")
        val switch = home.awaitStartedActivity()
        assertEquals(AccountSwitcherActivity::class.java.name, switch.component?.className)
        // The switcher signs in as Sam, whose grade and subjects lead to the student home.
        val switcher = Robolectric.buildActivity(AccountSwitcherActivity::class.java, switch).setup().get()
        assertEquals(MainActivity::class.java.name, switcher.awaitStartedActivity().component?.className)
    }
}
