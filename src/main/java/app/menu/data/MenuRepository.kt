/*
 * Forwards each menu endpoint through safeApiCall inherited from CoreRepository and returns
 * whatever that wrapper produces. It reads and writes no MenuCache state.
 */
package app.menu.data

import javax.inject.Inject

import app.network5.CoreRepository

class MenuRepository @Inject constructor(private val menuAPIService: MenuApiService) : CoreRepository() {

    suspend fun getLearn() = safeApiCall {
        menuAPIService.fetchLearn()
    }

    suspend fun getReward() = safeApiCall {
        menuAPIService.fetchReward()
    }

    suspend fun getScore() = safeApiCall {
        menuAPIService.fetchScore()
    }
}
