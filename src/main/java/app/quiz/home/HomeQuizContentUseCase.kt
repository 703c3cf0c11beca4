/*
 * Gathers home-screen cards from three use cases and merges them into one list. Each source is a
 * flow that emits once. combine waits until all three have emitted, and first() takes that single
 * triple, so load suspends until every source answers. News and assignment errors fall back to
 * empty lists, while an error from the quiz list reaches the caller.
 */
package app.quiz.home

import javax.inject.Inject

import app.home.cards.CardItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeQuizContentUseCase @Inject constructor(
    private val getHomeQuizListUseCase: HomeQuizListUseCase,
    private val getHomeQuizNewsListUseCase: GetHomeQuizNewsListUseCase,
    private val getHomeAssignmentUseCase: GetHomeQuizAssignmentUseCase
) {

    suspend fun load(): List<CardItem> {
        // The assignment flow has no flowOn, so it runs in the caller's coroutine context rather
        // than on the IO dispatcher.
        return combine(
            flow { emit(getHomeQuizListUseCase.load()) }.flowOn(Dispatchers.IO),
            flow { emit(getHomeQuizNewsListUseCase.invoke()) }
                .flowOn(Dispatchers.IO)
                .catch { emit(emptyList()) },
            flow { emit(getHomeAssignmentUseCase()) }
                .catch { emit(emptyList()) }
        ) { quizItems, quizNewsList, assignmentList ->
            Triple(quizItems, quizNewsList, assignmentList)
        }.first().let { (quizItems, quizNewsList, assignmentList) ->
            // News first, then assignments, then the quiz subjects
            mutableListOf<CardItem>().apply {
                addAll(quizNewsList)
                addAll(assignmentList)
                addAll(quizItems)
            }
        }
    }
}
