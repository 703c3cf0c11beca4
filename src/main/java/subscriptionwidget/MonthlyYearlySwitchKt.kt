/*
 * Draws a centered row of the monthly label, the switch and the yearly label. The composable holds
 * no state of its own, so the switch only moves when the caller passes the new yearly value back
 * in.
 */
package subscriptionwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources2.StringIds

/** "Monthly [switch] Yearly": the switch is on for yearly; a toggle reports the new choice. */
@Composable
fun monthlyYearlySwitch(
    modifier: Modifier = Modifier,
    yearly: Boolean,
    onChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Bold marks the active plan, so exactly one of the two labels is bold: yearly false bolds
        // this one.
        Text(
            text = stringResource(StringIds.premiumMonthly),
            fontWeight = if (yearly) FontWeight.Normal else FontWeight.Bold,
        )
        // onChange receives the switch's new checked state, where true means yearly.
        Switch(checked = yearly, onCheckedChange = onChange)
        Text(
            text = stringResource(StringIds.premiumYearly),
            fontWeight = if (yearly) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
