package com.prirevel.app.ui.fragment.children.dialog

import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.childNames
import com.prirevel.app.goal.ui.list.GoalListActivity
import com.prirevel.app.openFirstChildOptions
import com.prirevel.app.openParentHome
import com.prirevel.app.pause
import com.prirevel.app.screenTexts
import com.prirevel.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import parcel.UserSubscription

/** A child's options sheet opens the child's goals and removes the child. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the parent home's children on the screen
class ChildOptionFragmentTest {
    @Test
    fun goalsOpenForTheChildAndRemovingTheOnlyChildOffersToAddOne() {
        val home = openParentHome()
        home.openFirstChildOptions()
        awaitUntil("the options sheet") { "Remove child" in home.screenTexts() }

        home.tap("Goals and rewards")
        val goals = home.awaitStartedActivity()
        assertEquals(GoalListActivity::class.java.name, goals.component?.className)
        assertEquals(1, goals.getParcelableExtra<UserSubscription>("PARAM")!!.userId)

        pause()
        home.tap("Remove child")
        awaitUntil("the confirmation") { "Remove child?" in home.screenTexts() }
        home.tap("Remove")
        // The list reloads without Sam; a parent with no child is taken to "add a child".
        awaitUntil("the add-a-child sheet") { "Add your child" in home.screenTexts() }
        assertFalse("Sam Student" in home.childNames())
    }
}
