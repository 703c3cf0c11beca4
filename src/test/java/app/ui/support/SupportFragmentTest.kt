/*
 * Checks the home's rating prompt and the rating dialog, with each test starting MainActivity from
 * the intent that signIn() returns. The first test seeds badge_count at 5 and expects 6 after one
 * launch, and still 6 after a second launch. The others build SupportFragment by reflection with
 * the home presenter's UserRepository, click one of its two labels and read the activity the home
 * then started.
 */
package app.ui.support

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.user.UserRepository
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home asks for a rating on every fifth count; the support dialog rates the app or opens the chat. */
@RunWith(AppTestRunner::class)
class SupportFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val userPrefs = app.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    @Test
    fun homeAsksForARatingOnEveryFifthCount() {
        val start = signIn()
        // commit() writes synchronously, so the launch below reads 5.
        userPrefs.edit().putInt("badge_count", 5).commit()
        Robolectric.buildActivity(MainActivity::class.java, start).setup()
        assertEquals(6, userPrefs.getInt("badge_count", 0))
        Robolectric.buildActivity(MainActivity::class.java, start).setup()
        assertEquals(6, userPrefs.getInt("badge_count", 0))
    }

    /** The dialog as MainActivity.promptRating shows it, with the home presenter's UserRepository. */
    private fun showDialog(home: MainActivity): DialogFragment {
        // getDeclaredField sees only fields declared on that exact class, so presenter is looked
        // up on BaseActivity, which declares it, and userRepository on the presenter's runtime
        // class.
        val presenter = BaseActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(home)
        val repository = presenter.javaClass.getDeclaredField("userRepository").apply { isAccessible = true }.get(presenter)
        // SupportFragment is internal to the app's module.
        val dialog = Class.forName("app.ui.support.SupportFragment").getDeclaredConstructor(UserRepository::class.java)
            .apply { isAccessible = true }.newInstance(repository) as DialogFragment
        // showNow commits the transaction at once, so requireView works as soon as this returns.
        dialog.showNow(home.supportFragmentManager, "rating")
        return dialog
    }

    @Test
    fun rateOpensTheStoreListingAndIsRemembered() {
        val home = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        showDialog(home).requireView().findViewById<View>(R.id.text_label_one).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        assertTrue(userPrefs.getBoolean("is_user_already_reviewed", false))
    }

    @Test
    fun chatOpensTheSupportChat() {
        val home = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        showDialog(home).requireView().findViewById<View>(R.id.text_label_two).performClick()
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!.startsWith("https://tawk.to/chat/"))
    }
}
