package com.prirevel.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the activity starts another (replies of the backend arrive on other threads). */
fun Activity.awaitStartedActivity(): Intent {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(this).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("${javaClass.simpleName} started no activity")
}
