/*
 * Wraps BasicTextField in a decoration row so that icons and a placeholder sit around the editable
 * text, with no outline or label. The caller owns the value and receives every edit through
 * onValueChange.
 */
package textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Single-line text field without outline: the optional [prefixIcon], the text (or [placeholder]
 * while the value is empty) and the optional [suffixIcon] in one row, inset by [contentPadding].
 */
@Composable
fun CoreTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: @Composable () -> Unit = {},
    prefixIcon: @Composable () -> Unit = {},
    suffixIcon: @Composable () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(),
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                prefixIcon()
                // The weight gives the text all the width left between the two icons, so the icons
                // keep their own size at the row's ends.
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder is drawn under the inner field in the same box, so it shows
                    // only while value is empty and the cursor still appears over it.
                    if (value.isEmpty()) placeholder()
                    innerTextField()
                }
                suffixIcon()
            }
        },
    )
}
