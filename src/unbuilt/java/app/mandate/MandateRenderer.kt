/*
 * A single-method interface that renders mandate data with an appearance that may be null.
 */
package app.mandate

import paymentsheet.PaymentSheetAppearance

fun interface MandateRenderer {
    fun render(
        data: BacsMandateData,
        appearance: PaymentSheetAppearance?
    )
}
