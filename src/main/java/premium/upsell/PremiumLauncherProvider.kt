/*
 * Supplies the IntentFactory used to build premium upsell intents.
 */
package premium.upsell

import app.payment.IntentFactory

interface PremiumLauncherProvider {
    val launcherParams: IntentFactory
}
