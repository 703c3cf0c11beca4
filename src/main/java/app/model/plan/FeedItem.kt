/*
 * Marker interface shared by the plan feed's row types; it declares no members.
 */
package app.model.plan

interface FeedItem {
}
