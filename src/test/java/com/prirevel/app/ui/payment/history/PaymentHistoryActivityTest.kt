package com.prirevel.app.ui.payment.history

import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.screenTexts
import com.prirevel.app.tap
import com.prirevel.app.ui.premium_subscription.enterCard
import com.prirevel.app.ui.premium_subscription.newStudent
import com.prirevel.app.ui.premium_subscription.paymentHistory
import com.prirevel.app.shownView
import com.stripe.android.view.CardInputWidget
import org.junit.Test
import org.junit.runner.RunWith

/** Job 54: the menu's payment history; job 53: changing the card on file. */
@RunWith(AppTestRunner::class)
class PaymentHistoryActivityTest {
    @Test
    fun aSubscriberSeesTheirPlanCardAndPayments() {
        val history = paymentHistory(newStudent("maya", paid = true), "secret123", row = "Subscription")
        // The plan and its renewal, the card on file (its last digits) and the payment made.
        awaitUntil("the subscription") { history.screenTexts().containsAll(listOf("Current plan", "Renews on", "4242", "Premium Monthly", "Paid")) }
    }

    /** Job 53: the new card goes to Stripe first, which is out of reach here: the sheet shows the error. */
    @Test
    fun aNewCardStopsWithAnErrorWhileStripeIsOutOfReach() {
        val history = paymentHistory(newStudent("ravi", paid = true), "secret123", row = "Subscription")
        awaitUntil("the card") { "Change payment method" in history.screenTexts() }
        history.tap("Change payment method")
        awaitUntil("the card entry") { history.shownView(CardInputWidget::class.java) != null }
        history.enterCard()
        history.tap("Save card")
        awaitUntil("the error") { "Something went wrong. Please try again." in history.screenTexts() }
    }
}
