/*
 * Hosts a Compose plan screen inside a view: callers set items and initialPage, and Content
 * renders them with renderPremiumSubscriptionPlan inside coreAppTheme.
 */
package com.prirevel.app.ui.premium_subscription.plan_v2

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.BaseComposeView
import app.resources2.coreAppTheme
import app.premium2.PremiumPlan
import app.premium2.renderPremiumSubscriptionPlan

class PremiumSubscriptionPlanV2View(
    context: Context,
    attrs: AttributeSet?,
) : BaseComposeView(context, attrs) {

    /**
     * Held in Compose state, so assigning a new list or page recomposes Content with the new
     * values.
     */
    var items by mutableStateOf(emptyList<PremiumPlan>())
    var initialPage by mutableStateOf(0)

    @Composable
    override fun Content() {
        coreAppTheme {
            renderPremiumSubscriptionPlan(
                items,
                initialPage
            )
        }
    }
}
