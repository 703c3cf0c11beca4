/*
 * Immutable display data for one premium plan card. Nested types describe its optional featured
 * badge and each benefit line, whose color may be absent.
 */
package app.premium2

data class PremiumPlanV2ViewModel(
    val image: String,
    val price: String,
    val currency: String,
    val priceTime: String,
    val benefit: List<Benefit>,
    val featuredBadge: FeaturedBadge?,
    val isMostPopular: Boolean,
) {
    data class FeaturedBadge(
        val title: String,
        val note: String?,
    )

    data class Benefit(
        val label: String,
        val color: Int?,
    )
}
