package com.prirevel.app.ui.payment.history

import app.quiz2.idleAWhile
import com.prirevel.app.AppTestRunner
import com.prirevel.app.StripeHosts
import com.prirevel.app.awaitUntil
import com.prirevel.app.screenTexts
import com.prirevel.app.tap
import com.prirevel.app.ui.premium_subscription.enterCard
import com.prirevel.app.ui.premium_subscription.finishStripeActivity
import com.prirevel.app.ui.premium_subscription.newStudent
import com.prirevel.app.ui.premium_subscription.paymentHistory
import com.prirevel.app.shownView
import com.stripe.android.view.CardInputWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The menu's payment history; changing the card on file. */
@RunWith(AppTestRunner::class)
class PaymentHistoryActivityTest {
    @Test
    fun aSubscriberSeesTheirPlanCardAndPayments() {
        val history = paymentHistory(newStudent("maya", paid = true), "secret123", row = "Subscription")
        // The plan and its renewal, the card on file (its last digits) and the payment made.
        awaitUntil("the subscription") { history.screenTexts().containsAll(listOf("Current plan", "Renews on", "4242", "Premium Monthly", "Paid")) }
    }

    /** The new card is confirmed with Stripe (the stand-in), then the app's server keeps it, and the history shows it. */
    @Test
    fun aNewCardReplacesTheCardOnFile() {
        val history = changeCard("ravi")
        history.enterCard("5555555555554444")
        history.tap("Save card")
        history.finishStripeActivity()
        awaitUntil("the new card") { "4444" in history.screenTexts() }
        assertFalse("4242" in history.screenTexts())
    }

    /** The card form checks the card: an incomplete one sends nothing to Stripe's API. */
    @Test
    fun anIncompleteCardIsRefusedBeforeAnyRequest() {
        val history = changeCard("rosa")
        history.shownView(CardInputWidget::class.java)!!.setCardNumber("4242424242424242")
        StripeHosts.requests.clear()
        history.tap("Save card")
        idleAWhile()
        assertEquals(listOf<String>(), StripeHosts.requests.filter { "//api.stripe.com/" in it })
    }

    private fun changeCard(student: String): PaymentHistoryActivity {
        val history = paymentHistory(newStudent(student, paid = true), "secret123", row = "Subscription")
        awaitUntil("the card") { "Change payment method" in history.screenTexts() }
        history.tap("Change payment method")
        awaitUntil("the card entry") { history.shownView(CardInputWidget::class.java) != null }
        return history
    }
}
