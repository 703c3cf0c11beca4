package graph

import app.navigation.DeepLinkIntentFactory
import app.navigation6.IntentFactory
import com.prirevel.app.framework.app.PdfViewerLauncher
import web.intent.WebIntentFactory

/** The app's navigation factories that StorageModule hands to the core component. */
object AppGraph {
    fun intentFactory(): IntentFactory = PdfViewerLauncher()

    fun deepLinkIntentFactory(): DeepLinkIntentFactory = WebIntentFactory()
}
