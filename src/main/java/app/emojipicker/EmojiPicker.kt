/*
 * Wraps the AndroidX EmojiPickerView for Compose and shows it in a full-width dialog. The
 * AndroidView factory creates the view once and schedules a delayed coroutine that enables nested
 * scrolling on the view's inner list. The update step binds the pick listener so each picked emoji
 * reaches onPickedEmoji. EmojiPickerDialog puts a close icon above the picker, and the picker
 * fills the remaining height.
 */
package app.emojipicker

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.ViewCompat
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.AppSizes
import app.ui.widget.SpacerVertical
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.emoji2.emojipicker.EmojiViewItem

@Composable
fun EmojiPicker(
    modifier: Modifier = Modifier,
    onPickedEmoji: ((EmojiViewItem) -> Unit)
) {
    val scope = rememberCoroutineScope()
    // The factory runs once to create the view, while update runs after it and again on each
    // recomposition, so the listener always calls the current onPickedEmoji.
    AndroidView(factory = { context: Context ->
        createEmojiPickerView(
            scope,
            context
        )
    },
        modifier = modifier,
        update = { view: EmojiPickerView ->
            bindPickedListener(
                onPickedEmoji,
                view
            )
        })
}

/**
 * Returns the view at once, and the coroutine sets nested scrolling on its inner list only later,
 * after the view has been returned.
 */
private fun createEmojiPickerView(scope: CoroutineScope, context: Context): EmojiPickerView {
    return EmojiPickerView(context).apply {
        // After a short delay, enable nested scrolling on the picker's inner list
        scope.launch {
            // The inner list is looked up only after 1000 ms. This scope is cancelled when the
            // picker leaves composition, and if that happens first, the lookup never runs.
            // requireViewById throws if no descendant has the id emoji_picker_body.
            delay(1000)
            ViewCompat.requireViewById<RecyclerView>(this@apply, androidx.emoji2.emojipicker.R.id.emoji_picker_body).apply {
                // This lets the inner list take part in nested scrolling with scrollable parents.
                isNestedScrollingEnabled = true
            }
        }
    }
}

/**
 * Each call installs a listener that forwards the picked item to the given callback.
 */
private fun bindPickedListener(onPickedEmoji: ((EmojiViewItem) -> Unit), view: EmojiPickerView) {
    view.setOnEmojiPickedListener { dispatchPickedEmoji(onPickedEmoji, it) }
}

private fun dispatchPickedEmoji(onPickedEmoji: ((EmojiViewItem) -> Unit), it: EmojiViewItem) {
    onPickedEmoji(it)
}

@Composable
fun EmojiPickerDialog(
    onDismissRequest: () -> Unit,
    onPickedEmoji: ((EmojiViewItem) -> Unit),
) {
    // Setting usePlatformDefaultWidth to false lets the dialog content span the full window width
    // instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpacerVertical(AppSizes.size16)
                // Because padding comes after clickable, the start padding is also part of the
                // click target that calls onDismissRequest.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "close",
                    modifier = Modifier
                        .clickable(onClick = onDismissRequest)
                        .padding(start = AppSizes.size16)
                )
                SpacerVertical(AppSizes.size16)
                // fillMaxHeight with weight(1f) gives the picker the Column height that is left
                // after the spacers and the close icon.
                EmojiPicker(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    onPickedEmoji
                )
            }
        }
    }
}
