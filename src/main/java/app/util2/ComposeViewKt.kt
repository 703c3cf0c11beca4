package app.util2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.prirevel.app.core.architecture.CoreActivity

/**
 * Creates a ComposeView with properly configured composition strategy
 */
fun Context.createComposeContent(content: @Composable () -> Unit): ComposeView {
    // The view is returned unattached; its content composes once the caller adds it to a
    // hierarchy.
    val composeView = ComposeView(this)
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent { content() }
    return composeView
}

/**
 * Creates a ComposeView with properly configured composition strategy
 */
fun Fragment.createComposeContent(content: @Composable () -> Unit): ComposeView {
    // requireContext throws IllegalStateException when the fragment is not attached, so call this
    // only while it is attached.
    val ctx = requireContext()
    val composeView = ComposeView(ctx)
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent { content() }
    return composeView
}


/**
 * [createComposeContent] for a fragment's view, as the fragments call it (optionally with the
 * fragment passed again).
 */
fun Fragment.createFragmentComposeView(fragment: Fragment = this, content: @Composable () -> Unit): ComposeView =
    fragment.createComposeContent(content)

/**
 * Assigns [content] to the view hierarchy, setting the created [ComposeView] as the content view.
 *
 * @param content The content to be assigned to the view tree, generally a Jetpack Compose
 * block.
 */
fun CoreActivity<*, *>.setContentViewWithCompose(content: @Composable () -> Unit): ComposeView {
    // This uses the same setup as createComposeContent, and setContentViewWithView also makes the
    // view the activity's content view.
    val subCompose = ComposeView(this)
    subCompose.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    subCompose.setContent { content() }
    setContentViewWithView(subCompose)
    return subCompose
}

/**
 * [setContentViewWithCompose] as some screens call it, with the activity passed again.
 */
fun CoreActivity<*, *>.setContentViewWithCompose(activity: CoreActivity<*, *>, content: @Composable () -> Unit): ComposeView =
    activity.setContentViewWithCompose(content)
