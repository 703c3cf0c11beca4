/*
 * Draws a PIN or one-time-code entry as a row of bordered cells, all fed by one hidden, zero-sized
 * TextField. PinInput does not hold the text: the hidden field passes each edit to the caller
 * through onValueChanged, and OtpCell draws each cell from the character at its index. The cell at
 * index value.length is the focused one and shows a blinking cursor. Tapping or focusing any cell
 * sends focus back to the hidden field and opens the keyboard.
 */
package app.ui.otp

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.resources2.accent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OtpCell(modifier: Modifier,
            character: Char?,
            isFocused: Boolean = false,
            text: String?) {
    // Holds the cursor glyph. Each change restarts the LaunchedEffect below, which flips the glyph
    // again after the delay, so the blinking continues while the cell stays focused.
    val (textFieldState, setTextFieldState) = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Blinking cursor: the focused cell toggles between "|" and "" every 350 ms
    LaunchedEffect(textFieldState, isFocused) {
        if (isFocused) {
            val value = textFieldState
            scope.launch {
                delay(350)
                setTextFieldState(
                    if (value.isEmpty()) {
                        "|"
                    } else {
                        ""
                    }
                )
            }
        }
    }

    // An entered character is shown as [text] when both are non-blank
    val ch = character?.toString()
    // Example: with placeholder "•", an unfocused cell holding '3' shows "•", and with a null
    // placeholder it shows "3". An empty cell shows "". The focused cell shows only the cursor
    // state.
    val v =
        if (isFocused) textFieldState
        else if(text == null || text.isBlank() || ch == null || ch.isBlank()) ch.orEmpty() else text

    Box(
        modifier = modifier,
    ) {

        Text(
            text = v,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.body2,
        )

    }
}

@Composable
fun PinInput(modifier: Modifier = Modifier,
             fieldModifier: Modifier = Modifier,
             pinLength: Int = 5,
             value: String = "",
             readOnly: Boolean = false,
             placeholder: String? = null,
             onValueChanged: (String) -> Unit) {

    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Zero-sized field that receives the keyboard input for all cells
    TextField(
        value = value,
        onValueChange = {
            if (it.length <= pinLength) {
                // Edits that would make the text longer than pinLength are ignored and never reach
                // the caller.
                onValueChanged(it)
                // Check if user has entered all the pins
                if (it.length >= pinLength) {
                    // With pinLength 5, the fifth character hides the keyboard.
                    keyboardController?.hide()
                }
            }
        },
        modifier = Modifier
            .size(0.dp)
            .focusRequester(focusRequester),
        readOnly = readOnly,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Only the outer ends are rounded, so the row reads as one strip. When pinLength is 1, the
        // first branch matches, and only the start side is rounded.
        for (i in 0 until pinLength) {
            val cs =
                when (i) {
                    0 -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    pinLength - 1 -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                    else -> RoundedCornerShape(0.dp)
                }
            // Cells below value.length get the accent border and the rest get a faint onSurface
            // border, animated as digits change. For example, value "12" colours cells 0 and 1.
            @Suppress("NAME_SHADOWING")
            val modifier = fieldModifier
                .weight(1f)
                .sizeIn(minWidth = 45.dp, minHeight = 45.dp)
                .border(
                    width = 1.dp,
                    color = animateColorAsState(
                        targetValue = if (value.length <= i) MaterialTheme.colors.onSurface
                            .copy(alpha = 0.12f) else MaterialTheme.colors.accent,
                        label = ""
                    ).value,
                    shape = cs
                ).onFocusChanged { _ -> focusRequester.requestFocus() }
                .clickable { focusRequester.requestFocus(); keyboardController?.show() }

            // Once value.length reaches pinLength, no cell is focused, so no cursor blinks.
            OtpCell(
                modifier = modifier,
                character = value.getOrNull(i),
                isFocused = value.length == i,
                text = placeholder
            )
        }
    }
}
