package app.home.cards

/**
 * Marker for the cards of the home quiz feed, so titles, news, assignments, progress and rank
 * cards share one adapter list.
 */
interface CardItem
