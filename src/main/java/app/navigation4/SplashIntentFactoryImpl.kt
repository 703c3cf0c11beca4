/*
 * Implements SplashIntentFactory by delegating to SplashActivity's own createIntent helper for the
 * given context.
 */
package app.navigation4

import android.content.Context
import android.content.Intent
import com.prirevel.app.splash.splash.SplashActivity

class SplashIntentFactoryImpl : SplashIntentFactory {
    override fun createIntent(context: Context): Intent {
        return SplashActivity.createIntent(context)
    }
}
