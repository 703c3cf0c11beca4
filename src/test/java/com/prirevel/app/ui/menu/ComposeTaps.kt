package com.prirevel.app.ui.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

// Compose helpers for the screen tests of the menu cluster (MyProfileTest): find and tap Compose nodes by text; open a menu row.

/** The Compose nodes of the activity's window (and of the dialogs' windows when given). */
internal fun composeNodes(root: View): List<SemanticsNode> {
    fun views(v: View): Sequence<View> = sequenceOf(v) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
    fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
    return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
}

private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

/** Taps the clickable Compose node that holds the text, as a finger would. */
internal fun Activity.tapText(text: String) {
    val node = composeNodes(window.decorView).first { it.says(text) }
    generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
}

/** Opens the menu as the home's avatar does, taps its row [row] and returns the intent the row starts. */
internal fun menuRow(row: String): Intent {
    val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java,
        MenuFragmentActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
    awaitUntil("the menu row $row") { row in ComposeProbe.texts(menu) }
    ComposeProbe.tap(menu, row)
    return menu.awaitStartedActivity()
}
