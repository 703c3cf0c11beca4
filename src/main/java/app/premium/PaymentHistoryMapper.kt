/*
 * Converts payment history models from the API into list item view models in one pass. Most fields
 * are copied directly, a few are renamed, and the download link is normalised.
 */
package app.premium

import javax.inject.Inject

import app.payment2.PaymentHistoryItemViewModel
import com.prirevel.app.model.payment.PaymentHistoryModel

/**
 * Maps domain/network models to presentation models
 */
class PaymentHistoryMapper @Inject constructor() {

  /**
   * Maps a list of PaymentHistoryModel to PaymentHistoryItemViewModel
   */
  fun mapToItems(models: List<PaymentHistoryModel>): List<PaymentHistoryItemViewModel> {
    // Keeps the list's order and size. An empty download string becomes null, so blank and missing
    // links look the same downstream.
    return models.map { model ->
      PaymentHistoryItemViewModel(
        title = model.itemName,
        purchaseDate = model.purchaseDate,
        startDate = model.startDate,
        endDate = model.endDate,
        paymentStatus = model.paymentStatus,
        cost = model.amount,
        status = model.status,
        currency = model.currency,
        paymentStatusColorHex = model.statusColor,
        downloadUrl = model.download?.takeIf { it.isNotEmpty() }
      )
    }.toList()
  }
}
