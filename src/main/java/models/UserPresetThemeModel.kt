package models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The preset's theme: colours and the grid, header, control bar, waiting room and alone-here
 * screens. Missing keys decode as null.
 */
@Serializable
data class UserPresetThemeModel(
    @JsonNames("colors") val colors: UserPresetColorsTheme? = null,
    @JsonNames("grid") val grid: UserPresetGridTheme? = null,
    @JsonNames("header") val header: UserPresetHeaderTheme? = null,
    @JsonNames("controlBar") val controlBar: UserPresetControlBarTheme? = null,
    @JsonNames("waitingRoom") val waitingRoom: UserPresetWaitingRoomTheme? = null,
    @JsonNames("aloneHere") val aloneHere: UserPresetAloneHereTheme? = null
)
