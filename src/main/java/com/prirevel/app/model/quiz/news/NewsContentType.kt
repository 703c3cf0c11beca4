package com.prirevel.app.model.quiz.news

/**
 * How a news item's url opens: in the in-app web page, as a deep link, or as an outside link.
 * Matched against the API's content type by name, ignoring case.
 */
enum class NewsContentType {
    WEBVIEW,
    DEEPLINK,
    LINK
}
