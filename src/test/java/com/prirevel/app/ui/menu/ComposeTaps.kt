package com.prirevel.app.ui.menu

import android.content.Intent
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

// Opens a menu row, for the screen tests of the menu cluster.

/** Opens the menu as the home's avatar does, taps its row [row] and returns the intent the row starts. */
internal fun menuRow(row: String): Intent {
    val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java,
        MenuFragmentActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
    awaitUntil("the menu row $row") { row in ComposeProbe.texts(menu) }
    ComposeProbe.tap(menu, row)
    return menu.awaitStartedActivity()
}
