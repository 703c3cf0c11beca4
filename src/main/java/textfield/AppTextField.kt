package textfield

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.prirevel.app.core.ui.widget.text_field.TextFieldType

/**
 * The app's outlined text field. Screens name the same inputs differently, so several parameters
 * are alternatives of one another:
 * - text / value (text wins), onTextChange / onValueChange (onTextChange wins);
 * - label / labelText / title, placeholder / placeHolder / hint / promptText (first non-null);
 * - type / fieldType / textFieldType / style / visualTransformation (the first non-null of the
 *   last four, else type) picks the keyboard, PASSWORD masking with a show/hide toggle and
 *   MULTILINE; NONE makes the field read-only;
 * - isMandatory / required / isRequired add " *" to the label.
 * errorText is shown whenever it is non-null; error only when isValid is false. Otherwise
 * helperText / supportingText is shown below. onClick makes the field a tap target that opens
 * something (a picker) instead of taking typed input. buttonText adds a text button at the end
 * that runs onButtonClick (or onDone); it is enabled by enableLeadingIconButton and drawn in the
 * primary color while isValueChanged. The first icon of errorIcon (while in error), trailingIcon,
 * endIcon, rightIcon is drawn at the end; hasInput outlines a filled, valid field in the primary
 * color.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    text: String? = null,
    onTextChange: ((String) -> Unit)? = null,
    label: String? = null,
    labelText: String? = null,
    title: String? = null,
    placeholder: String? = null,
    placeHolder: String? = null,
    hint: String? = null,
    promptText: String? = null,
    type: TextFieldType = TextFieldType.TEXT,
    fieldType: TextFieldType? = null,
    textFieldType: TextFieldType? = null,
    style: TextFieldType? = null,
    visualTransformation: TextFieldType? = null,
    errorText: String? = null,
    error: String? = null,
    isValid: Boolean = true,
    helperText: String? = null,
    supportingText: String? = null,
    isMandatory: Boolean = false,
    required: Boolean = false,
    isRequired: Boolean = false,
    singleLine: Boolean = false,
    minLines: Int = 1,
    readOnly: Boolean = false,
    isTapEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    leadingIcon: Drawable? = null,
    trailingIcon: Drawable? = null,
    endIcon: Drawable? = null,
    rightIcon: Drawable? = null,
    errorIcon: Drawable? = null,
    hasInput: Boolean = false,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    enableLeadingIconButton: Boolean = true,
    isValueChanged: Boolean = true,
) {
    val kind = fieldType ?: textFieldType ?: style ?: visualTransformation ?: type
    val isPassword = kind == TextFieldType.PASSWORD
    var passwordHidden by remember { mutableStateOf(true) }
    val errorMessage = errorText ?: error.takeIf { !isValid }
    val isError = errorMessage != null
    val mandatory = isMandatory || required || isRequired
    val labelValue = (label ?: labelText ?: title)?.let { if (mandatory) "$it *" else it }
    val placeholderValue = placeholder ?: placeHolder ?: hint ?: promptText
    val supporting = errorMessage ?: helperText ?: supportingText
    val multiline = kind == TextFieldType.MULTILINE
    val endDrawable = (if (isError) errorIcon else null) ?: trailingIcon ?: endIcon ?: rightIcon

    // A tap target reports releases to onClick; the field itself then takes no typed input.
    val interactionSource = remember { MutableInteractionSource() }
    if (onClick != null) {
        LaunchedEffect(interactionSource, onClick) {
            interactionSource.interactions.collect { if (it is PressInteraction.Release) onClick() }
        }
    }

    val highlight = hasInput && !isError
    val primary = MaterialTheme.colorScheme.primary
    OutlinedTextField(
        value = text ?: value,
        onValueChange = onTextChange ?: onValueChange,
        modifier = modifier,
        readOnly = readOnly || onClick != null || !isTapEnabled || kind == TextFieldType.NONE,
        label = labelValue?.let { { Text(it) } },
        placeholder = placeholderValue?.let { { Text(it) } },
        leadingIcon = leadingIcon?.let { { DrawableIcon(it) } },
        trailingIcon = when {
            buttonText != null -> {
                {
                    TextButton(
                        onClick = onButtonClick ?: onDone ?: {},
                        enabled = enableLeadingIconButton,
                    ) {
                        Text(buttonText, color = if (isValueChanged) primary else Color.Unspecified)
                    }
                }
            }
            isPassword -> {
                {
                    IconButton(onClick = { passwordHidden = !passwordHidden }) {
                        Icon(
                            if (passwordHidden) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = if (passwordHidden) "Show password" else "Hide password",
                        )
                    }
                }
            }
            endDrawable != null -> { { DrawableIcon(endDrawable) } }
            else -> null
        },
        supportingText = supporting?.let { { Text(it) } },
        isError = isError,
        visualTransformation = if (isPassword && passwordHidden) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = when (kind) {
                TextFieldType.PHONE -> KeyboardType.Phone
                TextFieldType.PASSWORD -> KeyboardType.Password
                TextFieldType.NUMBER -> KeyboardType.Number
                TextFieldType.NUMBER_WITH_NEGATIVE_AND_DECIMAL -> KeyboardType.Decimal
                TextFieldType.EMAIL -> KeyboardType.Email
                else -> KeyboardType.Text
            },
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Default,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
        singleLine = singleLine && !multiline,
        minLines = if (multiline) maxOf(minLines, 4) else minLines,
        interactionSource = interactionSource,
        colors = if (highlight) {
            OutlinedTextFieldDefaults.colors(unfocusedBorderColor = primary, focusedBorderColor = primary)
        } else {
            OutlinedTextFieldDefaults.colors()
        },
    )
}

@Composable
private fun DrawableIcon(drawable: Drawable) {
    val bitmap = remember(drawable) {
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 48
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 48
        drawable.toBitmap(w, h).asImageBitmap()
    }
    Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.size(24.dp))
}
