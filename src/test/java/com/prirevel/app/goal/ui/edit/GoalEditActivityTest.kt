/*
 * Drives a new goal's form as a parent does. It signs in, opens the editor with GoalSelection(1),
 * fills the amount, date and name through Compose fields, and picks an icon from the emoji picker.
 * A first save with a target under the child's current score must be refused while the screen
 * stays open. The amount is then retyped, and the save finishes the screen with RESULT_OK. A new
 * goal list then reads the saved goal back, so the steps must run in this order: filled, refused,
 * corrected, saved, listed.
 */
package com.prirevel.app.goal.ui.edit

import android.app.Activity
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.recyclerview.widget.RecyclerView
import app.goal.intent.GoalIntentFactory
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeType
import com.prirevel.app.goal.ui.list.GoalListActivity
import com.prirevel.app.pressCompose
import com.prirevel.app.shownView
import com.prirevel.app.signIn
import com.prirevel.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import parcel.GoalSelection
import parcel.UserSubscription

/**
 * A parent fills a new study goal's form; a target below the child's current score is refused. The emoji picker
 * lists only what the fonts can draw (native graphics), and the form stands whole on a tall screen.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoalEditActivityTest {
    @Test
    fun targetMustBeatTheCurrentScoreThenTheGoalIsSaved() {
        signIn("parent@example.com", "parent123")
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(GoalEditActivity::class.java,
            GoalIntentFactory().buildActivityIntent(app, GoalSelection(1))).setup().get()
        // Score in Mathematics is chosen first; its current value (72) comes from latest-score.
        awaitUntil("the current score") { edit.viewModel.primaryAction?.currentValue == 72 }
        // 50 is below the current score of 72, and that is what makes the first save fail.
        edit.composeType(edit.getString(R.string.goal_amount), "50")
        edit.composeType(edit.getString(R.string.goal_date), "2099-01-31")
        edit.composeType(edit.getString(R.string.goal_name), "New bike")
        // The icon field reacts to presses, not to a click action, so it gets a finger down and up
        // at its centre; this opens the emoji picker.
        edit.pressCompose(edit.getString(R.string.goal_icon))
        // Returns the first child of the picker's list whose class is named EmojiView, skipping
        // its other rows, or null while no picker shows.
        fun emoji() = edit.shownView(EmojiPickerView::class.java)?.findViewById<RecyclerView>(R.id.emoji_picker_body)
            ?.let { body -> (0 until body.childCount).map(body::getChildAt).firstOrNull { it.javaClass.simpleName == "EmojiView" } }
        awaitUntil("the emoji picker's emoji") { emoji() != null }
        emoji()!!.performClick()
        // Waiting for a non-empty icon makes sure the pick has reached the view model before save
        // is tapped.
        awaitUntil("the picked icon") { edit.viewModel.icon.isNotEmpty() }
        edit.tap(edit.getString(R.string.goal_save))
        // A resultState with isValid false is the refusal; the activity must not have finished.
        awaitUntil("the refusal") { edit.viewModel.resultState?.isValid == false }
        assertFalse(edit.isFinishing)

        // The amount field is now found by the text it shows, "50", not by its label; 95 is above
        // the score of 72.
        edit.composeType("50", "95")
        edit.tap(edit.getString(R.string.goal_save))
        awaitUntil("the save") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        val list = Robolectric.buildActivity(GoalListActivity::class.java,
            GoalIntentFactory().buildScreenIntent(app, UserSubscription(1, "free"))).setup().get()
        // Two goals: the one the list already had and the one just saved, which comes last.
        awaitUntil("both goals") { list.viewModel.goals.size == 2 }
        assertEquals("Score 95 in Mathematics", list.viewModel.goals.last().title)
    }
}
