/*
 * Response holding four nullable strings, whose JSON keys equal the property names because none is
 * renamed.
 */
package com.prirevel.app.model.onboarding.premium

import kotlinx.serialization.Serializable

@Serializable
class OnBoardingPremiumResponse(
    val key: String?,
    val image: String?,
    val title: String?,
    val description: String?
)
