/*
 * Wraps the Material 3 Button in three variants whose size value picks the minimum width, the
 * shape and the text style. CoreButton paints its own background and border through the modifier:
 * a brush when enabled, the disabled colour otherwise. CoreOutlinedButton leaves the background to
 * the mapped colours and passes its border to Button. CoreTextButton is CoreOutlinedButton with no
 * border and Material's text-button padding. Both base variants drop the minimum touch-target size
 * and pass the Material 3 content colour and text style down to Material 2 content.
 */
package core.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.LocalContentColor as MaterialLocalContentColor
import androidx.compose.material.ProvideTextStyle as MaterialProvideTextStyle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.appColors
import app.theme2.appTypography

@Composable
fun CoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: CoreButtonColors = CoreButtonDefaults.buttonColors(),
    size: MultipleCheckboxLambda = MultipleCheckboxLambda.NORMAL,
    shape: Shape = getShape(size),
    contentPadding: PaddingValues = getPaddingValues(),
    content: @Composable RowScope.() -> Unit
) {
    // SMALL gives 32dp and anything else 45dp. It is applied only as a minimum width below, so
    // height comes from padding and content.
    val minHeight = getMinHeight(size)
    // The caller's modifier comes first, so any padding or size it sets wraps the painted
    // background. A disabled button swaps the brush for a flat disabled colour in the same shape.
    val updatedModifier =
        if (enabled) {
            Modifier
                .then(modifier)
                .background(colors.brush, shape)
                .defaultMinSize(minWidth = minHeight)
        } else {
            Modifier
                .then(modifier)
                .background(appColors().disabled, shape)
                .defaultMinSize(minWidth = minHeight)
        }
    // With the minimum interactive size set to 0dp, Material does not pad a SMALL button up to its
    // default touch target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        Button(
            onClick = onClick,
            // The border is drawn through the modifier, the button itself gets none
            modifier = updatedModifier.then(
                if (border != null) Modifier.border(border, shape) else Modifier
            ),
            enabled = enabled,
            shape = shape,
            colors = colors.toButtonColors(),
            elevation = elevation,
            border = null,
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            // Looked up inside the content lambda, so the Material 3 and Material 2 text styles
            // below match the size.
            val typography = getTypography(size)
            // Material 2 content under the button follows the Material 3 content color and text style
            CompositionLocalProvider(MaterialLocalContentColor provides LocalContentColor.current) {
                ProvideTextStyle(typography) {
                    // Both text styles are set, so a Material 2 or a Material 3 Text inside the
                    // button picks up the same typography.
                    MaterialProvideTextStyle(typography) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Without a border argument, the border takes the width of Material's outlined button border and
 * is coloured with colors.borderColor when enabled or the disabled colour when not. Passing null
 * removes it.
 */
@Composable
fun CoreOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    colors: CoreButtonColors = CoreButtonDefaults.outlinedButtonColors(),
    border: BorderStroke? =
        BorderStroke(
            ButtonDefaults.outlinedButtonBorder.width,
            if (enabled) colors.borderColor else appColors().disabled
        ),
    contentPadding: PaddingValues = getPaddingValues(),
    size: MultipleCheckboxLambda = MultipleCheckboxLambda.NORMAL,
    shape: Shape = getShape(size),
    content: @Composable RowScope.() -> Unit
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        // Unlike CoreButton, no background is added to the modifier. Fill and content colours come
        // from toOutlinedButtonColors, and Button draws the border itself.
        Button(
            onClick = onClick,
            modifier =
                modifier.defaultMinSize(
                    minWidth = getMinHeight(size)
                ),
            enabled = enabled,
            shape = shape,
            colors = colors.toOutlinedButtonColors(),
            elevation = elevation,
            border = border,
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            // As in CoreButton, the size picks which app typography the content sees.
            val typography = getTypography(size)
            // Material 2 content under the button follows the Material 3 content color and text style
            CompositionLocalProvider(MaterialLocalContentColor provides LocalContentColor.current) {
                ProvideTextStyle(typography) {
                    MaterialProvideTextStyle(typography) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Delegates to CoreOutlinedButton with border forced to null and, by default, the outlined colours
 * and ButtonDefaults.TextButtonContentPadding.
 */
@Composable
fun CoreTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    size: MultipleCheckboxLambda = MultipleCheckboxLambda.NORMAL,
    shape: Shape = getShape(size),
    colors: CoreButtonColors = CoreButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    CoreOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        colors = colors,
        border = null,
        contentPadding = contentPadding,
        size = size,
        shape = shape,
        content = content
    )
}

/**
 * For example, SMALL gives a 32dp minimum width and NORMAL gives 45dp.
 */
@Composable
private fun getMinHeight(size: MultipleCheckboxLambda): Dp =
    if (size == MultipleCheckboxLambda.SMALL) {
        32.dp
    } else {
        45.dp
    }

/**
 * CoreButton and CoreOutlinedButton use this by default: 10dp on the sides and 5dp above and
 * below.
 */
@Composable
private fun getPaddingValues(): PaddingValues = PaddingValues(horizontal = 10.dp, vertical = 5.dp)

/**
 * The when has no else branch, so it must cover every value of the size type. A new value needs a
 * branch here, or this stops compiling.
 */
@Composable
private fun getShape(size: MultipleCheckboxLambda): Shape =
    when (size) {
        MultipleCheckboxLambda.SMALL -> MaterialTheme.shapes.small
        MultipleCheckboxLambda.NORMAL -> MaterialTheme.shapes.medium
    }

/**
 * SMALL uses the app's buttonSmall style. Every other size falls to the regular button style.
 */
@Composable
private fun getTypography(size: MultipleCheckboxLambda): TextStyle =
    if (size == MultipleCheckboxLambda.SMALL) {
        appTypography().buttonSmall
    } else {
        appTypography().button
    }
