package app.ui.popup_news

import app.quiz2.composeTaps
import app.quiz2.idleAWhile
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.web.MainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The home shows the stand-in's pop-up news once a day; its picture opens the news, Close dismisses it. */
@RunWith(AppTestRunner::class)
class PopUpNewsFragmentTest {
    private fun popUp(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<PopUpNewsFragment>().firstOrNull()

    @Test
    fun popUpShowsOnceADayAndOpensItsNews() {
        val intent = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        awaitUntil("the pop-up news") { popUp(main)?.viewModel?.news?.value != null }
        val popUp = popUp(main)!!
        assertEquals("Holiday challenge", popUp.viewModel.news.value!!.title)
        val root = popUp.dialog!!.window!!.decorView

        // The picture opens the news in the app's web page (content type webview).
        awaitUntil("the picture") { root.composeTaps().size == 2 }
        while (shadowOf(main).nextStartedActivity != null) Unit
        root.composeTaps().first { "Close" !in it.first }.second()
        assertEquals(MainWebActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)

        root.composeTaps().first { "Close" in it.first }.second()
        awaitUntil("the pop-up to close") { popUp(main) == null }

        // Later the same day the home does not ask again.
        val again = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        awaitUntil("the home feed") { again.supportFragmentManager.fragments.isNotEmpty() }
        idleAWhile()
        assertTrue(popUp(again) == null)
    }
}
