/*
 * Styles content with three nested layers: a Material 2 theme, a Material 3 theme inside it, and
 * innermost a provider for the PDS colors and typography. A single darkTheme flag, which defaults
 * to the system setting, picks the light or dark variant in every layer, so the layers agree on
 * the mode.
 */
package app.resources2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.font.FontWeight
import app.theme2.LocalColors
import app.theme2.LocalTypography
import app.theme2.Typography
import app.theme2.darkPdsColors
import app.theme2.getDarkScheme
import app.theme2.getLightScheme
import app.theme2.lightPdsColors

@Composable
fun CoreAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val materialColors = when {
        darkTheme -> darkMaterialColors
        else -> lightMaterialColors
    }
    val schemeColor = when {
        darkTheme -> getDarkScheme()
        else -> getLightScheme()
    }

    // Material theme wraps the Material3 theme so both sets of components are styled
    androidx.compose.material.MaterialTheme(
        colors = materialColors,
        typography = typography,
        shapes = materialShapes()
    ) {
        // The nesting order matters: PDSTheme reads MaterialTheme.typography and colorScheme, and
        // these resolve to textStyles and schemeColor because PDSTheme sits inside this Material 3
        // theme.
        MaterialTheme(
            colorScheme = schemeColor,
            shapes = appShapes(),
            typography = textStyles,
            content = {
                PDSTheme(darkTheme) {
                    content.invoke()
                }
            }
        )
    }
}

@Composable
private fun PDSTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // -- variables --
    val scheme = when {
        // The LocalContentColor below is the Material 2 local, so Material 2 text and icons
        // default to the Material 3 onSurfaceVariant.
        darkTheme -> darkPdsColors
        else -> lightPdsColors
    }

    // -- provider scope --
    CompositionLocalProvider(
        LocalColors provides scheme,
        LocalTypography provides Typography(
            base = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Normal)
        ),
        LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant,
    ) { content.invoke() }
}
