/*
 * Wraps GoalApiService so callers get plain payloads. Most methods run the service call inside
 * CoreRepository's safeApiCall and unwrap it with getOrThrow, so each returns the response's
 * payload type instead of a wrapper. deleteGoal instead passes the service's message through
 * directly.
 */
package goals

import javax.inject.Inject

import app.network5.CoreRepository
import app.network5.getOrThrow

import app.goal.model.GoalDeleteRequest
import app.goal.model.GoalItemResponse
import app.goal.model.GoalLatestScoreResponse
import app.goal.model.GoalSaveRequest
import app.goal.model.GoalSubjectItemResponse

import app.response.SimpleMessage

class GoalRepository @Inject constructor(
    private val goalApiService: GoalApiService,

    ) : CoreRepository() {

    suspend fun getAllSubjects(userId: Int): List<GoalSubjectItemResponse> {
        return safeApiCall {
            goalApiService.getSubjects(userId = userId)
        }.getOrThrow()
    }
    suspend fun getAllGoals(userId: Int): List<GoalItemResponse> {
        return safeApiCall {
            goalApiService.getAllGoals(userId = userId)
        }.getOrThrow()
    }

    suspend fun postGoal(userId:Int,request:GoalSaveRequest): SimpleMessage {
        return safeApiCall {
            goalApiService.saveGoal(userId = userId,request)
        }.getOrThrow()
    }

    /**
     * Calls the service without safeApiCall or getOrThrow and returns its SimpleMessage unchanged.
     */
    suspend fun deleteGoal(userId:Int,request:GoalDeleteRequest): SimpleMessage {
        return goalApiService.deleteGoal(userId = userId,request)
    }




    /**
     * userId is sent as the child_id query parameter. userSubjectId and rank may be null, and in
     * that case they are left out of the request.
     */
    suspend fun getLatestScore(
        userId: Int,
        goalType: String,
        userSubjectId: Int?,
        rank: String?
    ): GoalLatestScoreResponse {
        return safeApiCall {
            goalApiService.getLatestScore(
                childId = userId,
                type = goalType,
                subjectId = userSubjectId,
                rank = rank
            )
        }.getOrThrow()
    }






}
