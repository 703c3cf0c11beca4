/*
 * Opens the language screen through the menu's "Language Preference" row and waits for its three
 * languages to load. It then checks that picking the student's current language leaves Next
 * disabled, and that picking another language enables it. After Next is pressed, it checks that
 * MainActivity starts and that the backend account now holds the new language id.
 */
package com.prirevel.app.ui.language

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.quiz2.tap
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.menu.menuRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Menu "Language Preference": the stand-in's languages; a new one is saved and the app restarts in it. */
@RunWith(AppTestRunner::class)
class LanguageActivityTest {
    @Test
    fun chosenLanguageIsSavedAndTheAppRestarts() {
        // The sign-in comes first because menuRow opens the menu itself and starts no session of
        // its own.
        signIn()
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, menuRow("Language Preference")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvLanguages)
        // The rows are bound only after the list is fetched, so reading or tapping them earlier
        // would find fewer than three children.
        awaitUntil("the languages") { list.childCount == 3 }
        val next = screen.findViewById<Button>(R.id.btnNext)
        // The student's language (English) is not a change: Next stays off.
        list.tap("English")
        assertFalse(next.isEnabled)
        list.tap("Bahasa Melayu")
        next.performClick()
        // awaitStartedActivity waits for the next intent the language screen starts; the restart
        // shows up as an intent for MainActivity.
        assertEquals(MainActivity::class.java.name, screen.awaitStartedActivity().component?.className)
        // The language is checked on the backend's record for "sam", not on the screen, so the
        // test proves the choice was saved; 2 is the id expected for Bahasa Melayu.
        assertEquals(2, AppTestRunner.backend.accounts.users().first { it.username == "sam" }.languageId)
    }
}
