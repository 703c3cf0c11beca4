package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.subscription.SubscriptionStatus.Parent
import app.subscription.SubscriptionStatus.Student

/*
Content of the button shown when the subscription is not managed by a parent
 */
internal val lambda1: @Composable (RowScope.() -> Unit) = {
    Text(text = stringResource(StringIds.subscriptionActionLabel), color = Color.White)
}

/*
Sample student and parent states rendered one under the other
 */
internal val lambda2: @Composable (() -> Unit) = {
    Column {
        // Each subtype takes a different Header branch, so this column previews both layouts
        // together.
        SubscriptionOverview(
            Student("PREMIUM", true, "31 Des 2021", "Valid Until")
        )
        // Only the parent sample shows the account-count row under the title.
        SubscriptionOverview(
            Parent("PREMIUM", 2, "31 Des 2021", "Valid Until")
        )

    }

}
