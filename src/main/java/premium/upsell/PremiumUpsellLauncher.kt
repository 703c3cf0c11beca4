/*
 * Opens the premium screen through the IntentFactory of the registered provider. launch starts it
 * at once with default PremiumArgs, and buildIntent returns the intent with the given flags so the
 * caller can start it.
 */
package premium.upsell

import android.content.Context
import android.content.Intent
import app.launcher.Launcher
import app.payment.PremiumArgs

object PremiumUpsellLauncher : Launcher {
    override fun launch(context: Context) {
        context.startActivity(
            PremiumLauncherLocator.provider.launcherParams.createIntent(
                context,
                PremiumArgs()
            )
        )
    }

    /**
     * The three flags are passed to PremiumArgs in this order, each false by default.
     */
    fun buildIntent(context: Context, isHavePaymentActive: Boolean=false ,isHistoryEmpty: Boolean = false, callFromMenuFragment: Boolean = false

    ): Intent {
        return PremiumLauncherLocator.provider.launcherParams.createIntent(
            context,
            premiumArgs= PremiumArgs(isHavePaymentActive ,isHistoryEmpty, callFromMenuFragment))
    }
}
