/*
 * Immutable display data for one row of payment history, with value equality from the data class.
 */
package app.payment2

import java.util.Date

data class PaymentHistoryItemViewModel(
  val title: String,
  val purchaseDate: Date,
  val startDate: Date,
  val endDate: Date,
  val paymentStatus: String,
  val cost: Double,
  val status: Int,
  val currency: String,
  val paymentStatusColorHex: String,
  val downloadUrl: String?
) {
  /**
   * Only status 1 counts as completed; any other value, such as 0 or 2, yields true.
   */
  val isNotCompleted: Boolean
    get() = status != 1
}
