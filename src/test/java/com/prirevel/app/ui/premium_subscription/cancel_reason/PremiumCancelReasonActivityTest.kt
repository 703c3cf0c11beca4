/*
 * Takes a new paid student through cancelling a subscription: the plans screen, a reason, and then
 * the confirmation. The results are handed back by hand from confirm to reason to plans, and the
 * test then checks the cancelled notice. Subscribing again with the saved card opens the bank's
 * 3-D Secure page in MainWebActivity. tick selects an option by clicking the last clickable node
 * before the option's label.
 */
package com.prirevel.app.ui.premium_subscription.cancel_reason

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.screenTexts
import com.prirevel.app.tap
import com.prirevel.app.ui.premium_subscription.cancel_confirm.PremiumCancelConfirmActivity
import com.prirevel.app.composeNodes
import com.prirevel.app.ui.premium_subscription.subscriberPlans
import com.prirevel.app.ui.web.MainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Ticks the radio button in front of the option [text] (the label takes no taps) and lets the screen recompose. */
private fun Activity.tick(text: String) {
    // The semantics nodes come in screen order, so a radio button comes before its label.
    val nodes = composeNodes()
    // Finds the first node with exactly this text. If there is none, the index is -1 and take
    // below throws.
    val label = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    // Of the nodes before the label, the last clickable one is taken to be that option's radio
    // button, and its click action is invoked directly.
    nodes.take(label).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    // Runs the main looper for a second so the change can recompose, and then lays the screen out
    // again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    ComposeProbe.layOut()
}

/** Cancelling a subscription, a reason and then the confirmation; a new subscription waits for the bank. */
@RunWith(AppTestRunner::class)
class PremiumCancelReasonActivityTest {
    @Test
    fun aSubscriberCancelsForAReasonAndASubscriptionAgainWaitsForTheBank() {
        // subscriberPlans creates the paid student lina and opens the plans screen from the
        // payment history.
        val plans = subscriberPlans("lina")
        // The first tap asks the question shown next, and the second tap answers it with a button
        // of the same label.
        plans.tap("Cancel subscription")
        awaitUntil("the question") { "Cancel your subscription?" in plans.screenTexts() }
        plans.tap("Cancel subscription")
        // The reason intent is kept, because the reason result must be delivered against it later.
        val reasonIntent = plans.awaitStartedActivity()
        val reason = Robolectric.buildActivity(PremiumCancelReasonActivity::class.java, reasonIntent).setup().get()
        awaitUntil("the reasons") { "I found another app" in ComposeProbe.texts(reason) }
        reason.tick("I found another app")
        ComposeProbe.tap(reason, "Continue")
        val confirmIntent = reason.awaitStartedActivity()
        val confirm = Robolectric.buildActivity(PremiumCancelConfirmActivity::class.java, confirmIntent).setup().get()
        awaitUntil("the last offer") { "Cancel my subscription" in ComposeProbe.texts(confirm) }
        confirm.tick("Cancel my subscription")
        ComposeProbe.tap(confirm, "Cancel Member")
        // Waits until the confirm screen finishes, so its result code has been set.
        awaitUntil("the cancellation") { confirm.isFinishing }
        // The results go back as the system hands them: confirm -> reason -> plans.
        shadowOf(reason).receiveResult(confirmIntent, shadowOf(confirm).resultCode, null)
        shadowOf(plans).receiveResult(reasonIntent, shadowOf(reason).resultCode, null)
        awaitUntil("the cancelled notice") { "Subscription cancelled" in plans.screenTexts() }
        // Subscribing again with the saved card: the stand-in asks for the bank's confirmation, which opens.
        plans.tap("Subscribe with my saved card")
        // Returns the bank page's intent, which is checked for its class and its 3-D Secure URL.
        val bank = plans.awaitStartedActivity()
        assertEquals(MainWebActivity::class.java.name, bank.component?.className)
        assertTrue(bank.getParcelableExtra<web.WebPageUrl>("PARAM")!!.url.contains("/payment/3ds/"))
    }
}
