package app.bundle.model

import app.consultant.BillingPeriod
import java.text.DecimalFormat

/**
 * One selectable payment package of the premium plan screen (a radio card): its bundle (serial),
 * price per billing period, the struck-through old price and the price tiers by number of
 * accounts.
 */
class RadioItemViewModel(
    val id: Int,
    val serial: String,
    val subscriptionId: Int,
    val title: String,
    val currencySymbol: String,
    val description: String,
    val billingPeriod: BillingPeriod,
    val amount: Double,
    val amountStrikethrough: Double?,
    val amountTiers: List<AmountTier>,
    val payment: String,
    var isSelected: Boolean,
    val isLite: Boolean,
) {
    /** The price per account from tier accounts upward. */
    class AmountTier(val tier: Int, val amount: Double)

    val subtitle: String get() = description

    val finalPrice: String get() = formatPrice(amount)

    val oldPriceAmount: Double? get() = amountStrikethrough

    val oldPrice: String get() = amountStrikethrough?.let(::formatPrice) ?: ""

    /** The ASTERS bundle shows its own duration label. */
    val isASTERS: Boolean get() = serial.equals("asters", ignoreCase = true)

    /** The price of one account; the screen multiplies it by the number of selected accounts. */
    val fraction: Double get() = amount

    fun isChecked(): Boolean = isSelected

    fun id(): Int = id

    private fun formatPrice(value: Double): String = currencySymbol + DecimalFormat("#,##0.##").format(value)
}
