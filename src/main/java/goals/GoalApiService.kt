/*
 * Declares the Retrofit suspend endpoints for a user's goals: list subjects and goals, fetch the
 * latest score, save, and delete. All of them except deleteGoal wrap their result in a
 * SimpleResponse, and deleteGoal returns a bare SimpleMessage.
 */
package goals

import app.network.converter.Authenticated

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import app.goal.model.GoalDeleteRequest
import app.goal.model.GoalItemResponse
import app.goal.model.GoalLatestScoreResponse
import app.goal.model.GoalSaveRequest
import app.goal.model.GoalSubjectItemResponse

import app.response.SimpleMessage
import app.response.SimpleResponse

interface GoalApiService {


    @Authenticated
    @GET("api/v3/parent/goals/{user_id}/subjects")
    suspend fun getSubjects(
        @Path("user_id") userId: Int
    ): SimpleResponse<List<GoalSubjectItemResponse>>


    @GET("api/v3/parent/goals/latest-score")
    suspend fun getLatestScore(
        @Query("child_id") childId: Int,
        @Query("type") type: String,
        @Query("subject_id") subjectId: Int?,
        @Query("rank") rank: String?
    ): SimpleResponse<GoalLatestScoreResponse>


    @Authenticated
    @GET("api/v3/parent/goals/{user_id}/list")
    suspend fun getAllGoals(
        @Path("user_id") userId: Int
    ): SimpleResponse<List<GoalItemResponse>>



    @Authenticated
    @POST("api/v3/parent/goals/{user_id}/save")
    suspend fun saveGoal(
        @Path("user_id") userId: Int,
        @Body request: GoalSaveRequest
    ): SimpleResponse<SimpleMessage>

    @Authenticated
    @HTTP(method = "DELETE", path = "api/v3/parent/goals/{user_id}/delete", hasBody = true)
    suspend fun deleteGoal(
        @Path("user_id") userId: Int,
        @Body request: GoalDeleteRequest
    ): SimpleMessage



}
