/*
 * Request body for posting an onboarding email, where both the skip flag and the email may be
 * null.
 */
package com.prirevel.app.model.onboarding.email

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class PostOnboardingEmailRequest(
    @SerializedName("skip") val skip: Boolean?,
    @SerializedName("email") val email: String?,
)
