/*
 * Declares how list content is added: one keyed item, or count items whose key, content type and
 * content are computed from each index.
 */
package ui.lazy

import androidx.compose.runtime.Composable
import ui.lazy.d_2

interface LazyListScope {

    fun item(key: Any?, contentType: Any?, content: @Composable d_2.() -> Unit)

    fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: ((index: Int) -> Any?),
        itemContent: @Composable d_2.(index: Int) -> Unit
    )
}
