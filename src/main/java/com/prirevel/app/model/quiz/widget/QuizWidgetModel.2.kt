package com.prirevel.app.model.quiz.widget

import java.util.Date

fun QuizWidgetModel.Experience.countExpireRemainingMillis(): Long {
    // Zero when total is 0; negative once expiredAtTime has passed.
    return if (total == 0) 0L else (expiredAtTime.time - Date().time)
}
