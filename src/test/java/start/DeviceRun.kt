package start

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.core.ui.widget.MathWidget
import com.prirevel.app.hasArea
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import java.io.File
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The start command, a device's part and no more: `mvn -B test -Dtest=DeviceRun -Dsteps=steps.txt`.
 * AppTestRunner starts the backend stand-in and sets prirevel.baseUrl to it; this launches the manifest's MAIN/LAUNCHER
 * activity, follows the activities the app starts and finishes, gives the one on top the window focus, and for each screen prints its
 * texts (a question's math view by the text it was given), the snackbars and toasts shown during the step, and writes target/start/NN-Name.png. Steps, one a line ('#' comments): `tap TEXT`, `tap #id`
 * (view id or Compose test tag; `tap TEXT @2` the second match; `tap at X Y` a point in dp, for a control with no text),
 * `type #id VALUE`, `type TEXT VALUE` (EditText hint, Compose field
 * label or placeholder; quote a TEXT with spaces), `back`, `scroll` (half a screen down), `wait MS`, `screenshot NAME`, `allow PERMISSION`
 * (the user allows android.permission.PERMISSION when the app asks, e.g. `allow CAMERA`), `pick NAME` (the user picks
 * a small image, written at run time as NAME, in the picker that the app opened for a result).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceRun {
    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val MAX_DELAY_MS = 10_000L  // virtual time one settle may skip for posted delays
    }

    private class Screen(val ctl: ActivityController<out Activity>, val requestCode: Int,
                         var resumed: Boolean = true, var reported: Boolean = false, var focused: Boolean = false) {
        val activity: Activity get() = ctl.get()
    }

    private val stack = mutableListOf<Screen>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val top: Screen get() = stack.lastOrNull() ?: fail("no activity is left: the app has closed")
    private val outDir = File("target/start")
    private var shots = 0
    private var lastToast: String? = null
    /** The snackbars shown since the last listing: they stand a few seconds, which a settle may skip. */
    private val messages = linkedSetOf<String>()
    /** The app's request that no activity of its own answers (a system picker): the activity and its intent. */
    private var picker: Pair<Activity, Intent>? = null

    @Test
    fun run() {
        outDir.deleteRecursively(); outDir.mkdirs()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }  // the device plays the app's sounds
        println("backend stand-in at ${System.getProperty("prirevel.baseUrl")}")
        push(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName(app, launcherActivity())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
        settle(); report("launch")
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() } ?: return
        File(steps).readLines().forEachIndexed { i, raw ->
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) return@forEachIndexed
            println("\n>>> $steps:${i + 1}: $line")
            try { if (step(line)) { settle(); report(line) } } catch (e: Throwable) {
                throw AssertionError("step '$line' ($steps:${i + 1}): ${if (e is AssertionError) e.message else e}", e.takeUnless { it is AssertionError })
            }
        }
    }

    /** Runs one step; returns whether the screen is to be reported after it. */
    private fun step(line: String): Boolean {
        val arg = line.substringAfter(' ', "").trim()
        when (line.substringBefore(' ')) {
            "tap" -> tap(arg)
            "type" -> {
                val quoted = arg.startsWith("\"") && arg.indexOf('"', 1) > 0
                val target = if (quoted) arg.substring(1, arg.indexOf('"', 1)) else arg.substringBefore(' ')
                type(target, arg.substring(if (quoted) target.length + 2 else target.length).trim())
            }
            "allow" -> shadowOf(app).grantPermissions("android.permission.$arg")
            "pick" -> pick(arg.ifEmpty { "picked.png" })
            "back" -> dialogs().lastOrNull()?.onBackPressed() ?: top.activity.onBackPressed()
            "wait" -> shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(arg.toLongOrNull() ?: fail("wait takes milliseconds: '$line'")))
            "scroll" -> roots().asReversed().firstNotNullOfOrNull { r -> views(r).filter { it.canScrollVertically(1) }.maxByOrNull { it.height } }
                ?.let { it.scrollBy(0, it.height / 2) } ?: fail("scroll: nothing on screen scrolls down")
            "screenshot" -> { settle(); println("  png: " + png(arg.ifEmpty { "shot" })); return false }
            else -> fail("unknown step '$line' (steps: tap TEXT|#id|after TEXT|at X Y, type #id|TEXT VALUE, back, scroll, wait MS, screenshot NAME, allow PERMISSION, pick NAME)")
        }
        return true
    }

    private fun launcherActivity(): String {
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
        val pkg = doc.documentElement.getAttribute("package")
        fun NodeList.elements() = (0 until length).map { item(it) as Element }
        fun Element.names(tag: String) = getElementsByTagName(tag).elements().map { it.getAttributeNS(ANDROID_NS, "name") }
        val e = (doc.getElementsByTagName("activity").elements() + doc.getElementsByTagName("activity-alias").elements()).firstOrNull { a ->
            a.getElementsByTagName("intent-filter").elements().any {
                "android.intent.action.MAIN" in it.names("action") && "android.intent.category.LAUNCHER" in it.names("category")
            }
        } ?: fail("no activity with a MAIN/LAUNCHER intent-filter in src/main/AndroidManifest.xml")
        val name = e.getAttributeNS(ANDROID_NS, "targetActivity").ifEmpty { e.getAttributeNS(ANDROID_NS, "name") }
        return if (name.startsWith(".")) pkg + name else if ('.' !in name) "$pkg.$name" else name
    }

    /** Builds the started activity with its intent, as the system would; the one below stops. */
    private fun push(intent: Intent, requestCode: Int): Boolean {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
            ?.takeIf { Activity::class.java.isAssignableFrom(it) }?.asSubclass(Activity::class.java)
        if (cls == null) {
            if (requestCode >= 0) picker = top.activity to intent
            println("--- not followed (no activity of this app): $intent"); return false
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        val same = stack.indexOfFirst { it.activity.javaClass == cls }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && same >= 0) stack.drop(same).forEach { it.activity.finish() }
        stack.lastOrNull()?.let { prev ->
            if (!prev.reported) report("leaving it for ${cls.simpleName}")
            if (prev.focused) { prev.ctl.windowFocusChanged(false); prev.focused = false }
            if (prev.resumed) { prev.ctl.pause().stop(); prev.resumed = false }
        }
        println("--- start ${cls.name} $intent")
        stack += Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode)
        return true
    }

    /** Takes in the activities started since last time, and drops the finished ones. */
    private fun follow(): Boolean {
        val started = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()
        val changed = started.fold(false) { c, s -> push(s.intent, s.requestCode) || c }
        val gone = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
        if (gone.isEmpty()) return changed
        val old = stack.last()
        for (s in gone.asReversed()) {
            if (s.resumed) s.ctl.pause().stop()
            if (!s.activity.isDestroyed) s.ctl.destroy()
            stack.remove(s); println("--- finished ${s.activity.javaClass.name}")
        }
        val now = stack.lastOrNull()
        if (old in gone && now != null) {
            if (old.requestCode >= 0) shadowOf(now.activity).receiveResult(
                old.ctl.intent, shadowOf(old.activity).resultCode, shadowOf(old.activity).resultIntent)
            now.ctl.restart().resume(); now.resumed = true
            println("--- back to ${now.activity.javaClass.name}")
        }
        return true
    }

    /** Idles the main looper, lets background work land and posted delays pass (bounded). */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var (budget, quiet, rounds) = Triple(MAX_DELAY_MS, 0, 0)
        while (quiet < 5 && rounds++ < 400) {
            val busy = !looper.isIdle
            looper.idleFor(Duration.ofMillis(16))  // a frame: AppTestRunner's Choreographer draws as the clock moves
            noteMessages()
            focus()
            if (follow() || busy) { quiet = 0; budget = maxOf(budget, 200); continue }
            val next = looper.nextScheduledTaskTime.toMillis()
            val delay = maxOf(next - SystemClock.uptimeMillis(), 0)
            if (next > 0 && delay <= budget) { looper.idleFor(Duration.ofMillis(delay)); budget -= delay; noteMessages() }
            else { Thread.sleep(100); quiet++ }   // real time for background threads (network)
        }
    }

    /** The screen on top gets the window focus once its window is attached, as on a device (the covered one lost it). */
    private fun focus() = stack.lastOrNull()?.takeIf { !it.focused && it.activity.window.decorView.isAttachedToWindow }
        ?.let { it.ctl.windowFocusChanged(true); it.focused = true }

    /** A snackbar (PdsSnackBar) is a Compose view that the app adds over a window's content, after the content's own view. */
    private fun noteMessages() = roots().forEach { r ->
        val content = r.findViewById<ViewGroup>(android.R.id.content) ?: return@forEach
        (1 until content.childCount).map(content::getChildAt).filterIsInstance<ComposeView>().forEach { v -> composeNodes(v).forEach { messages += texts(it) } }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The windows on screen, topmost last: the activity, then its dialogs and popups (a dropdown's menu). */
    private fun roots(): List<View> = (listOfNotNull(stack.lastOrNull()?.activity?.window?.decorView) +
        dialogs().mapNotNull { it.window?.decorView } + stack.lastOrNull()?.activity?.let(ComposeProbe::roots).orEmpty()).distinct()

    private fun views(v: View): Sequence<View> = if (v.visibility != View.VISIBLE) emptySequence() else
        sequenceOf(v) + (if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence())

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun composeNodes(root: View): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
    }

    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun matches(n: SemanticsNode, target: String) =
        if (target.startsWith("#")) n.config.getOrNull(SemanticsProperties.TestTag) == target.drop(1)
        else texts(n).any { it.trim() == target }

    /** The node itself or its nearest ancestor that has [key]. */
    private fun <T> SemanticsNode.upTo(key: SemanticsPropertyKey<T>) = generateSequence(this) { it.parent }.firstOrNull { key in it.config }

    /** Topmost window first: the first view [pick] accepts, else the [key] of a Compose node matching [target] or of its ancestor. */
    private fun <T> find(target: String, key: SemanticsPropertyKey<T>, nth: Int = 1, pick: (View) -> Boolean): Pair<View?, T?>? {
        for (root in roots().asReversed()) {
            views(root).filter(pick).drop(nth - 1).firstOrNull()?.let { return it to null }
            composeNodes(root).mapNotNull { if (matches(it, target)) it.upTo(key) else null }.drop(nth - 1).firstOrNull()?.let { return null to it.config[key] }
        }
        return null
    }

    /** A control with no text of its own (a checkbox beside its label): the first clickable Compose node after [label]. */
    private fun tapAfter(label: String) {
        for (root in roots().asReversed()) {
            val nodes = composeNodes(root)
            val at = nodes.indexOfFirst { matches(it, label) }.takeIf { it >= 0 } ?: continue
            nodes.drop(at + 1).firstOrNull { SemanticsActions.OnClick in it.config }?.let { it.config[SemanticsActions.OnClick].action?.invoke(); return }
        }
        fail("tap after '$label': no clickable Compose node follows that text")
    }

    /** The user's finger on a point of the topmost window, [x] and [y] in dp. */
    private fun tapAt(x: Float, y: Float) = roots().last().resources.displayMetrics.density.let { tapAtPx(x * it, y * it) }

    /** What a finger at ([px], [py]) hits: the innermost clickable view there, else the topmost clickable Compose node. */
    private fun tapAtPx(px: Float, py: Float) {
        val root = roots().last()
        val at = IntArray(2)
        views(root).lastOrNull { v -> v.isClickable && v.getLocationInWindow(at).let { px >= at[0] && px < at[0] + v.width && py >= at[1] && py < at[1] + v.height } }
            ?.let { it.performClick(); return }
        composeNodes(root).lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(Offset(px, py)) }
            ?.let { it.config[SemanticsActions.OnClick].action?.invoke(); return }
        fail("tap at (${px}px, ${py}px): nothing clickable there")
    }

    private fun idIs(v: View, target: String) = target.startsWith("#") && idName(v) == target.drop(1)

    private fun tap(arg: String) {
        if (arg.startsWith("after ")) return tapAfter(arg.removePrefix("after "))
        Regex("at (\\d+) (\\d+)").matchEntire(arg)?.let { return tapAt(it.groupValues[1].toFloat(), it.groupValues[2].toFloat()) }
        val nth = Regex("(.*) @(\\d+)").matchEntire(arg)?.groupValues
        val target = nth?.get(1) ?: arg
        val (view, click) = find(target, SemanticsActions.OnClick, nth?.get(2)?.toInt() ?: 1) {
            (idIs(it, target) || (it is TextView && it.text?.toString()?.trim() == target) || it.contentDescription?.toString() == target) && it.hasArea()
        } ?: fail("tap '$target': no view with an area on the screen, and no clickable Compose node, has that text, description, id or tag")
        if (view == null) click!!.action?.invoke()
        else generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.hasOnClickListeners() }?.performClick()
            ?: IntArray(2).also { view.getLocationInWindow(it) }.let { tapAtPx(it[0] + view.width / 2f, it[1] + view.height / 2f) }  // a text in Compose
    }

    /** Answers the open picker with a small solid image, as the system's picker hands back a file the user chose. */
    private fun pick(name: String) {
        val (from, request) = picker ?: fail("pick: the app opened no picker for a result")
        val f = File(app.cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3F6FB5.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        picker = null
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
    }

    private fun type(target: String, value: String) {
        fun field(v: View) = v is EditText && (idIs(v, target) || v.hint?.toString() == target)
        // The field that shows first (a quiz's next page holds a field of the same id beside it)
        val (view, setText) = find(target, SemanticsActions.SetText) { field(it) && it.hasArea() } ?: find(target, SemanticsActions.SetText, pick = ::field)
            ?: fail("type '$target': no EditText with that id or hint, and no Compose text field with that label, placeholder or tag")
        if (view is EditText) { view.requestFocus(); view.setText(value) } else setText!!.action?.invoke(AnnotatedString(value))
    }

    private fun describe(): String = buildString {
        for ((i, root) in roots().withIndex()) {
            if (i > 0) appendLine("  -- dialog")
            for (v in views(root)) {
                val id = idName(v)?.let { "#$it " } ?: ""
                val desc = v.contentDescription?.let { " desc=\"$it\"" } ?: ""
                when {
                    v is MathWidget -> appendLine("  MathWidget $id\"${v.text}\"")
                    v is EditText -> appendLine("  EditText ${id}hint=\"${v.hint ?: ""}\" text=\"${v.text}\"$desc")
                    v is TextView && (v is Button || v.text.isNotEmpty() || desc.isNotEmpty()) -> appendLine("  ${v.javaClass.simpleName} $id\"${v.text}\"$desc")
                    desc.isNotEmpty() -> appendLine("  ${v.javaClass.simpleName} $id$desc".trimEnd())
                }
            }
            for (n in composeNodes(root)) {
                val c = n.config
                val parts = listOfNotNull(
                    c.getOrNull(SemanticsProperties.Text)?.takeIf { it.isNotEmpty() }?.let { "text=" + it.joinToString("|") { t -> "\"${t.text}\"" } },
                    c.getOrNull(SemanticsProperties.EditableText)?.let { "editable=\"${it.text}\"" },
                    c.getOrNull(SemanticsProperties.ContentDescription)?.let { "desc=" + it.joinToString("|") { d -> "\"$d\"" } },
                    c.getOrNull(SemanticsProperties.TestTag)?.let { "tag=$it" },
                    "[click]".takeIf { n.upTo(SemanticsActions.OnClick) != null }, "[field]".takeIf { n.upTo(SemanticsActions.SetText) != null })
                if (parts.any { !it.startsWith("[") }) appendLine("  compose " + parts.joinToString(" "))
            }
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; appendLine("  toast \"$it\"") }
        messages.forEach { appendLine("  snackbar \"$it\"") }
        messages.clear()
    }

    private fun report(why: String) {
        val s = stack.lastOrNull() ?: return println("\n=== no activity left: the app has closed  ($why)")
        s.reported = true
        println("\n=== ${s.activity.javaClass.name}  ($why)\n" + describe() + "  png: " + png(s.activity.javaClass.simpleName))
    }

    /** Draws the current activity's window, then its dialogs and popups where they stand, into target/start/NN-NAME.png. */
    private fun png(name: String): String {
        val root = top.activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (r in listOf(root) + roots().drop(1)) {
            val at = IntArray(2).also { r.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); r.draw(canvas); canvas.restore()
        }
        val f = File(outDir, "%02d-%s.png".format(++shots, name.replace(Regex("[^A-Za-z0-9._-]"), "_")))
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f.path
    }

    private fun fail(message: String): Nothing {
        val on = stack.lastOrNull()?.activity?.javaClass?.name ?: "(no activity)"
        throw AssertionError("$message\nOn screen: $on\n" + runCatching { describe() }.getOrDefault(""))
    }
}
