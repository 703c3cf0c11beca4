/*
 * Holds ready-made composable content blocks as fields of a singleton object, each exposed with
 * @JvmField so Java code reads it as a plain static field. One block draws a semibold text label
 * from a string resource, colored by outlinedButtonTextColor applied to the current Material
 * colors. Eleven others each pass a different ViewIds entry to MenuItemIcon, and the last two draw
 * nothing.
 */
package app.ui.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.resources2.StringIds
import resources2.outlinedButtonTextColor
import app.res2.ViewIds

@Suppress("FunctionName")
object MenuComposables {
    /**
     * lambda1 is the only slot with a receiver, so it can only be invoked inside a RowScope.
     */
    @kotlin.jvm.JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.menuButtonLabel),
            color = outlinedButtonTextColor(MaterialTheme.colors),
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Lambdas 2 to 12 differ only in the ViewIds entry they pass, and the number in the name maps
     * in order to the first through eleventh menu icon.
     */
    @kotlin.jvm.JvmField
    val lambda2: @Composable () -> Unit = { MenuItemIcon(ViewIds.firstMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda3: @Composable () -> Unit = { MenuItemIcon(ViewIds.secondMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda4: @Composable () -> Unit = { MenuItemIcon(ViewIds.thirdMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda5: @Composable () -> Unit = { MenuItemIcon(ViewIds.fourthMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda6: @Composable () -> Unit = { MenuItemIcon(ViewIds.fifthMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda7: @Composable () -> Unit = { MenuItemIcon(ViewIds.sixthMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda8: @Composable () -> Unit = { MenuItemIcon(ViewIds.seventhMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda9: @Composable () -> Unit = { MenuItemIcon(ViewIds.eighthMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda10: @Composable () -> Unit = { MenuItemIcon(ViewIds.ninthMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda11: @Composable () -> Unit = { MenuItemIcon(ViewIds.tenthMenuIcon) }

    @kotlin.jvm.JvmField
    val lambda12: @Composable () -> Unit = { MenuItemIcon(ViewIds.eleventhMenuIcon) }

    /**
     * Lambdas 13 and 14 emit no UI at all, so they fit any slot that takes a () -> Unit composable
     * but should stay empty.
     */
    @kotlin.jvm.JvmField
    val lambda13: @Composable () -> Unit = {}

    @kotlin.jvm.JvmField
    val lambda14: @Composable () -> Unit = {}
}
