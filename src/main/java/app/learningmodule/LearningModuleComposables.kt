/*
 * Provides two reusable composable lambdas: one shows the learning module label as text, the other
 * adds standard vertical spacing inside a lazy list item.
 */
package app.learningmodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.AppSizes
import app.resources2.StringIds
import app.ui.widget.SpacerVertical

internal object LearningModuleComposables {
  val iconLambda: @Composable () -> Unit = {
    Text(stringResource(StringIds.learningModuleLabel))
  }

  val itemLambda: @Composable LazyItemScope.() -> Unit = {
    SpacerVertical(AppSizes.spacing)
  }
}
