/*
 * Holds ready-made composable lambdas for the purchase class UI: a close icon, an empty slot and a
 * class card filled with fixed sample text.
 */
package app.purchase.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

/**
 * Because this is an object, each lambda is created once and shared by every caller.
 */
object PurchaseClassComposables {

    // Close icon
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.close),
            contentDescription = "close"
        )
    }

    // Empty / placeholder composable
    val emptyContent: @Composable () -> Unit = { }


    // Class card composable with sample values
    val classCardContent: @Composable () -> Unit = {
        purchaseClassScreen(
            title = "Class Title",
            schedule = "Tutor Name",
            price = "RM110",
            currency = "RM200"
        )
    }
}
