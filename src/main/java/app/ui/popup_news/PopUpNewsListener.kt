package app.ui.popup_news

import com.prirevel.app.model.quiz.news.NewsContentType

/**
 * What the pop-up news screen reports: the close button and a tap on the news image.
 */
interface PopUpNewsListener {
    fun onDismiss()

    fun openContent(urlLink: String?, contentType: NewsContentType)

    companion object {
        /** A listener that ignores every tap, for previews and callers without a presenter. */
        fun empty(): PopUpNewsListener = object : PopUpNewsListener {
            override fun onDismiss() = Unit

            override fun openContent(urlLink: String?, contentType: NewsContentType) = Unit
        }
    }
}
