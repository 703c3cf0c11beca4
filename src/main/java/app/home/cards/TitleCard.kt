/*
 * A CardItem with one title, which is empty when none is given.
 */
package app.home.cards

class TitleCard (
    val title: String = ""
) : CardItem
