package com.prirevel.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Reads, taps and types into the Compose content of an activity's windows (its popups and dialogs too), as a user does. */
object ComposeProbe {
    private fun views(v: View): Sequence<View> = sequenceOf(v) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun Context.activity(): Activity? =
        generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    private fun allRoots(): List<View> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }.getOrDefault(emptyList())

    /** The activity's window and the other windows (popups, dialogs) opened from it. */
    fun roots(activity: Activity): List<View> =
        (listOf(activity.window.decorView) + allRoots().filter { it.context.activity() === activity }).distinct()

    /**
     * Lays out the Compose content that changed since the last frame: a device does it when it draws the frame,
     * Robolectric draws none (as the Compose test rule does between its checks).
     */
    fun layOut() = allRoots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }

    private fun composeViews(activity: Activity) = roots(activity).flatMap { views(it) }.filterIsInstance<ViewRootForTest>().distinct()

    private fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }

    /** The semantics nodes of each Compose window, in drawing order. */
    private fun windows(activity: Activity): List<List<SemanticsNode>> =
        composeViews(activity).map { walk(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The shown TextViews a Compose view hosts (AndroidView: text.CoreText draws its text so), which have no semantics text. */
    private fun hosted(compose: ViewRootForTest): List<TextView> =
        views(compose.view).drop(1).filterIsInstance<TextView>().filter { it.isShown }.toList()

    private fun nodes(activity: Activity): List<SemanticsNode> = windows(activity).flatten()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { it.texts() } + composeViews(activity).flatMap { c -> hosted(c).map { it.text.toString() } }

    /** Taps the nearest clickable node holding [text] (or described by it), or the one under a hosted TextView showing it. */
    fun tap(activity: Activity, text: String) {
        for (window in windows(activity).reversed()) {
            val node = window.firstOrNull { text in it.texts() } ?: continue
            // What a finger on the text's centre hits: the topmost clickable node there.
            val centre = node.boundsInWindow.center
            val hit = window.takeIf { !node.boundsInWindow.isEmpty }
                ?.lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(centre) }
                ?: generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            hit.config[SemanticsActions.OnClick].action!!.invoke()
            return
        }
        layOut()
        for (compose in composeViews(activity).reversed()) {
            val view = hosted(compose).firstOrNull { it.text.toString() == text } ?: continue
            if (view.hasOnClickListeners()) { view.performClick(); return }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val centre = Offset(at[0] + view.width / 2f, at[1] + view.height / 2f)
            val hit = walk(compose.semanticsOwner.unmergedRootSemanticsNode)
                .lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(centre) } ?: continue
            hit.config[SemanticsActions.OnClick].action!!.invoke()
            return
        }
        throw AssertionError("no \"$text\" in ${texts(activity)}")
    }

    /** Taps the clickable that follows the one holding [label] (an item with no text of its own). */
    fun tapAfter(activity: Activity, label: String) {
        fun under(n: SemanticsNode): List<String> = n.texts() + n.children.flatMap { under(it) }
        val clickables = nodes(activity).filter { SemanticsActions.OnClick in it.config }
        val i = clickables.indexOfFirst { label in under(it) }
        clickables[i + 1].config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the text field labelled [label] (the first field at or after the label). */
    fun type(activity: Activity, label: String, value: String) {
        val all = nodes(activity)
        val at = all.indexOfFirst { n -> n.texts().any { it.startsWith(label) } }
        if (at < 0) throw AssertionError("no \"$label\" in ${texts(activity)}")
        val field = (generateSequence(all[at]) { it.parent } + all.drop(at).asSequence())
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.SetText) }
        field.action!!.invoke(AnnotatedString(value))
    }
}
