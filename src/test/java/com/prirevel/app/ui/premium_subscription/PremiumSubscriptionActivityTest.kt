package com.prirevel.app.ui.premium_subscription

import android.content.Intent
import backend.Premium
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitUntil
import com.prirevel.app.screenTexts
import com.prirevel.app.shownView
import com.prirevel.app.tap
import com.mukesh.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The premium plans and subscribing; a passcode from the consultants' sheet. */
@RunWith(AppTestRunner::class)
class PremiumSubscriptionActivityTest {
    /**
     * A free student's empty payment history offers the plans; a new card, confirmed with Stripe (the stand-in),
     * reaches the app's server, which asks for the bank's confirmation: the student stays free.
     */
    @Test
    fun aFreeStudentSubscribesWithANewCardAndStaysFree() {
        val plans = plansFrom(paymentHistory())
        awaitUntil("the plans") { plans.screenTexts().containsAll(listOf("Premium Monthly", "Premium Lite Monthly")) }
        ComposeProbe.type(plans, "Email", "sam@example.com")
        plans.enterCard()
        ComposeProbe.tap(plans, "Subscribe now")
        plans.finishStripeActivity()
        var bank: Intent? = null
        awaitUntil("the bank's page") { shadowOf(plans).nextStartedActivityForResult?.also { bank = it.intent } != null }
        assertTrue(bank!!.getParcelableExtra<web.WebPageUrl>("PARAM")!!.url.contains("/payment/3ds/"))
        assertEquals("free", AppTestRunner.backend.accounts.users().first { it.username == "sam" }.subscriptionType())
    }

    /** A passcode entered on the consultants' sheet unlocks premium and closes the plans. */
    @Test
    fun aPasscodeFromTheConsultantsSheetUnlocksPremium() {
        Premium.issuePasscode("SPRING30", 30)
        val plans = plansFrom(paymentHistory(newStudent("nadia", paid = false), "secret123"))
        plans.tap("Have a passcode? Talk to a consultant")
        awaitUntil("the passcode field") { plans.shownView(OtpView::class.java) != null }
        plans.shownView(OtpView::class.java)!!.setText("SPRING30")
        plans.tap("Apply passcode")
        awaitUntil("the plans to close") { plans.isFinishing }
        assertEquals("free_premium", AppTestRunner.backend.accounts.users().first { it.username == "nadia" }.subscriptionType())
    }

    @Test
    fun aWrongPasscodeIsRefused() {
        val plans = plansFrom(paymentHistory())
        plans.tap("Have a passcode? Talk to a consultant")
        awaitUntil("the passcode field") { plans.shownView(OtpView::class.java) != null }
        plans.shownView(OtpView::class.java)!!.setText("WRONG1")
        plans.tap("Apply passcode")
        awaitUntil("the refusal") { "The passcode is invalid." in plans.screenTexts() }
        assertFalse(plans.isFinishing)
    }

    /** A subscriber's saved card cannot start a second subscription: the stand-in's refusal is shown. */
    @Test
    fun anActiveSubscriberCannotSubscribeTwice() {
        val plans = subscriberPlans("omar")
        plans.tap("Subscribe with my saved card")
        awaitUntil("the refusal") { "You already have an active subscription." in plans.screenTexts() }
    }
}
