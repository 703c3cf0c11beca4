/*
 * Holds one user profile as read from or written to JSON with kotlinx.serialization, with
 * snake_case keys mapped to camelCase properties through @SerialName. Every property has a
 * default, so a payload may omit any key. Premium and free-tier status come only from the
 * subscriptionType string, not from the isPremium or isPremiumLite booleans. equals, hashCode and
 * toString are written by hand over the twenty constructor properties and leave out the two
 * derived flags.
 */
package user

import app.model2.CityModel
import app.model2.SchoolModel
import app.model2.SyllabusSubject2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.shared.user.api.model.UserModel")
class UserModel(
    private val id: Int? = null,
    val name: String? = null,
    private val username: String? = null,
    private val email: String? = null,
    private val slug: String? = null,
    @SerialName("login_enabled")
    private val loginEnabled: Int? = null,
    @SerialName("role_id")
    private val roleId: Int? = null,
    val image: String? = null,
    private val phone: String? = null,
    private val address: String? = null,
    @SerialName("stripe_active")
    private val stripeActive: Int? = null,
    @SerialName("device_id")
    private val deviceId: String? = null,
    @SerialName("year_id")
    private val yearId: Int? = null,
    @SerialName("syllabus_subjects")
    private val subjects: List<SyllabusSubject2> = emptyList(),
    @SerialName("language_id")
    private val languageId: Int? = null,
    private val isPremiumLite: Boolean = false,
    private val isPremium: Boolean = false,
    private val city: CityModel? = null,
    private val school: SchoolModel? = null,
    @SerialName("subscription_type")
    private val subscriptionType: String? = null,
) {
    // Derived from the subscription type unless the payload carries the flags explicitly
    private val canAccessPremium: Boolean =
        subscriptionType == "premium" || subscriptionType == "free_premium"
    /**
     * True for "free" and "free_premium", so "free_premium" sets both this flag and
     * canAccessPremium; matching is exact and case-sensitive, and a null subscriptionType yields
     * false.
     */
    private val isFreeStudent: Boolean =
        subscriptionType == "free" || subscriptionType == "free_premium"

    /**
     * Returns true for "premium_lite", "premium" or "free_premium", and false for null, "free" or
     * any other string; for example subscriptionType "premium_lite" gives true even when
     * isPremiumLite is false.
     */
    fun hasPremiumAccess(): Boolean {
        return subscriptionType == "premium_lite" || canAccessPremium
    }

    /**
     * Compares each of the twenty constructor properties; the derived flags are skipped because
     * they follow from subscriptionType, which is compared. subjects uses list equality, so order
     * and each element's equals matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (username != other.username) return false
        if (email != other.email) return false
        if (slug != other.slug) return false
        if (loginEnabled != other.loginEnabled) return false
        if (roleId != other.roleId) return false
        if (image != other.image) return false
        if (phone != other.phone) return false
        if (address != other.address) return false
        if (stripeActive != other.stripeActive) return false
        if (deviceId != other.deviceId) return false
        if (yearId != other.yearId) return false
        if (subjects != other.subjects) return false
        if (languageId != other.languageId) return false
        if (isPremiumLite != other.isPremiumLite) return false
        if (isPremium != other.isPremium) return false
        if (city != other.city) return false
        if (school != other.school) return false
        if (subscriptionType != other.subscriptionType) return false
        return true
    }

    /**
     * Combines the same twenty properties as equals with the usual multiply-by-31 scheme, with
     * null counted as 0; a property added to or removed from equals must be changed here too, or
     * equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (loginEnabled?.hashCode() ?: 0)
        result = 31 * result + (roleId?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (stripeActive?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (yearId?.hashCode() ?: 0)
        result = 31 * result + subjects.hashCode()
        result = 31 * result + (languageId?.hashCode() ?: 0)
        result = 31 * result + isPremiumLite.hashCode()
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (school?.hashCode() ?: 0)
        result = 31 * result + (subscriptionType?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every constructor property in declaration order, including the nested subjects, city
     * and school through their own toString, but not the derived flags.
     */
    override fun toString(): String {
        return "UserModel(" +
                "id=$id, " +
                "name=$name, " +
                "username=$username, " +
                "email=$email, " +
                "slug=$slug, " +
                "loginEnabled=$loginEnabled, " +
                "roleId=$roleId, " +
                "image=$image, " +
                "phone=$phone, " +
                "address=$address, " +
                "stripeActive=$stripeActive, " +
                "deviceId=$deviceId, " +
                "yearId=$yearId, " +
                "subjects=$subjects, " +
                "languageId=$languageId, " +
                "isPremiumLite=$isPremiumLite, " +
                "isPremium=$isPremium, " +
                "city=$city, " +
                "school=$school, " +
                "subscriptionType=$subscriptionType" +
                ")"
    }
}
