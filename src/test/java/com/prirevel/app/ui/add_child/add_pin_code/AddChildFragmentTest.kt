/*
 * A parent home opens the add-child sheet and takes two paths. One path tries a refused PIN and
 * then an accepted one. The other submits an empty register form and then a filled one. Fields
 * live inside dialogs, so they are found by walking each showing dialog's views for
 * TextFieldWidget instances. Success is seen as a new MainParentActivity being started, and a
 * freshly opened parent home must then list the child.
 */
package com.prirevel.app.ui.add_child.add_pin_code

import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.childNames
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget
import com.prirevel.app.openParentHome
import com.prirevel.app.pause
import com.prirevel.app.screenTexts
import com.prirevel.app.tap
import com.prirevel.app.ui.main_parent.MainParentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A parent links a child by the child's PIN, or registers a new child. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the parent home's children on the screen
class AddChildFragmentTest {
    /**
     * Only dialogs still showing are searched. The last match wins, so a newer sheet's field beats
     * an older one with the same hint. Either the inner EditText's hint or the widget's own hint
     * may match. If nothing matches, last throws and the test fails here.
     */
    private fun field(hint: String) = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { d -> allFields(d.window!!.decorView) }.last { it.editText.hint?.toString() == hint || it.hint?.toString() == hint }

    /**
     * The walk is depth-first in child order, and it stops at a TextFieldWidget without searching
     * inside it.
     */
    private fun allFields(v: android.view.View): List<TextFieldWidget> = when (v) {
        is TextFieldWidget -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allFields(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun wrongPinIsRefusedAndTheRightPinLinksTheChild() {
        val home = openParentHome()
        home.tap("Add a child")
        awaitUntil("the PIN sheet") { "Add your child" in home.screenTexts() }
        pause() // the sheet's binding takes typed text once its window is attached
        field(home.getString(R.string.parent_add_child_pin_hint)).editText.setText("000000")
        home.tap("Add child")
        awaitUntil("the refusal") { "The PIN is invalid." in home.screenTexts() }

        // The field is looked up again after the refusal, so the second PIN goes into the field of
        // the sheet showing now.
        field(home.getString(R.string.parent_add_child_pin_hint)).editText.setText("204816")
        home.tap("Add child")
        assertEquals(MainParentActivity::class.java.name, home.awaitStartedActivity().component?.className)
        // The relaunched home lists the linked child.
        openParentHome().also { awaitUntil("Ada's card") { "Ada Lee" in it.childNames() } }
    }

    @Test
    fun registeringAChildChecksTheFormThenCreatesTheAccount() {
        val home = openParentHome()
        home.tap("Add a child")
        awaitUntil("the PIN sheet") { "Add your child" in home.screenTexts() }
        home.tap("No account yet? Register your child")
        awaitUntil("the register form") { "Register your child" in home.screenTexts() }
        pause()
        home.tap("Register")
        // A Register tap with every field empty must produce the empty-name error from StringIds,
        // which shows the form is checked before any account is created.
        awaitUntil("the empty-name message") { home.getString(app.resources2.StringIds.errorEmptyName) in home.screenTexts() }

        field("Name").editText.setText("Tim")
        field("Surname").editText.setText("Parent")
        field("Nickname").editText.setText("timmy")
        field("E-mail").editText.setText("parent@example.com")
        // The looper runs once more after typing so that the Register tap sees all four values.
        pause()
        home.tap("Register")
        assertEquals(MainParentActivity::class.java.name, home.awaitStartedActivity().component?.className)
        openParentHome().also { awaitUntil("Tim's card") { "Tim" in it.childNames() } }
    }
}
