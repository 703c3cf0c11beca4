package com.prirevel.app.ui.menu

import android.view.View
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.changepassword.ChangePasswordActivity
import com.prirevel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Job 71: the home's avatar opens the menu, which lists the student's settings and opens each row's screen. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole menu on the screen
class MenuFragmentActivityTest {
    @Test
    fun homeAvatarOpensTheStudentsMenu() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        fun View.avatar(): View? = this as? ShapeableImageView
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).avatar() } }
        awaitUntil("the home's avatar") { main.findViewById<View>(R.id.main_frame).avatar()?.hasOnClickListeners() == true }
        main.findViewById<View>(R.id.main_frame).avatar()!!.performClick()
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java, main.awaitStartedActivity()).setup().get()
        // A student on the free plan: the stand-in's toggle-menu offers the subscription form.
        val rows = listOf("My Profile", "Update Profile", "My Subscription", "Language Preference", "Grade Preference", "Subject Preference",
            "Change Password", "Share My Progress", "App Preference", "Learn and Earn", "Help and Feedback", "Log Out")
        awaitUntil("the menu rows") { ComposeProbe.texts(menu).containsAll(rows) }
        ComposeProbe.tap(menu, "Change Password")
        assertEquals(ChangePasswordActivity::class.java.name, menu.awaitStartedActivity().component?.className)
    }
}
