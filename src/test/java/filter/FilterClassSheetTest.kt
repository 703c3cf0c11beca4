package filter

import android.view.View
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.broughtBack
import com.prirevel.app.shows
import com.prirevel.app.signIn
import com.prirevel.app.tap
import com.prirevel.app.tapShown
import com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity
import onlineclass.OnlineClassActivityParam
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.annotation.Config

/**
 * The filter sheet narrows the class browse list. Alone in its class: the app's preferences (where the
 * sign-in keeps the filter's choices) are those of the first application a test JVM starts.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole list on the screen
class FilterClassSheetTest {
    @Test
    fun filterSheetNarrowsTheBrowseList() {
        signIn()
        awaitUntil("the filter choices the sign-in loads") {
            getApplication().getSharedPreferences("my_preferences", 0).contains("ClassSharedPreference.filter_preset")
        }
        val screen = Robolectric.buildActivity(OnlineClassActivity::class.java,
            OnlineClassActivity.createIntent(getApplication(), OnlineClassActivityParam())).setup()
        val list = screen.get()
        tapShown(list.findViewById<View>(R.id.add_button))
        awaitUntil("browse list") { list.shows("Algebra Basics") }
        tapShown(list.findViewById<View>(R.id.filter_icon))
        awaitUntil("filter sheet") { list.shows("Secondary") }
        list.tap("Secondary")
        list.tap("Apply")
        awaitUntil("secondary classes only") { !list.shows("Algebra Basics") && list.shows("Physics Pro") }
        // Opened again, and the screen brought back from its saved state (as after a rotation or the process's end):
        // the sheet comes back with it, and its Clear still reaches the screen, which closes it.
        tapShown(list.findViewById<View>(R.id.filter_icon))
        awaitUntil("filter sheet again") { list.shows("Clear") }
        val rotated = screen.broughtBack()
        awaitUntil("the sheet brought back") { rotated.shows("Clear") }
        rotated.tap("Clear")
        awaitUntil("the sheet closed") { !rotated.shows("Clear") }
    }
}
