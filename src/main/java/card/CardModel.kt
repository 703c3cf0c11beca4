package card

/**
 * One tile of a card grid (the learn tray): what it shows (icon, label) and where a tap leads.
 * type is "native" (an in-app screen chosen by id), "link" (url in an external viewer) or anything
 * else (url in the in-app web page).
 */
data class CardModel(
    val id: String,
    val label: String,
    val icon: String,
    val url: String?,
    val type: String,
) {
    val iconUrl: String get() = icon
}
