/*
 * A CardItem pairing an integer rank with a name.
 */
package app.home.cards

class RankedItem (
    val rank: Int,
    val name: String,
) : CardItem
