package app.ui.menu

import androidx.compose.runtime.Composable
import A1.D_2
import app.resources2.StringIds
import resources2.outlinedButtonTextColor
import c0.c0_2
import app.res2.ViewIds
import r0.n1_2
import r0.q0_2
import r1.k_2

/**
 * Each JvmField holds one lambda created when the object initializes, so every caller receives the
 * same instance.
 */
@Suppress("FunctionName")
object MenuComposables {
    /**
     * lambda1 is the only slot with a receiver, so it can only be invoked inside a c0_2 scope.
     */
    @kotlin.jvm.JvmField
    val lambda1: @Composable c0_2.() -> Unit = {
        n1_2.b(
            text = k_2.b(StringIds.menuButtonLabel),
            color = outlinedButtonTextColor(q0_2.a.a),
            fontWeight = D_2.Y.f(),
        )
    }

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
     * lambda13 and lambda14 emit nothing; passing one leaves that slot empty.
     */
    @kotlin.jvm.JvmField
    val lambda13: @Composable () -> Unit = {}

    @kotlin.jvm.JvmField
    val lambda14: @Composable () -> Unit = {}
}
