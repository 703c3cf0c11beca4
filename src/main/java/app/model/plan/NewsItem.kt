/*
 * Wraps one CardItem so that a news card can sit in a FeedItem list.
 */
package app.model.plan

import app.home.cards.CardItem

class NewsItem(val news: CardItem):FeedItem
