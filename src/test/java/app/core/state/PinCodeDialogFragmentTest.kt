package app.core.state

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.menu.MenuFragmentActivity
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.quiz2.shownTexts

/** The menu's "Share My Progress" opens the PIN sheet; each tap on its button gives a new PIN. */
@RunWith(AppTestRunner::class)
class PinCodeDialogFragmentTest {
    @Test
    @Config(qualifiers = "h1200dp") // the whole menu on the screen
    fun shareMyProgressGivesAPinAndANewOneOnRequest() {
        signIn()
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java,
            MenuFragmentActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        awaitUntil("menu") { "Share My Progress" in menu.window.decorView.shownTexts() }
        ComposeProbe.tap(menu, "Share My Progress")
        lateinit var sheet: PinCodeDialogFragment
        awaitUntil("PIN sheet") {
            (menu.supportFragmentManager.findFragmentByTag("PinCodeDialogFragment") as? PinCodeDialogFragment)
                ?.takeIf { it.view != null }?.also { sheet = it } != null
        }
        val pin = sheet.requireView().findViewById<TextView>(R.id.statusDetail)
        sheet.requireView().findViewById<android.view.View>(R.id.statusAction).performClick()
        awaitUntil("a PIN") { pin.text.matches(Regex("\\d{6}")) }
        val first = pin.text.toString()
        // The app is in light mode: the code image is the light one, dark bars on white (a gap between two bars).
        val badge = sheet.requireView().findViewById<ImageView>(R.id.statusBadge)
        awaitUntil("the light code image") {
            (badge.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width * 17 / 120, 0) == Color.WHITE } == true
        }
        sheet.requireView().findViewById<android.view.View>(R.id.statusAction).performClick()
        awaitUntil("a new PIN") { pin.text.matches(Regex("\\d{6}")) && pin.text.toString() != first }
        assertNotEquals(first, pin.text.toString())
    }
}
