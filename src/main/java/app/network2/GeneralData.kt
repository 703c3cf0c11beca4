package app.network2

/**
 * A snapshot of the app-wide switches GeneralRepository stores, read once by a screen that renders
 * from them.
 */
data class GeneralData(
    val isPremiumEntryPointEnabled: Boolean,
    val isCommentEnabled: Boolean,
    val isSubscriptionFormEnabled: Boolean,
)
