package app.quiz2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** The texts of the shown TextViews under this view (the home feed's cards, a list's rows). */
internal fun View.shownTexts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** The first shown TextView under this view showing exactly the text, else the first whose text starts with it, or null. */
internal fun View.textView(start: String): TextView? = textViewWhere { it == start } ?: textViewWhere { it.startsWith(start) }

private fun View.textViewWhere(test: (String) -> Boolean): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView -> takeIf { test(text.toString()) }
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textViewWhere(test) }
    else -> null
}

/** Taps the row showing the text as a user does: the nearest view that reacts to clicks. */
internal fun View.tap(start: String) {
    var v: View? = textView(start) ?: throw AssertionError("no \"$start\" shown; shown: ${shownTexts()}")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    (v ?: throw AssertionError("\"$start\" reacts to no tap")).performClick()
}

/** The quiz the app last handed to the quiz screen (TakeQuizActivity reads it from the student's preferences). */
internal fun handedQuiz(): String {
    val ctx = org.robolectric.RuntimeEnvironment.getApplication()
    return app.student.ActiveStudentPreferences(ctx, ModuleRegistry.get(DataComponent::class).get().sessionRepository)
        .getString("sharedPref.quiz.temp", "").orEmpty()
}

/** The Compose nodes under this view that react to a tap, with their texts and descriptions. */
internal fun View.composeTaps(): List<Pair<List<String>, () -> Unit>> {
    fun walk(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(n) + n.children.flatMap { walk(it) }
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    val p = androidx.compose.ui.semantics.SemanticsProperties
    return views(this).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
        .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        .mapNotNull { n ->
            val click = n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.OnClick) { null } ?: return@mapNotNull null
            val texts = n.children.flatMap { walk(it) }.plus(n).flatMap { m ->
                m.config.getOrElseNullable(p.Text) { null }.orEmpty().map { it.text } + m.config.getOrElseNullable(p.ContentDescription) { null }.orEmpty()
            }
            texts to { click.action?.invoke(); Unit }
        }
}

/** Lets replies of the stand-in arrive and the main looper run for about a second. */
internal fun idleAWhile() = repeat(20) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    Thread.sleep(25)
}
