package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * canProduce has no default, so one of its two keys must be present.
 */
@Serializable
@SerialName("io.dyte.core.network.models.MediaPreset")
data class MediaPreset (
    // Written as "canProduce"; "can_produce" is also accepted when reading JSON
    @JsonNames("can_produce") val canProduce: String
)
