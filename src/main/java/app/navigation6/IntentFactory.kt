package app.navigation6

import android.content.Context
import android.content.Intent

/**
 * Builds an Android Intent that opens the destination described by route parameters.
 */
interface IntentFactory {
    fun createIntent(context: Context, params: RouteParams): Intent
}
