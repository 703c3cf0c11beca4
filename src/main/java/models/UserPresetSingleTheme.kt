package models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The grid's look with one video: how the video fits its tile.
 */
@Serializable
data class UserPresetSingleTheme(
    @JsonNames("videoFit")
    var videoFit: String? = null
)
