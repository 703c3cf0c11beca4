/*
 * Walks sign-up end to end: login's register button starts `RegisterActivity`, the filled form
 * starts `VerificationMethodActivity`, choosing e-mail leads to `VerificationOtpActivity`, and the
 * code recorded by `AppTestRunner.backend` completes it. Robolectric runs each activity alone, so
 * the test builds every started intent itself and passes results back by hand with
 * `receiveResult`, innermost screen first. The register screen then starts the next screen. The
 * second test checks that an empty name is caught by the view model and no screen is started.
 */
package com.prirevel.app.ui.register

import android.app.Activity
import android.content.Intent
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.ComposeProbe
import com.prirevel.app.composeTap
import com.prirevel.app.composeType
import com.prirevel.app.openWithPinField
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.ui.verification.method.VerificationMethodActivity
import com.prirevel.app.ui.verification.otp.VerificationOtpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Create an account from login, verify its e-mail with the code sent, and go on where getStartIntent says. */
@RunWith(AppTestRunner::class)
class RegisterTest {
    /**
     * `setup()` runs create, start and resume, so the returned screen is ready for taps and
     * typing.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun registerForm(): RegisterActivity {
        val login = open(LoginActivity::class.java, LoginActivity.createIntent(RuntimeEnvironment.getApplication()))
        login.findViewById<android.view.View>(R.id.btnRegister).performClick()
        return open(RegisterActivity::class.java, login.awaitStartedActivity())
    }

    /**
     * Types the three fields by their labels, then taps register; the second test relies on an
     * empty string leaving the name field empty.
     */
    private fun RegisterActivity.fill(name: String, username: String, password: String) {
        composeType(getString(R.string.profile_full_name_label), name)
        composeType(getString(R.string.profile_username_label), username)
        composeType(getString(R.string.acct_passwordLabel), password)
        composeTap(getString(R.string.acct_registerCardButtonLabel))
    }

    @Test
    fun newStudentRegistersAndVerifiesByEmail() {
        val register = registerForm()
        register.fill("Robin Reed", "robin", "secret123")
        // The started intent is kept because `receiveResult` later needs the very intent that
        // launched each screen.
        val methodIntent = register.awaitStartedActivity()
        val method = open(VerificationMethodActivity::class.java, methodIntent)
        method.composeTap(method.getString(R.string.acct_verificationEmail))
        awaitUntil("the e-mail field") { method.getString(R.string.acct_verificationEmailSupportingText) in ComposeProbe.texts(method) }
        method.composeType(null, "robin@example.com")
        method.composeTap("Continue")
        val otpIntent = method.awaitStartedActivity()
        val otp = openWithPinField(VerificationOtpActivity::class.java, otpIntent)
        // The code is read only after the backend has recorded one for that address; typing
        // earlier would send a null.
        awaitUntil("the code sent") { AppTestRunner.backend.lastCode("robin@example.com") != null }
        otp.composeType(null, AppTestRunner.backend.lastCode("robin@example.com"))
        otp.composeTap(otp.getString(R.string.acct_verify))
        otp.composeTap(otp.getString(R.string.verifySuccessInfoText))
        awaitUntil("the code screen to finish") { otp.isFinishing }
        // Results travel back in reverse order of the starts: the code screen's result goes to the
        // method screen, then the method screen's result goes to the register screen, each matched
        // with its launching intent.
        shadowOf(method).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        shadowOf(register).receiveResult(methodIntent, shadowOf(method).resultCode, shadowOf(method).resultIntent)
        // The form signs up a student, who has no grade yet: getStartIntent sends it to choose one.
        assertEquals("com.prirevel.app.ui.register_grade.RegisterGradeActivity",
            register.awaitStartedActivity().component?.className)
    }

    @Test
    fun emptyNameIsRefusedBeforeAnyRequest() {
        val register = registerForm()
        // A name typed and then cleared is empty too.
        register.composeType(register.getString(R.string.profile_full_name_label), "Robin Reed")
        register.fill("", "robin", "secret123")
        // The error is set on the view model, so the wait reads `nameError` rather than on-screen
        // text.
        awaitUntil("the name error") { register.viewModel.nameError != null }
        assertNull(shadowOf(register).nextStartedActivity)
    }
}
