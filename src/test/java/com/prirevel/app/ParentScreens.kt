package com.prirevel.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog

/** The activity's window and the dialogs showing over it. */
private fun Activity.roots(): List<View> =
    listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

private fun views(v: View): Sequence<View> = if (v.visibility != View.VISIBLE) emptySequence() else
    sequenceOf(v) + (if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence())

private fun nodes(root: View): List<SemanticsNode> {
    fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
    return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Texts on screen: visible TextViews and Compose texts (snackbars, Compose screens), dialogs included. */
fun Activity.screenTexts(): List<String> = roots().flatMap { root ->
    views(root).filterIsInstance<TextView>().map { it.text.toString() }.toList() + nodes(root).flatMap { it.texts() }
}

/** Taps the visible view or Compose node showing exactly [text]. */
fun Activity.tapText(text: String) {
    for (root in roots().asReversed()) {
        views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }?.let { it.performClick(); return }
        nodes(root).firstOrNull { text in it.texts() }?.let { node ->
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
                ?.action?.invoke()?.let { return }
        }
    }
    throw AssertionError("nothing on screen shows '$text'")
}
