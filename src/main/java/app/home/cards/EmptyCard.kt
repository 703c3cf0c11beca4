/*
 * A CardItem that carries no data; as a plain class, each instance equals only itself.
 */
package app.home.cards

class EmptyCard () : CardItem
