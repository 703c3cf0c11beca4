package com.prirevel.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the activity starts another (replies of the backend arrive on other threads). */
fun Activity.awaitStartedActivity(): Intent {
    var started: Intent? = null
    awaitUntil("${javaClass.simpleName} to start an activity") { shadowOf(this).nextStartedActivity?.also { started = it } != null }
    return started!!
}

/** The screen as the system brings it back from its saved state (after a rotation or the process's end): a new activity. */
inline fun <reified T : Activity> org.robolectric.android.controller.ActivityController<T>.broughtBack(): T {
    val state = android.os.Bundle()
    pause().saveInstanceState(state).stop().destroy()
    return org.robolectric.Robolectric.buildActivity(T::class.java, get().intent).setup(state).get()
}

/**
 * Signs in through LoginActivity as a user does; returns the intent of the screen it sends the user to. The login screen,
 * which finishes then, is destroyed as the system does (else a change of theme would recreate it).
 */
fun signIn(user: String = "student@example.com", password: String = "student123"): Intent {
    val controller = org.robolectric.Robolectric.buildActivity(com.prirevel.app.ui.login.LoginActivity::class.java,
        com.prirevel.app.ui.login.LoginActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup()
    val login = controller.get()
    login.findViewById<com.prirevel.app.core.ui.widget.text_field.TextFieldWidget>(R.id.secondInput).editText.setText(user)
    login.findViewById<com.prirevel.app.core.ui.widget.text_field.TextFieldWidget>(R.id.firstInput).editText.setText(password)
    login.findViewById<android.view.View>(R.id.btnLogin).performClick()
    return login.awaitStartedActivity().also { if (login.isFinishing) controller.pause().stop().destroy() }
}

/** Signs in, then opens [url] as the system does: the link must resolve to [type], which is started with it. */
fun <T : Activity> openLink(type: Class<T>, url: String): T {
    signIn()
    val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
    val target = org.robolectric.RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
    org.junit.Assert.assertEquals(type.name, target?.activityInfo?.name)
    return org.robolectric.Robolectric.buildActivity(type, link).setup().get()
}

/** Whether the view shows on the screen with an area that a finger can reach: width and height above zero, inside its window. */
fun android.view.View.hasArea() = isShown && android.graphics.Rect().let { getGlobalVisibleRect(it) && !it.isEmpty }

/** Taps [view] as a finger does, on the nearest view that takes clicks: [view] must show on the screen with an area. */
fun tapShown(view: android.view.View) {
    awaitUntil("$view to show with an area on the screen") { view.hasArea() }
    (generateSequence(view) { it.parent as? android.view.View }.firstOrNull { it.isClickable || it.hasOnClickListeners() } ?: view).performClick()
}

/** Runs the main looper until the condition holds (backend replies arrive on other threads), or fails after 60 s (a busy machine is slow). */
fun awaitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ComposeProbe.layOut()
        Thread.sleep(20)
    }
}

/** The action [key] of the Compose node showing [text] (a text, label or description) or of its nearest ancestor. */
private fun <T : Function<Boolean>> Activity.composeAction(text: String, key: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<T>>): T {
    fun find() = composeNodes().filter { text in it.texts() }
        .firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrElseNullable(key) { null }?.action } }
    awaitUntil("a Compose node '$text' with ${key.name}") { find() != null }
    return find()!!
}

/** Taps the Compose node that shows [text]. */
fun Activity.composeTap(text: String) { composeAction(text, androidx.compose.ui.semantics.SemanticsActions.OnClick)() }

/** Presses the Compose node that shows [text] with a finger, down and up at its centre, for a field that reads its presses. */
fun Activity.pressCompose(text: String) {
    awaitUntil("a Compose node '$text'") { composeNodes().any { text in it.texts() } }
    val at = composeNodes().first { text in it.texts() }.boundsInWindow.center
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
        window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [value] into the Compose text field labelled [label], or into the first field when [label] is null. */
fun Activity.composeType(label: String?, value: String) {
    val setText = androidx.compose.ui.semantics.SemanticsActions.SetText
    val action = if (label != null) composeAction(label, setText) else {
        awaitUntil("a Compose text field") { composeNodes().any { setText in it.config } }
        composeNodes().first { setText in it.config }.config[setText].action!!
    }
    action(androidx.compose.ui.text.AnnotatedString(value))
}

/**
 * Opens a screen with a PIN field (app.ui.otp.PinInput) as a device shows it: its window has the focus (Robolectric gives
 * none), and the field has the focus with its input session open, as a keyboard needs. The field takes the focus from
 * within the focus events of its cells, and Compose at times dropped the field's own event (at random, more often on a
 * busy machine): the field had no session, and the first text typed met that late event in one frame, before the
 * field's layout, and Compose threw (the test's JVM ended). Such a screen is closed and opened again.
 */
fun <T : Activity> openWithPinField(type: Class<T>, intent: Intent): T {
    repeat(6) {
        val controller = org.robolectric.Robolectric.buildActivity(type, intent).setup()
        val screen = controller.get()
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(screen.window.decorView.parent)
            .callWindowFocusChanged(true)
        awaitUntil("the PIN field's focus") { screen.composeNodes().any { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config &&
            it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Focused) { null } == true } }
        pause()
        if (screen.window.decorView.findFocus()?.onCheckIsTextEditor() == true) return screen
        controller.pause().stop().destroy()
    }
    throw AssertionError("the PIN field opened no input session")
}
