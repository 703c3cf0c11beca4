package app.online_class.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys still decode; an absent user_id becomes -1.
 */
@Serializable
data class ChildByClassItem(
    @SerialName("user_id")
    val userId: Int = -1,

    @SerialName("user_name")
    val userName: String = "",

    @SerialName("user_fullname")
    val userFullname: String = "",

    @SerialName("user_avatar")
    val userAvatar: String = "",

    @SerialName("subscription_type")
    val subscriptionType: String = "",

    @SerialName("is_disabled")
    val isDisabled: Boolean = false,

    @SerialName("already_join")
    val alreadyJoin: Boolean = false,
)
