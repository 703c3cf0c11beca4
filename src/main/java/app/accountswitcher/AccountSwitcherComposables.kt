/*
 * Holds composable lambdas that nest an empty body inside a Surface, and that Surface inside
 * coreAppTheme.
 */
package app.accountswitcher

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.resources2.coreAppTheme

internal object AccountSwitcherComposables {
    /**
     * Empty content that lambda2 and lambda3 wrap in turn.
     */
    var lambda1: @Composable () -> Unit = {
    }

    var lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }

    var lambda3: @Composable () -> Unit = {
        coreAppTheme(content = lambda2)
    }
}
