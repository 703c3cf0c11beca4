/*
 * Declares how an Intent is built from a Context and PremiumArgs.
 */
package app.payment

import android.content.Context
import android.content.Intent

interface IntentFactory {
    fun createIntent(context: Context, premiumArgs: PremiumArgs): Intent
}
