package com.prirevel.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the activity starts another (replies of the backend arrive on other threads). */
fun Activity.awaitStartedActivity(): Intent {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        shadowOf(this).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("${javaClass.simpleName} started no activity")
}

/** Signs in through LoginActivity as a user does; returns the intent of the screen it sends the user to. */
fun signIn(user: String = "student@example.com", password: String = "student123"): Intent {
    val login = org.robolectric.Robolectric.buildActivity(com.prirevel.app.ui.login.LoginActivity::class.java,
        com.prirevel.app.ui.login.LoginActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
    login.findViewById<com.prirevel.app.core.ui.widget.text_field.TextFieldWidget>(R.id.secondInput).editText.setText(user)
    login.findViewById<com.prirevel.app.core.ui.widget.text_field.TextFieldWidget>(R.id.firstInput).editText.setText(password)
    login.findViewById<android.view.View>(R.id.btnLogin).performClick()
    return login.awaitStartedActivity()
}

/** Runs the main looper until the condition holds (backend replies arrive on other threads), or fails after 20 s. */
fun awaitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
