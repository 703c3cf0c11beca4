/*
 * A signed-in student goes from a class's detail screen into its "Cells" module and toggles one
 * section's completion. The detail tab must load the module list before "Cells" is tapped. The
 * started module screen is then built by hand from the recorded intent, because Robolectric
 * records started activities without launching them.
 */
package com.prirevel.app.online_class.learning_module

import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.openClass
import com.prirevel.app.online_class.openClassList
import com.prirevel.app.screenTexts
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Open a learning module from the class screen and mark its sections done and undone. */
@RunWith(AppTestRunner::class)
class LearningModuleActivityTest {
    @Test
    fun sectionsAreMarkedDoneAndUndone() {
        signIn()
        val detail = Robolectric.buildActivity(DetailOnlineClassActivity::class.java, openClassList().openClass("Biology Lab")).setup().get()
        awaitUntil("tabs") { detail.shows("Learning module") }
        detail.tap("Learning module")
        awaitUntil("module list") { "Cells" in detail.screenTexts() }
        detail.tap("Cells")
        val module = Robolectric.buildActivity(LearningModuleActivity::class.java, detail.awaitStartedActivity()).setup().get()
        // Both texts are awaited so that the tap below lands on loaded sections, with the counter
        // starting at 0 of 2.
        awaitUntil("sections") { module.shows("What is a cell") && module.shows("0 of 2 completed") }
        module.tap("Mark as done")
        awaitUntil("one section done") { module.shows("1 of 2 completed") }
        // The counter has to go back from 1 to 0 of 2, so the same section's toggle must reverse
        // its own change.
        module.tap("Mark as not done")
        awaitUntil("undone again") { module.shows("0 of 2 completed") }
    }
}
