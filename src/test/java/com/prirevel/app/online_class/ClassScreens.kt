package com.prirevel.app.online_class

import android.app.Activity
import android.view.View
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.shows
import com.prirevel.app.tap

/** The class list as the app opens it (OnlineClassActivity, my classes first). */
fun openClassList(): com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity =
    org.robolectric.Robolectric.buildActivity(com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity::class.java,
        com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity.createIntent(
            org.robolectric.RuntimeEnvironment.getApplication(), onlineclass.OnlineClassActivityParam())).setup().get()

/** Taps a class of the list (of the browse tab when [browse]) and returns the intent the list starts for it. */
fun Activity.openClass(name: String, browse: Boolean = false): android.content.Intent {
    if (browse) findViewById<View>(com.prirevel.app.R.id.add_button).performClick()
    com.prirevel.app.awaitUntil(name) { shows(name) }
    tap(name)
    return awaitStartedActivity()
}
