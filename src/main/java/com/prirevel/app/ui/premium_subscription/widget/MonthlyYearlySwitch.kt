/*
 * Wraps the Compose monthlyYearlySwitch in a classic view: yearly sets which option is shown, and
 * each change the switch reports goes to listener, with true meaning yearly.
 */
package com.prirevel.app.ui.premium_subscription.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.resources2.coreAppTheme
import subscriptionwidget.monthlyYearlySwitch

class MonthlyYearlySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var listener: (Boolean) -> Unit = {}
    /**
     * Compose state, so setting it from outside redraws the switch; a user toggle only calls
     * listener and does not change this value.
     */
    var yearly by mutableStateOf(false)

    @Composable
    override fun Content() {
        coreAppTheme {
            // Remembered per view instance, and the lambda reads listener each time it runs, so a
            // listener assigned later is still called.
            val onChangeListener = remember(this) {
                { isYearly: Boolean -> listener(isYearly) }
            }
            monthlyYearlySwitch(
                modifier = Modifier.fillMaxWidth(),
                yearly = yearly,
                onChange = onChangeListener
            )
        }
    }
}
