/*
 * Callback for a news popup. Both methods default to doing nothing, so implementers override only
 * the events they need.
 */
package app.ui.popup_news

import com.prirevel.app.model.quiz.news.NewsContentType

interface NewsPopupListener {

    fun onDismiss() {
    }

    fun onContentOpened(urlLink: String?, contentType: NewsContentType) {
    }

    companion object {

        /** Factory that provide no-op listener **/
        fun createNoOpListener(): NewsPopupListener {
            return object : NewsPopupListener {}
        }
    }
}
