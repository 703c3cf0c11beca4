/*
 * Holds two reusable composable lambdas: a fixed button label for registering a new child's
 * account, and a title slot that calls Screen().
 */
package app.onboarding.selectchild

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object SelectChildComposables {

    val buttonContent : @Composable (RowScope.() -> Unit) = {
        Text("Register new child's account")
    }
    val titleContent : @Composable () -> Unit = {
        Screen()
    }
}
