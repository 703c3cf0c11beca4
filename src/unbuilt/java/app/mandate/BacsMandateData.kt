/*
 * Holds the name, email, account number and sort code for a BACS mandate, built from a saved
 * payment method. The bank details, name and email are read through r_2, and the account number
 * and sort code come from the bank details object.
 */
package app.mandate

import selection.PaymentSelection
import com.stripe.android.model.r_2

data class BacsMandateData(
    val name: String,
    val email: String,
    val accountNumber: String,
    val sortCode: String
) {
    companion object {
        fun fromPaymentSelection(paymentSelection: PaymentSelection.Existing.Saved): BacsMandateData? {
            val savedPaymentMethod = paymentSelection.paymentMethod
            val bankAccountDetails = r_2.i(savedPaymentMethod)
            val name = r_2.r(savedPaymentMethod)
            val email = r_2.q(savedPaymentMethod)

            // If any of the three values is null, the result is null, so callers must handle the
            // case where there is no mandate data.
            if (bankAccountDetails != null && name != null && email != null) {
                return BacsMandateData(
                    name = name,
                    email = email,
                    accountNumber = bankAccountDetails.a(),
                    sortCode = bankAccountDetails.b()
                )
            }
            return null
        }
    }
}
