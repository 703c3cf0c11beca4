package com.prirevel.app.ui.premium_subscription

import android.app.Activity
import backend.Accounts
import backend.Premium
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.screenTexts
import com.prirevel.app.shownView
import com.prirevel.app.signIn
import com.prirevel.app.tap
import com.prirevel.app.ui.menu.menuRow
import com.prirevel.app.ui.payment.history.PaymentHistoryActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

// Shared steps of the premium and payment screen tests.

/** A new student of the stand-in with sam's grade and subjects (password secret123), paid by the test's own call when [paid]; returns the e-mail. */
internal fun newStudent(username: String, paid: Boolean): String {
    val accounts = AppTestRunner.backend.accounts
    val sam = accounts.users().first { it.username == "sam" }
    accounts.addUser("${username.replaceFirstChar { it.uppercase() }} Student", username, "$username@example.com",
        "1555900${accounts.users().size}", "secret123", Accounts.STUDENT).apply {
        yearId = sam.yearId
        subjects.addAll(sam.subjects)
        firstLoginAt = sam.firstLoginAt
    }
    if (paid) Premium.setPaid(username, "premium")
    return "$username@example.com"
}

/** Signs in and opens the menu's subscription row (titled "My Subscription" for a free student, "Subscription" else): the payment history. */
internal fun paymentHistory(email: String = "student@example.com", password: String = "student123", row: String = "My Subscription"): PaymentHistoryActivity {
    signIn(email, password)
    val intent = menuRow(row)
    assertEquals(PaymentHistoryActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(PaymentHistoryActivity::class.java, intent).setup().get()
}

/** The plan screen that [from] starts: the history's own upsell (an empty history) or its "Manage subscription". */
internal fun plansFrom(from: Activity): PremiumSubscriptionActivity {
    val intent = from.awaitStartedActivity()
    assertEquals(PremiumSubscriptionActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(PremiumSubscriptionActivity::class.java, intent).setup().get()
}

/** The plan screen of a new paid student [username], opened from the history's "Manage subscription". */
internal fun subscriberPlans(username: String): PremiumSubscriptionActivity {
    val history = paymentHistory(newStudent(username, paid = true), "secret123", row = "Subscription")
    awaitUntil("the subscription") { "Manage subscription" in history.screenTexts() }
    history.tap("Manage subscription")
    return plansFrom(history).also { plans -> awaitUntil("the plans") { "Premium Monthly" in plans.screenTexts() } }
}

/** Types a test card into the Stripe card entry shown. */
internal fun Activity.enterCard(number: String = "4242424242424242") {
    val card = shownView(com.stripe.android.view.CardInputWidget::class.java)!!
    card.setCardNumber(number)
    card.setExpiryDate(12, 30)
    card.setCvcCode("123")
}

/** The next of Stripe's activities started for a result; the app's own, started before, are passed over. */
private fun Activity.nextStripeActivity() = generateSequence { shadowOf(this).nextStartedActivityForResult }
    .firstOrNull { it.intent.component?.className.orEmpty().startsWith("com.stripe.") }

/**
 * The system's part in a card's confirmation: runs Stripe's activity that this one started for a result, and those
 * that it starts in turn, until it finishes, and hands its result back.
 */
internal fun Activity.finishStripeActivity(started: ShadowActivity.IntentForResult? = null) {
    var next = started
    awaitUntil("Stripe's activity to start") { next != null || nextStripeActivity().also { next = it } != null }
    val intent = next!!.intent
    @Suppress("UNCHECKED_CAST")
    val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    awaitUntil("${screen.javaClass.simpleName} to finish") {
        screen.nextStripeActivity()?.let { screen.finishStripeActivity(it) }
        screen.isFinishing
    }
    shadowOf(this).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}
