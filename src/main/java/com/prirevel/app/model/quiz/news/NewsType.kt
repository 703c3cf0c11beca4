package com.prirevel.app.model.quiz.news

/** Where a home news item is shown, matched case-insensitively against NewsModel.newsType. */
enum class NewsType {
    SLIDER,
    BAR,
    QUIZ,
}
