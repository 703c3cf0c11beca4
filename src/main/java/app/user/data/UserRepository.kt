/*
 * Maps subscription codes to localized labels and copies profile data into a UserModel, either by
 * changing it in place or by producing a changed copy.
 */
package app.user.data

import javax.inject.Inject

import app.certificate.UserModel
import app.resources.ResourceProvider
import app.resources2.StringIds
import profile.MyProfile
import profile.UserProfileUpdate

class UserRepository @Inject constructor(private val resourceService: ResourceProvider) {

    /**
     * Only the three listed codes get their own label. Null or any other value, including a
     * different casing such as Premium, falls back to the default label.
     */
    fun getSubscriptionLabel(subscriptionType: String?): String = when(subscriptionType){
        "premium" -> resourceService.getString(StringIds.subscription_premium)
        "premium_lite" -> resourceService.getString(StringIds.subscription_premium_lite)
        "free_premium" -> resourceService.getString(StringIds.subscription_free_premium)
        else -> resourceService.getString(StringIds.subscription_default)
    }

    /**
     * Writes into and returns the same userModel it receives, changing only name, phone and
     * address, so any other holder of that object sees the change.
     */
    fun applyProfile(
        profile: UserProfileUpdate,
        userModel: UserModel
    ): UserModel {
        userModel.name = profile.name
        userModel.phone = profile.phone
        userModel.address = profile.address

        return userModel
    }

    /**
     * Builds the result with copy, overriding seven fields from profile, unlike applyProfile,
     * which writes into its argument.
     */
    fun updateUserModel(profile: MyProfile, userModel: UserModel): UserModel {
        return userModel.copy(
            name = profile.name,
            email = profile.email,
            image = profile.image,
            phone = profile.phone,
            address = profile.address,
            onboardingStatus = profile.onboardingStatus,
            onboardingMaxProgress = profile.onboardingMaxProgress
        )
    }
}
