/*
 * Opens the online class screen for a signed-in user. The first test checks the user's own
 * classes, switches to browsing with the add button and then searches. The second test finds the
 * class list's toolbar, the one with two right icons, and follows each icon: the timetable web
 * page and joining by PIN.
 */
package com.prirevel.app.ui.online_class.subject_list

import android.view.View
import androidx.appcompat.widget.SearchView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.core.ui.widget.ToolbarWidget
import com.prirevel.app.online_class.join_class_pin.JoinClassPinActivity
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.signIn
import com.prirevel.app.ui.web.MainWebActivity
import onlineclass.OnlineClassActivityParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment.getApplication

/** My classes, browse and search (the filter sheet: filter.FilterClassSheetTest); the timetable; the entry point of joining by PIN. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole list on the screen
class OnlineClassFragmentTest {
    /**
     * setup takes the activity through create, start and resume, so its fragment is attached
     * before the test reads views.
     */
    private fun open(): OnlineClassActivity {
        signIn()
        return Robolectric.buildActivity(OnlineClassActivity::class.java,
            OnlineClassActivity.createIntent(getApplication(), OnlineClassActivityParam())).setup().get()
    }

    @Test
    fun myClassesThenBrowseAndSearch() {
        val a = open()
        awaitUntil("my classes") { a.shows("Biology Lab") }
        // A class the user has not joined is not among their own classes.
        assertFalse(a.shows("Algebra Basics"))
        // The add button switches the list to browsing, where other classes appear.
        a.findViewById<View>(R.id.add_button).performClick()
        awaitUntil("browse list") { a.shows("Algebra Basics") && a.shows("Physics Pro") }
        assertFalse("a PIN class is not browsed", a.shows("English Club"))
        // Passing true submits the query, which fires the submit listener and not only the text
        // change.
        a.findViewById<SearchView>(R.id.search_view).setQuery("physics", true)
        // Results arrive asynchronously, so the test waits for a class that does not match to
        // disappear.
        awaitUntil("search result") { !a.shows("Algebra Basics") }
        assertEquals(true, a.shows("Physics Pro"))
    }

    @Test
    fun toolbarOpensTimetableAndPinEntry() {
        val a = open()
        // The class list's own toolbar (the fragment's), under the activity's.
        fun toolbars(v: View): List<ToolbarWidget> = if (v is ToolbarWidget) listOf(v) else
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { toolbars(g.getChildAt(it)) } }.orEmpty()
        // Waits until some toolbar has exactly two right icons.
        awaitUntil("toolbar icons") { toolbars(a.window.decorView).any { it.rightIcon.size == 2 } }
        val icons = toolbars(a.window.decorView).first { it.rightIcon.size == 2 }.rightIcon
        // The first icon starts the timetable in MainWebActivity. That start is consumed before
        // the second icon is tapped.
        icons[0].onClick()
        val web = a.awaitStartedActivity()
        assertEquals(MainWebActivity::class.java.name, web.component?.className)
        icons[1].onClick()
        assertEquals(JoinClassPinActivity::class.java.name, a.awaitStartedActivity().component?.className)
    }
}
