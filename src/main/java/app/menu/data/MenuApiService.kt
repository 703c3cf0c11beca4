/*
 * Declares three Retrofit suspend GET endpoints under api/v3/menu, each returning its body inside
 * a SimpleResponse wrapper.
 */
package app.menu.data

import app.network.converter.Authenticated
import app.response.SimpleResponse
import com.prirevel.app.model.menu.LearnResponse
import com.prirevel.app.model.menu.RewardResponse
import retrofit2.http.GET

interface MenuApiService {

    @Authenticated
    @GET("api/v3/menu/reward")
    suspend fun fetchReward(): SimpleResponse<RewardResponse>

    /**
     * Score reuses the LearnResponse body type, and only the reward call carries the Authenticated
     * marker.
     */
    @GET("api/v3/menu/score")
    suspend fun fetchScore(): SimpleResponse<LearnResponse>

    @GET("api/v3/menu/learn")
    suspend fun fetchLearn(): SimpleResponse<LearnResponse>
}
