package app.ui

import app.network5.getOrThrow
import app.response.SimpleResponse
import com.prirevel.app.model.quiz.daily.DailyQuizResponse

/** The daily quiz of a shared repository's response; its error, when it has no data, is thrown. */
fun SimpleResponse<DailyQuizResponse>.toDailyQuizResponse(): DailyQuizResponse = toResult().getOrThrow()
