/*
 * Holds a latest score that can be null, read from the JSON key latest_score by either Gson or
 * kotlinx.serialization.
 */
package app.goal.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.goal.model.GoalLatestScoreResponse")
class GoalLatestScoreResponse(
    @field:SerializedName("latest_score")
    @SerialName("latest_score")
    val latestScore: Int?
)
