/*
 * Request body for an email notification switch and an optional day, with the same JSON names
 * under Gson and kotlinx.serialization. Equality, hashing and toString are written out by hand
 * over both fields, as a data class would generate them.
 */
package children

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.parent.model.children.ParentEmailBody")
class ParentEmailBody(
    @field:SerializedName("email_notification")
    @SerialName("email_notification")
    private val emailNotification: Boolean = false,

    @field:SerializedName("notification_day")
    @SerialName("notification_day")
    private val notificationDay: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentEmailBody) return false

        if (emailNotification != other.emailNotification) return false
        if (notificationDay != other.notificationDay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emailNotification.hashCode()
        // Standard 31-multiplier combine; a null day contributes 0, so bodies that are equal hash
        // alike.
        result = 31 * result + (notificationDay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParentEmailBody(emailNotification=$emailNotification, notificationDay=$notificationDay)"
    }
}
