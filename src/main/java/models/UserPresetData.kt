/*
 * Wraps one optional preset model; a JSON object without a preset key decodes with a null preset.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.UserPresetData")
data class UserPresetData(
    @JsonNames("preset")
    val preset: UserPresetModel? = null,
)
