package core.ui.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.resources2.AppColors

/** Size of the core buttons: SMALL is 32dp tall with the small text, NORMAL 45dp. */
enum class MultipleCheckboxLambda { SMALL, NORMAL }

/**
 * Colours of a core button: the brush CoreButton paints behind its content, the content colour,
 * the border colour of the outlined buttons, and the disabled content colour.
 */
@Immutable
class CoreButtonColors(
    val brush: Brush,
    val contentColor: Color,
    val borderColor: Color,
    val disabledContentColor: Color,
) {
    /** The brush is painted by CoreButton itself, so the Material container stays transparent. */
    @Composable
    fun toButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = disabledContentColor,
    )

    @Composable
    fun toOutlinedButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = disabledContentColor,
    )
}

object CoreButtonDefaults {
    /** Filled button: the brand green gradient with white text. */
    @Composable
    fun buttonColors(): CoreButtonColors = CoreButtonColors(
        brush = Brush.horizontalGradient(listOf(AppColors.greenSecondary, AppColors.greenLight)),
        contentColor = AppColors.white,
        borderColor = AppColors.greenSecondary,
        disabledContentColor = AppColors.neutralGrey1,
    )

    /** Outlined button: no fill, green text and border. */
    @Composable
    fun outlinedButtonColors(): CoreButtonColors = CoreButtonColors(
        brush = Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent)),
        contentColor = AppColors.greenSecondary,
        borderColor = AppColors.greenSecondary,
        disabledContentColor = AppColors.neutralGrey1,
    )

    /** Same as outlinedButtonColors, for the screens that call it by this name. */
    @Composable
    fun outlinedColors(): CoreButtonColors = outlinedButtonColors()

    /** Filled button for destructive actions: red with white text. */
    @Composable
    fun dangerColors(): CoreButtonColors = CoreButtonColors(
        brush = Brush.horizontalGradient(listOf(Color(0xFFEA5455), Color(0xFFEA5455))),
        contentColor = AppColors.white,
        borderColor = Color(0xFFEA5455),
        disabledContentColor = AppColors.neutralGrey1,
    )
}
