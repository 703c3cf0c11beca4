package com.prirevel.app.ui.login

import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget
import com.prirevel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 2: log in with e-mail and password, landing where getStartIntent sends that user. */
@RunWith(AppTestRunner::class)
class LoginTest {
    private val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(
        org.robolectric.RuntimeEnvironment.getApplication())).setup().get()

    private fun submit(user: String, password: String) {
        login.findViewById<TextFieldWidget>(R.id.secondInput).editText.setText(user)
        login.findViewById<TextFieldWidget>(R.id.firstInput).editText.setText(password)
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
    }

    @Test
    fun studentWithGradeAndSubjectsLandsOnHome() {
        submit("student@example.com", "student123")
        assertEquals(MainActivity::class.java.name, login.awaitStartedActivity().component?.className)
    }

    @Test
    fun emptyLoginIsRefusedBeforeAnyRequest() {
        submit("", "student123")
        assertEquals(login.getString(R.string.errorEmptyPhone),
            login.findViewById<TextFieldWidget>(R.id.secondInput).editText.error?.toString())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
