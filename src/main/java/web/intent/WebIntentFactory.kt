/*
 * Turns a deep-link URL string into an Intent that opens MainWebActivity, with the string wrapped
 * in WebPageUrl.
 */
package web.intent

import android.content.Context
import android.content.Intent
import app.navigation.DeepLinkIntentFactory
import com.prirevel.app.ui.web.MainWebActivity
import web.WebPageUrl

class WebIntentFactory : DeepLinkIntentFactory {
    override fun createIntent(context: Context, url: String): Intent {
        return MainWebActivity.createIntent(context, WebPageUrl(url))
    }
}
