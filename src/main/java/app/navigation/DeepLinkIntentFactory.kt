/*
 * Declares how a URL string is turned into an Intent for a given context.
 */
package app.navigation

import android.content.Context
import android.content.Intent

interface DeepLinkIntentFactory {
  fun createIntent(context: Context, url: String): Intent
}
