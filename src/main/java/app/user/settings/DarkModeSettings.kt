package app.user.settings

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of api/v3/user/dark-mode.
 */
@Serializable
class DarkModeSettings(
    @SerialName("dark_mode") @SerializedName("dark_mode") val darkMode: Boolean = false
)
