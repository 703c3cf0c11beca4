package app.navigation4

import android.content.Context
import android.content.Intent

/**
* Responsible for creating Intents to navigate to the Splash screen.
* */

interface SplashIntentFactory {
    /**
     * Lets callers reach the splash screen without depending on SplashActivity.
     */
    fun createIntent(context: Context): Intent
}
