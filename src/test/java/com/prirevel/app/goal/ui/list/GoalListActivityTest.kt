package com.prirevel.app.goal.ui.list

import app.goal.intent.GoalIntentFactory
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.goal.ui.edit.GoalEditActivity
import com.prirevel.app.screenTexts
import com.prirevel.app.signIn
import com.prirevel.app.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import parcel.UserSubscription

/** A parent sees a child's study goals with how far the child has come. */
@RunWith(AppTestRunner::class)
class GoalListActivityTest {
    @Test
    fun childGoalsShowWithTheirProgress() {
        signIn("parent@example.com", "parent123")
        val intent = GoalIntentFactory().buildScreenIntent(RuntimeEnvironment.getApplication(), UserSubscription(1, "free"))
        val list = Robolectric.buildActivity(GoalListActivity::class.java, intent).setup().get()
        awaitUntil("the goals") { list.viewModel.goals.isNotEmpty() }
        val goal = list.viewModel.goals.single()
        assertEquals("Score 90 in Mathematics", goal.title)
        // Sam's latest Mathematics score is 72: 72 of 90 is 80 %.
        assertEquals(80, goal.percentage)
        awaitUntil("the goal on screen") { "Score 90 in Mathematics" in list.screenTexts() }
        // Tapping it opens the goal in the editor.
        list.tap("Score 90 in Mathematics")
        assertEquals(GoalEditActivity::class.java.name, list.awaitStartedActivity().component?.className)
    }
}
