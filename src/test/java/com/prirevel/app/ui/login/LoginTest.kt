/*
 * Exercises LoginActivity's paths from a fresh login screen built for each test. The paths are a
 * password submit, an empty user field, a Google account returned through the activity result, and
 * "forgot password" by e-mail or phone. For a reset, resetBy picks the verification method, types
 * the contact and reads the code the backend recorded for it. It then enters that code and returns
 * the intent the code screen starts, which the caller builds into the next screen. Each path ends
 * by checking which activity class the last started intent names.
 */
package com.prirevel.app.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.composeType
import com.prirevel.app.openWithPinField
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget
import com.prirevel.app.ui.forgot.choose_account.ChooseAccountActivity
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.forgot.set_password.SetPasswordActivity
import com.prirevel.app.ui.select_account_type.SelectAccountTypeActivity
import com.prirevel.app.ui.verification.method.VerificationMethodActivity
import com.prirevel.app.ui.verification.otp.VerificationOtpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Log in with a password or Google, or reset a forgotten password, landing where getStartIntent sends that user. */
@RunWith(AppTestRunner::class)
class LoginTest {
    /**
     * JUnit makes a new test instance for each test, so every test begins on its own freshly
     * set-up login screen.
     */
    private val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(
        org.robolectric.RuntimeEnvironment.getApplication())).setup().get()

    /**
     * The user goes into secondInput and the password into firstInput; the ids are used as the
     * layout has them.
     */
    private fun submit(user: String, password: String) {
        login.findViewById<TextFieldWidget>(R.id.secondInput).editText.setText(user)
        login.findViewById<TextFieldWidget>(R.id.firstInput).editText.setText(password)
        // The click submits whatever the two fields hold, including an empty user.
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
    }

    /** After "forgot password": [method] chosen, [contact] typed in its field (shown with [supportingText]) and the code
     * sent to it typed; the screen that the code opens. */
    private fun resetBy(method: Int, supportingText: Int, contact: String): Intent {
        // The login screen's next started intent must be the verification-method screen, so
        // "forgot password" has to be clicked before calling this.
        val choice = Robolectric.buildActivity(VerificationMethodActivity::class.java, login.awaitStartedActivity()).setup().get()
        choice.composeTap(choice.getString(method))
        // The contact field appears only after a method is chosen; its supporting text shows which
        // field is on screen.
        awaitUntil("the contact field") { choice.getString(supportingText) in ComposeProbe.texts(choice) }
        choice.composeType(null, contact)
        choice.composeTap("Continue")
        // openWithPinField builds the code screen from the intent the Continue tap started.
        val otp = openWithPinField(VerificationOtpActivity::class.java, choice.awaitStartedActivity())
        // The code is sent asynchronously. Until the backend records one for this contact,
        // lastCode is null and there is nothing to type.
        awaitUntil("the code sent") { AppTestRunner.backend.lastCode(contact) != null }
        otp.composeType(null, AppTestRunner.backend.lastCode(contact))
        otp.composeTap(otp.getString(R.string.acct_verify))
        // The returned intent depends on the account: SetPasswordActivity for the e-mail,
        // ChooseAccountActivity for the shared phone.
        return otp.awaitStartedActivity()
    }

    @Test
    fun studentWithGradeAndSubjectsLandsOnHome() {
        // These credentials belong to an account with a grade and subjects, which sends it to the
        // student home.
        submit("student@example.com", "student123")
        assertEquals(MainActivity::class.java.name, login.awaitStartedActivity().component?.className)
    }

    @Test
    fun emptyLoginIsRefusedBeforeAnyRequest() {
        // Only the user field is empty; the password is valid, so the refusal comes from the user
        // check alone.
        submit("", "student123")
        // The error is set on the user field's EditText and compared with the string resource's
        // text.
        assertEquals(login.getString(R.string.errorEmptyPhone),
            login.findViewById<TextFieldWidget>(R.id.secondInput).editText.error?.toString())
        // With the login refused, no screen may start.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /** A new Google account signs in, chooses the parent type, and lands on the parent home. */
    @Test
    fun newGoogleAccountChoosesItsTypeThenLandsOnItsHome() {
        login.findViewById<View>(R.id.btnGoogle).performClick()
        // The Google button starts the account picker; that intent is kept so the result can be
        // delivered against it.
        val pick = shadowOf(login).nextStartedActivity
        // The system's account picker hands back the chosen account with its id token.
        val account = GoogleSignInAccount.zaa("7", "google-id-token", "ria@example.com", "Ria Gold", "Ria", "Gold", null, 0L, "7", emptySet<Scope>())
        // The activity receives RESULT_OK with the account and a success status under the extras
        // keys "googleSignInAccount" and "googleSignInStatus".
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        val next = login.awaitStartedActivity()
        // An account with no type yet is sent to choose one before it reaches any home.
        assertEquals(SelectAccountTypeActivity::class.java.name, next.component?.className)
        val type = Robolectric.buildActivity(SelectAccountTypeActivity::class.java, next).setup().get()
        awaitUntil("the account types") { "PARENT" in ComposeProbe.texts(type) }
        ComposeProbe.tap(type, "PARENT")
        val submit = type.getString(R.string.submit)
        // The submit button appears only after a type is picked, so the wait runs before the tap.
        awaitUntil("the confirmation") { submit in ComposeProbe.texts(type) }
        ComposeProbe.tap(type, submit)
        // Choosing PARENT leads to MainParentActivity rather than the student home.
        assertEquals(MainParentActivity::class.java.name, type.awaitStartedActivity().component?.className)
    }

    /** "Forgot password" resets it with the code e-mailed to the account, which is then signed in. */
    @Test
    fun forgottenPasswordIsResetWithTheEmailedCode() {
        // The forgot-password link is the subtitle TextView inside the password field, not a
        // separate view.
        val link = login.findViewById<TextFieldWidget>(R.id.firstInput).findViewById<android.widget.TextView>(R.id.textSubTitle)
        // The wait lasts until the link is shown with a width, so the click lands on a laid-out
        // view.
        awaitUntil("the link laid out") { link.isShown && link.width > 0 }
        assertEquals(login.getString(R.string.login_forgotPassword), link.text.toString())
        link.performClick()
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java,
            resetBy(R.string.acct_verificationEmail, R.string.acct_verificationEmailSupportingText, "parent@example.com")).setup().get()
        val password = set.getString(R.string.acct_passwordLabel)
        // Matching uses startsWith because the shown text may add to the label.
        awaitUntil("the new password form") { ComposeProbe.texts(set).any { it.startsWith(password) } }
        // The password and its confirmation get the same value, so the form's match check passes.
        ComposeProbe.type(set, password, "fresh-pass9")
        ComposeProbe.type(set, set.getString(R.string.acct_confirmationLabel), "fresh-pass9")
        ComposeProbe.tap(set, set.getString(R.string.acct_setPasswordSubmit))
        assertEquals(MainParentActivity::class.java.name, set.awaitStartedActivity().component?.className)
    }

    /** A phone that two accounts share lists both to choose from, each once, also after the screen comes back. */
    @Test
    fun phoneSharedByTwoAccountsListsEachAccountOnce() {
        // The same link is clicked directly, without waiting for layout.
        login.findViewById<TextFieldWidget>(R.id.firstInput).findViewById<android.widget.TextView>(R.id.textSubTitle).performClick()
        val choose = Robolectric.buildActivity(ChooseAccountActivity::class.java,
            resetBy(R.string.acct_verificationPhoneNumber, R.string.acct_verificationPhoneSupportingText, "15550000001")).setup()
        awaitUntil("both accounts") { ComposeProbe.texts(choose.get()).containsAll(listOf("sam", "pat")) }
        // A full stop and start makes the screen ask for the account list again.
        choose.pause().stop().start().resume()
        // The list is asked for again on the start; a reply on loopback comes well within the wait.
        val until = System.currentTimeMillis() + 3_000
        awaitUntil("the list loaded again") { System.currentTimeMillis() > until }
        // Only the two usernames are kept, in shown order. A list appended instead of replaced
        // would read ["sam", "pat", "sam", "pat"] and fail.
        assertEquals(listOf("sam", "pat"), ComposeProbe.texts(choose.get()).filter { it == "sam" || it == "pat" })
    }
}
