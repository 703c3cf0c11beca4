/*
 * Maps the notification settings JSON under the same keys for kotlinx.serialization and Gson. With
 * kotlinx.serialization, a missing items key gives an empty list and a missing is_enabled counts
 * as on.
 */
package app.user.settings

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of api/v3/user/notification: one page of the user's notifications and whether
 * notifications are switched on.
 */
@Serializable
class NotificationSettings(
    @SerialName("items") @SerializedName("items") val items: List<Item> = emptyList(),
    @SerialName("is_enabled") @SerializedName("is_enabled") private val enabled: Boolean = true
) {
    /**
     * enabled is private, so callers read the flag only through this getter.
     */
    fun isEnabled(): Boolean = enabled

    /**
     * Every field is nullable with a null default, so an item that lacks any key still decodes.
     */
    @Serializable
    class Item(
        @SerialName("id") @SerializedName("id") val id: Int? = null,
        @SerialName("title") @SerializedName("title") val title: String? = null,
        @SerialName("icon") @SerializedName("icon") val icon: String? = null,
        @SerialName("subtitle") @SerializedName("subtitle") val subtitle: String? = null,
        @SerialName("status") @SerializedName("status") val status: Int? = null
    )
}
