package app.premium2

/**
 * One premium plan card of the plan screen: its banner image, price per period, benefits and the
 * optional featured badge.
 */
data class PremiumPlan(
    val image: String,
    val price: String,
    val currency: String,
    val priceTime: String,
    val benefits: List<Benefit>,
    val badge: FeaturedBadge?,
    val isMostPopular: Boolean,
) {
    /** A benefit line; color is an ARGB int. */
    data class Benefit(val label: String, val color: Int)

    data class FeaturedBadge(val title: String, val note: String)
}
