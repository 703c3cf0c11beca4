/*
 * Holds one premium plan option for the payment screen and turns its prices into display text;
 * getFormattedPrice goes through getTierPrice, so the shown price depends on activeOrPremiumQty.
 */
package app.premium3

import app.consultant.BillingPeriod

data class PremiumPlanPaymentViewModel(val id: Int,
                              val serial: String,
                              val subscriptionType: Int,
                              val title: String,
                              val currency: String,
                              val description: String,
                              val duration: BillingPeriod,
                              val price: Double,
                              val priceStriketrough: Double?,
                              val priceTier: List<PriceTier>,
                              val paymentType: String,
                              val isChecked: Boolean,
                              val isPremiumLite: Boolean,
                              val activeOrPremiumQty: Int? = null) {

    class PriceTier(val minQty: Int,
                    val price: Double)

    // Price of the last tier whose minimum quantity is reached, otherwise the base price.
    fun getTierPrice(): Double {
        var tierPrice = this.price
        priceTier.forEach {
            // A null quantity counts as -1; with tiers (5, 9.0) then (10, 7.0) and quantity 12,
            // both match and 7.0 wins, because list order decides, not minQty.
            if ((this.activeOrPremiumQty ?: -1) >= it.minQty) {
                tierPrice = it.price
            }
        }
        return tierPrice
    }

    /**
     * toInt truncates, so 9.99 shows as the currency followed by 9.
     */
    fun getFormattedPrice() = "$currency${getTierPrice().toInt()}"

    fun getFormattedStrikethroughPrice() = "$currency${priceStriketrough?.toInt()}"
}
