/*
 * Drives the profile-edit screen under Robolectric. Each test signs in, and `open` builds
 * `MyProfileActivity` and blocks until the server's profile fills the view model and the Compose
 * form. `typeInto` finds a text field by the label beside it and sets its text through the
 * semantics `SetText` action. `confirmDialog` waits for the resumed confirmation dialog, whose
 * buttons then save or delete. Results are read back from a freshly opened screen, the started
 * login intent and the session repository.
 */
package com.prirevel.app.ui.profile

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.confirm.ConfirmDialogFragment
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.composeNodes
import com.prirevel.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/**
 * Builds the activity through create, start and resume with `setup()`, and returns only once the
 * view model has a non-empty username and more than five Compose nodes exist, so callers can tap
 * and type at once.
 */
private fun open(): MyProfileActivity {
    val screen = Robolectric.buildActivity(MyProfileActivity::class.java,
        MyProfileActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
    // Both conditions are checked: the profile can arrive before the form is composed, and the
    // form can be composed before the profile arrives.
    awaitUntil("the profile from the server") { screen.viewModel.username.isNotEmpty() && screen.composeNodes().size > 5 }
    return screen
}


/** Types into the Compose text field labelled so (the field next to the label). */
private fun Activity.typeInto(label: String, value: String) {
    // Flattens a node and every descendant depth-first, the node itself first.
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // A trailing `" *"` is stripped before comparing, so a required field's label such as "Birth
    // date *" matches "Birth date"; `first` throws if no node shows that text.
    val labelNode = composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.removeSuffix(" *") == label } == true }
    // Climbs from the label through its ancestors and, at the first ancestor whose subtree holds a
    // node accepting `SetText`, takes that node; the field nearest the label wins, and
    // `firstNotNullOf` throws if none is found.
    val field = generateSequence(labelNode) { it.parent }.firstNotNullOf { a -> a.all().firstOrNull { SemanticsActions.SetText in it.config } }
    // Calls the action directly instead of simulating keystrokes, so the field's whole text is
    // replaced by `value`.
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}

private fun confirmDialog(screen: MyProfileActivity): ConfirmDialogFragment {
    // Waiting for `isResumed`, not just for the fragment to be added, means its views and buttons
    // are in place before a test clicks them.
    awaitUntil("the confirm dialog") { screen.supportFragmentManager.fragments.any { it is ConfirmDialogFragment && it.isResumed } }
    return screen.supportFragmentManager.fragments.first { it is ConfirmDialogFragment } as ConfirmDialogFragment
}

/** Edit my profile (menu "Update Profile" -> MyProfileActivity). */
@RunWith(AppTestRunner::class)
class MyProfileTest {
    @Test
    fun profileIsSavedAfterTheBirthDateItNeeds() {
        signIn()
        val screen = open()
        assertEquals("sam", screen.viewModel.username)
        // The button is found by its visible text, read from resources so the test matches
        // whatever string the screen shows.
        screen.tap(screen.getString(R.string.profile_submit))
        assertEquals(screen.getString(R.string.profile_dob_required), screen.viewModel.dobError)
        // The validation error has to stop the submit before any confirmation dialog is added.
        assertTrue(screen.supportFragmentManager.fragments.none { it is ConfirmDialogFragment })

        // The date is typed as yyyy-MM-dd, the same form `viewModel.dob` reports after reopening.
        screen.typeInto(screen.getString(R.string.profile_dob_label), "2012-05-04")
        screen.typeInto(screen.getString(R.string.profile_username_label), "samuel")
        screen.tap(screen.getString(R.string.profile_submit))
        confirmDialog(screen).binding.primaryButton.performClick()
        // The second screen is opened only after this one finishes, so it loads the profile after
        // the save.
        awaitUntil("the saved profile closing the screen") { screen.isFinishing }
        // A new activity instance, so the values come from a fresh load, not from the first
        // screen's view model.
        val again = open()
        assertEquals("samuel", again.viewModel.username)
        assertEquals("2012-05-04", again.viewModel.dob)
    }


    /** The footer deletes the account after its confirmation, and the user is signed out to login. */
    @Test
    fun deletedAccountIsSignedOutToLogin() {
        signIn()
        val screen = open()
        screen.tap(screen.getString(R.string.profile_footer_action))
        // Here the secondary button of the dialog confirms the deletion.
        confirmDialog(screen).binding.secondaryButton.performClick()
        // Started activities are read from the application's shadow, so a start made through the
        // application context is seen too.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var login: Intent? = null
        // `nextStartedActivity` removes one intent per call; `also` keeps the one found so it is
        // still available after the wait.
        awaitUntil("the login screen") { app.nextStartedActivity?.also { login = it } != null }
        assertEquals(LoginActivity::class.java.name, login!!.component?.className)
        // After sign-out, the session repository reached through the module registry holds no
        // access token.
        assertEquals(null, ModuleRegistry.get(DataComponent::class).get().sessionRepository.activeAccessToken)
    }
}
