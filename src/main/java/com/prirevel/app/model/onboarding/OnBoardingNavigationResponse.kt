/*
 * Holds the onboarding navigation reply: one user object under the key user, readable by Gson or
 * kotlinx.serialization.
 */
package com.prirevel.app.model.onboarding

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import app.certificate.UserModel

@Serializable
class OnBoardingNavigationResponse(@SerializedName("user") val user: UserModel)
