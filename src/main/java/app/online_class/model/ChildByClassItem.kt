/*
 * Holds one child's entry in a class listing, read from JSON. Each property carries matching Gson
 * and kotlinx.serialization key annotations.
 */
package app.online_class.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding tolerates absent keys. For example, a payload
 * with only user_name yields userId -1, empty strings elsewhere and both flags false.
 */
@Serializable
data class ChildByClassItem(
    @SerialName("user_id") @SerializedName("user_id")
    val userId: Int = -1,

    @SerialName("user_name") @SerializedName("user_name")
    val userName: String = "",

    @SerialName("user_fullname") @SerializedName("user_fullname")
    val userFullname: String = "",

    @SerialName("user_avatar") @SerializedName("user_avatar")
    val userAvatar: String = "",

    @SerialName("subscription_type") @SerializedName("subscription_type")
    val subscriptionType: String = "",

    @SerialName("is_disabled") @SerializedName("is_disabled")
    val isDisabled: Boolean = false,

    @SerialName("already_join") @SerializedName("already_join")
    val alreadyJoin: Boolean = false,
)
