/*
 * Checks the menu both from the home and built directly. The first test finds the home's avatar by
 * walking its view tree, clicks it, and builds the menu from the intent that starts. It then waits
 * for the student's twelve rows and taps one to check its screen. The second test confirms Log Out
 * in its dialog, waits for login to start on the application, and checks that the session's access
 * token is gone.
 */
package com.prirevel.app.ui.menu

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.changepassword.ChangePasswordActivity
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** The home's avatar opens the menu, which lists the student's settings, opens each row's screen and logs out. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole menu on the screen
class MenuFragmentActivityTest {
    @Test
    fun homeAvatarOpensTheStudentsMenu() {
        // signIn returns the intent used to build the home, so the home opens already signed in.
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        // The search is depth-first over children in index order and returns the first
        // ShapeableImageView found, or null if the tree has none.
        fun View.avatar(): View? = this as? ShapeableImageView
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).avatar() } }
        // The avatar counts as ready only once it has a click listener; clicking it before then
        // would start nothing.
        awaitUntil("the home's avatar") { main.findViewById<View>(R.id.main_frame).avatar()?.hasOnClickListeners() == true }
        main.findViewById<View>(R.id.main_frame).avatar()!!.performClick()
        // The menu is built from the intent the avatar started, as the home opens it.
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java, main.awaitStartedActivity()).setup().get()
        // A student on the free plan: the stand-in's toggle-menu offers the subscription form.
        val rows = listOf("My Profile", "Update Profile", "My Subscription", "Language Preference", "Grade Preference", "Subject Preference",
            "Change Password", "Share My Progress", "App Preference", "Learn and Earn", "Help and Feedback", "Log Out")
        // containsAll checks presence only; neither order nor extra rows are checked.
        awaitUntil("the menu rows") { ComposeProbe.texts(menu).containsAll(rows) }
        ComposeProbe.tap(menu, "Change Password")
        // The Change Password row must start ChangePasswordActivity.
        assertEquals(ChangePasswordActivity::class.java.name, menu.awaitStartedActivity().component?.className)
    }

    /** "Log Out", once confirmed, clears the session and opens login. */
    @Test
    fun confirmedLogOutClearsTheSessionAndOpensLogin() {
        // The sign-in comes first so there is an access token to clear.
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // Here the menu is built directly from its own intent, without going through the home.
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java, MenuFragmentActivity.newIntent(app)).setup().get()
        awaitUntil("the menu rows") { "Log Out" in ComposeProbe.texts(menu) }
        ComposeProbe.tap(menu, "Log Out")
        // Log Out first shows a dialog, and nothing is cleared until it is confirmed.
        awaitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var login: Intent? = null
        // The application's queue of started activities is polled, and the first intent found is
        // kept for the check below.
        awaitUntil("the login screen") { shadowOf(app).nextStartedActivity?.also { login = it } != null }
        assertEquals(LoginActivity::class.java.name, login!!.component?.className)
        // The session repository comes from the registered DataComponent; after log out its active
        // access token is null.
        assertNull(ModuleRegistry.get(DataComponent::class).get().sessionRepository.activeAccessToken)
    }
}
