package app.navigation

import android.content.Context
import android.content.Intent
import com.prirevel.app.ui.web.MainWebActivity
import javax.inject.Inject
import web.WebPageUrl

/**
 * Builds the intent of the generic page screen for [GenericPageParams].
 */
interface GenericPageNavigationService {
    fun createIntent(context: Context, params: GenericPageParams): Intent
}

/** Opens a url source in the app's web page screen. */
class GenericPageNavigationServiceImpl @Inject constructor() : GenericPageNavigationService {
    override fun createIntent(context: Context, params: GenericPageParams): Intent =
        when (val source = params.source) {
            is GenericPageParams.Source.Url -> MainWebActivity.createIntent(context, WebPageUrl(source.url))
        }
}
