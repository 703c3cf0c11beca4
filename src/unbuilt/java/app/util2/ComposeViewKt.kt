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
        ViewCompositionStrategy.c_2
            .b)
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
        ViewCompositionStrategy.c_2
            .b)
    composeView.setContent { content() }
    return composeView
}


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
        ViewCompositionStrategy.c_2
            .b)
    subCompose.setContent { content() }
    setContentViewWithView(subCompose)
    return subCompose
}
