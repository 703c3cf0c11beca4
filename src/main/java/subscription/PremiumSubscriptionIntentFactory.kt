package subscription

import android.content.Context
import android.content.Intent
import app.payment.IntentFactory
import app.payment.PremiumArgs
import com.prirevel.app.ui.premium_subscription.PremiumSubscriptionActivity

/**
 * Implements IntentFactory by delegating to PremiumSubscriptionActivity.createIntent. Callers get
 * an intent for the premium subscription screen that carries the given arguments.
 */
class PremiumSubscriptionIntentFactory : IntentFactory {
    override fun createIntent(
        context: Context,
        param: PremiumArgs,
    ): Intent = PremiumSubscriptionActivity.createIntent(context, param)
}
