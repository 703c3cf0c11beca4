package com.prirevel.app.goal.ui.edit

import android.app.Activity
import app.goal.intent.GoalIntentFactory
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.goal.ui.list.GoalListActivity
import com.prirevel.app.signIn
import com.prirevel.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.GoalSelection
import parcel.UserSubscription

/** Job 58: a parent sets a new study goal; a target below the child's current score is refused. */
@RunWith(AppTestRunner::class)
class GoalEditActivityTest {
    @Test
    fun targetMustBeatTheCurrentScoreThenTheGoalIsSaved() {
        signIn("parent@example.com", "parent123")
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(GoalEditActivity::class.java,
            GoalIntentFactory().buildActivityIntent(app, GoalSelection(1))).setup().get()
        // Score in Mathematics is chosen first; its current value (72) comes from latest-score.
        awaitUntil("the current score") { edit.viewModel.primaryAction?.currentValue == 72 }
        with(edit.viewModel) { title = "50"; body = "2099-01-31"; reference = "⭐"; buttonText = "New bike" }
        edit.tap(edit.getString(R.string.goal_save))
        awaitUntil("the refusal") { edit.viewModel.resultState?.isValid == false }
        assertFalse(edit.isFinishing)

        edit.viewModel.title = "95"
        edit.tap(edit.getString(R.string.goal_save))
        awaitUntil("the save") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        val list = Robolectric.buildActivity(GoalListActivity::class.java,
            GoalIntentFactory().buildScreenIntent(app, UserSubscription(1, "free"))).setup().get()
        awaitUntil("both goals") { list.viewModel.goals.size == 2 }
        assertEquals("Score 95 in Mathematics", list.viewModel.goals.last().title)
    }
}
