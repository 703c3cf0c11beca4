package com.prirevel.app

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog

/** What is on screen (views, Compose, dialogs), tapping and typing by text. */
private fun views(v: View): Sequence<View> = if (v.visibility != View.VISIBLE) emptySequence() else
    sequenceOf(v) + (if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence())

/** The activity's window and the dialogs showing over it. */
private fun Activity.roots(): List<View> = listOf(window.decorView) +
    ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window?.decorView }

private fun nodes(root: View): List<SemanticsNode> {
    fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
    return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
}

/** The Compose semantics nodes of the activity's window and the dialogs shown, unmerged. */
fun Activity.composeNodes(): List<SemanticsNode> = roots().flatMap { nodes(it) }

internal fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Every visible text on the activity and its dialogs: TextViews and Compose text, and the latest toast. */
fun Activity.screenTexts(): List<String> = roots().flatMap { root ->
    views(root).filterIsInstance<TextView>().map { it.text.toString() }.toList() + nodes(root).flatMap { it.texts() }
} + listOfNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

/** The first shown view of [type] on the activity or a dialog over it (the card entry, the passcode field). */
fun <T : View> Activity.shownView(type: Class<T>): T? = roots().asSequence().flatMap { views(it) }.filterIsInstance(type).firstOrNull { it.isShown }

fun Activity.shows(text: String) = screenTexts().any { it.contains(text) }

/** Taps the view or Compose node whose text (or content description) is [text], topmost window first. */
fun Activity.tap(text: String) {
    for (root in roots().asReversed()) {
        views(root).firstOrNull { (it is TextView && it.text.toString().trim() == text) || it.contentDescription?.toString() == text }?.let { v ->
            (generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v).performClick(); return
        }
        nodes(root).firstOrNull { n -> n.texts().any { it.trim() == text } }?.let { n ->
            generateSequence(n) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke(); return
        }
    }
    throw AssertionError("nothing to tap named '$text' on ${javaClass.simpleName}: ${screenTexts()}")
}

/** Types [value] into the screen's Compose text field number [index]. */
fun Activity.typeCompose(value: String, index: Int = 0) {
    val fields = composeNodes().filter { SemanticsActions.SetText in it.config }
    fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}
