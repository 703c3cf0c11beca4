/*
 * Holds a user's account, subscription and settings data, mapped from JSON through both
 * kotlinx.serialization and Gson names, and passed between Android components as a Parcelable.
 * Premium checks are built on subscriptionType, and two of them are computed once, when the object
 * is constructed. writeToParcel and CREATOR.createFromParcel encode and decode the same fields by
 * position, so both must keep exactly the same field order and formats.
 */
package app.certificate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.user.model.UserModel")
data class UserModel(
    @SerialName("id") @SerializedName("id") var id: Int? = null,
    @SerialName("name") @SerializedName("name") var name: String? = null,
    @SerialName("username") @SerializedName("username") var username: String? = null,
    @SerialName("fullname") @SerializedName("fullname") var fullname: String? = null,
    @SerialName("email") @SerializedName("email") var email: String? = null,
    @SerialName("slug") @SerializedName("slug") var slug: String? = null,
    @SerialName("login_enabled") @SerializedName("login_enabled") var loginEnabled: Int? = null,
    @SerialName("role_id") @SerializedName("role_id") var roleId: Int? = null,
    @SerialName("image") @SerializedName("image") var image: String? = null,
    @SerialName("phone") @SerializedName("phone") var phone: String? = null,
    @SerialName("address") @SerializedName("address") var address: String? = null,
    @SerialName("stripe_active") @SerializedName("stripe_active") var stripeActive: Int? = null,
    @SerialName("device_id") @SerializedName("device_id") var deviceId: String? = null,
    @SerialName("year_id") @SerializedName("year_id") var yearId: Int? = null,
    @SerialName("syllabus_subjects") @SerializedName("syllabus_subjects") var subjects: List<Subject> = emptyList(),
    @SerialName("language_id") @SerializedName("language_id") var languageId: Int? = null,
    @SerialName("isPremiumLite") @SerializedName("isPremiumLite") var isPremiumLite: Boolean = false,
    @SerialName("isPremium") @SerializedName("isPremium") var isPremium: Boolean = false,
    @SerialName("subscription_type") @SerializedName("subscription_type") var subscriptionType: String? = null,
	@SerialName("email_notification") @SerializedName("email_notification") var emailNotification: Boolean = false,
    @SerialName("notification_day") @SerializedName("notification_day") var notificationDay: String? = "",
    @SerialName("onboarding_status") @SerializedName("onboarding_status") var onboardingStatus: String? = null,
    @SerialName("onboarding_progress") @SerializedName("onboarding_progress") val onboardingProgress: Int = 0,
    @SerialName("onboarding_max_progress") @SerializedName("onboarding_max_progress") val onboardingMaxProgress: Int = 0
) : Parcelable {

    /** Currency of the user's coin balance, as the API sends it with the user. */
    @SerialName("currency_code") @SerializedName("currency_code")
    var currencyCode: String? = null

    /** No account id stored: the app settings of a user who has not signed in. */
    val isGuest: Boolean get() = id == null

    /** The student whose quiz data is stored: the signed-in student's own id. */
    fun activeStudentId(): Int? = id

    // Returns true when subscriptionType is exactly "premium_lite", or when canAccessPremium was
    // true; the isPremium and isPremiumLite flags are not read here.
    fun hasPremiumAccess():Boolean{
        return subscriptionType == "premium_lite" || canAccessPremium;
    }

    // This initializer runs once at construction, from the subscriptionType passed in; a null type
    // gives false, because null == true is false.
    @SerialName("canAccessPremium")
    val canAccessPremium = subscriptionType?.isPremiumPlan() == true

    // Also evaluated once at construction; for example "free_premium" gives true, while null or
    // "premium" gives false.
    @SerialName("isFreeStudent")
    val isFreeStudent = subscriptionType == "free" || subscriptionType == "free_premium";

    /** Study reminders paused in the app settings; the reminder workers then send nothing. */
    @SerialName("reminders_paused") @SerializedName("reminders_paused")
    var isRemindersPaused: Boolean = false

    // Changes only the two flags and subscriptionType; after this, hasPremiumAccess no longer
    // matches on "premium_lite" and depends only on canAccessPremium.
    fun resetToFree(){

        isPremiumLite = false
        isPremium = false
        subscriptionType = "free"

    }

    // Each nullable Int is written as a presence flag, 1 or 0, followed by the value only when it
    // is present; each Boolean is written as an Int, 1 or 0; strings go through writeString, which
    // also accepts null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Writing each field
            writeInt(if (id != null) 1 else 0)
            id?.let { writeInt(it) }
            writeString(name)
            writeString(username)
            writeString(fullname)
            writeString(email)
            writeString(slug)
            writeInt(if (loginEnabled != null) 1 else 0)
            loginEnabled?.let { writeInt(it) }
            writeInt(if (roleId != null) 1 else 0)
            roleId?.let { writeInt(it) }
            writeString(image)
            writeString(phone)
            writeString(address)
            writeInt(if (stripeActive != null) 1 else 0)
            stripeActive?.let { writeInt(it) }
            writeString(deviceId)
            writeInt(if (yearId != null) 1 else 0)
            yearId?.let { writeInt(it) }
            // The count comes first so the reader knows how many Subject entries follow; each
            // Subject then writes its own fields inline.
            writeInt(subjects.size)
            subjects.forEach { it.writeToParcel(this, flags) }
            writeInt(if (languageId != null) 1 else 0)
            languageId?.let { writeInt(it) }
            writeInt(if (isPremiumLite) 1 else 0)
            writeInt(if (isPremium) 1 else 0)
            writeString(subscriptionType)
            writeInt(if (emailNotification) 1 else 0)
            writeString(notificationDay)
            writeString(onboardingStatus)
            // The onboarding counters are non-null Ints, so they are written directly, with no
            // presence flag.
            writeInt(onboardingProgress)
            writeInt(onboardingMaxProgress)
            // Body properties come after all constructor fields, in the same order that the apply
            // block in createFromParcel reads them back.
            writeString(currencyCode)
            writeInt(if (isRemindersPaused) 1 else 0)
        }
    }

    // 0 reports that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(parcel: Parcel): UserModel {
                return parcel.run {
                    // Kotlin evaluates named arguments in the order they are written, so these
                    // reads follow the write order exactly. A nullable Int reads its flag first
                    // and reads a second Int only when the flag is non-zero. Subjects are rebuilt
                    // by reading the count and then calling Subject's parcelize-generated creator
                    // once per entry.
                    UserModel(
                        id = if (readInt() == 0) null else readInt(),
                        name = readString(),
                        username = readString(),
                        fullname = readString(),
                        email = readString(),
                        slug = readString(),
                        loginEnabled = if (readInt() == 0) null else readInt(),
                        roleId = if (readInt() == 0) null else readInt(),
                        image = readString(),
                        phone = readString(),
                        address = readString(),
                        stripeActive = if (readInt() == 0) null else readInt(),
                        deviceId = readString(),
                        yearId = if (readInt() == 0) null else readInt(),
                        subjects = MutableList(readInt()) { parcelableCreator<Subject>().createFromParcel(this) },
                        languageId = if (readInt() == 0) null else readInt(),
                        isPremiumLite = readInt() != 0,
                        isPremium = readInt() != 0,
                        subscriptionType = readString(),
                        emailNotification = readInt() != 0,
                        notificationDay = readString(),
                        onboardingStatus = readString(),
                        onboardingProgress = readInt(),
                        onboardingMaxProgress = readInt()
                    ).apply {
                        // currencyCode and isRemindersPaused are not constructor parameters, so
                        // they are set after construction. For the same reason they are left out
                        // of equals, hashCode, toString and copy.
                        currencyCode = readString()
                        isRemindersPaused = readInt() != 0
                    }
                }
            }

            // Returns an array of nulls of the requested size, as Parcel needs when it reads
            // arrays of UserModel.
            override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
        }
    }
}
