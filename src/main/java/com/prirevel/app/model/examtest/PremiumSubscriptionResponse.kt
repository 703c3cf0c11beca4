/*
 * Carries only a flag telling whether the user is premium.
 */
package com.prirevel.app.model.examtest

class PremiumSubscriptionResponse(val isPremium: Boolean)
