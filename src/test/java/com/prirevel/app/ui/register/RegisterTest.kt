package com.prirevel.app.ui.register

import android.app.Activity
import android.content.Intent
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.composeType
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

/** Job 4: create an account from login (the rule the sign-up form checks first). */
@RunWith(AppTestRunner::class)
class RegisterTest {
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun registerForm(): RegisterActivity {
        val login = open(LoginActivity::class.java, LoginActivity.createIntent(RuntimeEnvironment.getApplication()))
        login.findViewById<android.view.View>(R.id.btnRegister).performClick()
        return open(RegisterActivity::class.java, login.awaitStartedActivity())
    }

    private fun RegisterActivity.fill(name: String, username: String, password: String) {
        composeType(getString(R.string.profile_full_name_label), name)
        composeType(getString(R.string.profile_username_label), username)
        composeType(getString(R.string.acct_passwordLabel), password)
        composeTap(getString(R.string.acct_registerCardButtonLabel))
    }

    @Test
    fun emptyNameIsRefusedBeforeAnyRequest() {
        val register = registerForm()
        register.fill("", "robin", "secret123")
        awaitUntil("the name error") { register.viewModel.nameError != null }
        assertNull(shadowOf(register).nextStartedActivity)
    }
}
