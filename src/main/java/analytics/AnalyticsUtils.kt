package analytics

import javax.inject.Inject

/**
 * Injected into the login presenter, which calls none of its members yet.
 */
class AnalyticsUtils @Inject constructor()
