package discussion

import Ic.ItemMapper

/** What the discussion screens ask the app for: how to open a discussion and how to map its items. */
interface DiscussionDependencies {
    fun navigatorService(): DiscussionIntentProvider
    fun bridge(): ItemMapper
}
