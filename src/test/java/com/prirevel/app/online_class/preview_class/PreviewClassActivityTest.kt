package com.prirevel.app.online_class.preview_class

import android.content.Intent
import app.preview.dialog.SuccessJoinFragment
import app.purchase.compose.PurchaseClassFragment
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.openClass
import com.prirevel.app.online_class.openClassList
import com.prirevel.app.shows
import com.prirevel.app.shownView
import com.prirevel.app.tap
import com.prirevel.app.openLink
import com.prirevel.app.signIn
import com.prirevel.app.ui.online_class.loader.ClassLoaderActivity
import com.prirevel.app.ui.premium_subscription.enterCard
import com.prirevel.app.ui.premium_subscription.finishStripeActivity
import com.stripe.android.view.CardInputWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Preview a class (from the list, or a class link); join a free class, or pay for a paid one with a new card, a premium one only as a premium student; a parent enrols a child. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole class list on the screen
class PreviewClassActivityTest {
    private fun preview(name: String): PreviewClassActivity {
        val intent: Intent = openClassList().openClass(name, browse = true)
        val preview = Robolectric.buildActivity(PreviewClassActivity::class.java, intent).setup().get()
        awaitUntil("preview of $name") { preview.shows(name) }
        return preview
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the text's real lines: the description's toggle shows past five
    fun freeClassIsPreviewedAndJoined() {
        signIn()
        val preview = preview("Algebra Basics")
        assertTrue(preview.shows("Ms. Rivera"))
        awaitUntil("the long description's toggle") { preview.shows("Show more") }
        preview.tap("Show more")
        assertTrue(preview.shows("Show less"))
        preview.tap("Join class")            // the enrol button
        awaitUntil("join popup") { preview.shows("Do you want to join this class?") }
        preview.tap("Join class")            // the popup's confirmation
        assertEquals(DetailOnlineClassActivity::class.java.name, preview.awaitStartedActivity().component?.className)
        openClassList().let { list -> awaitUntil("joined class in my classes") { list.shows("Algebra Basics") } }
    }

    /** A paid class with a new card: the card, confirmed with Stripe (the stand-in), reaches the app's server, which answers unpaid: the student is not in the class. */
    @Test
    fun paidClassWithANewCardStaysUnpaid() {
        signIn()
        val preview = preview("Physics Pro")
        preview.tap("Buy class")
        awaitUntil("payment sheet") { preview.supportFragmentManager.fragments.any { it is PurchaseClassFragment } && preview.shownView(CardInputWidget::class.java) != null }
        preview.enterCard()
        preview.tap("Pay now")
        preview.finishStripeActivity()
        awaitUntil("the server's answer") { preview.shows("The payment was not completed.") && preview.shows("Payment failed") }
        preview.supportFragmentManager.fragments.filterIsInstance<PurchaseClassFragment>().single().dismiss()  // the sheet's close icon
        // The list opens a joined class's detail, any other's preview.
        assertEquals(PreviewClassActivity::class.java.name, openClassList().openClass("Physics Pro", browse = true).component?.className)
    }

    /** A premium class: a free student is shown the upgrade card and is not enrolled. */
    @Test
    fun freeStudentGetsTheUpgradeCardForAPremiumClass() {
        signIn()
        val preview = preview("Astronomy Plus")
        preview.tap("Upgrade to Premium")
        awaitUntil("the upgrade card") { preview.shows("Upgrade to Premium to join this class.") }
        assertFalse(preview.shows("Do you want to join this class?"))
        assertEquals(PreviewClassActivity::class.java.name, openClassList().openClass("Astronomy Plus", browse = true).component?.className)
    }

    @Test
    fun classLinkOfTheWebScreenOpensThePreview() {
        val loader = openLink(ClassLoaderActivity::class.java, "prirevel://class-preview/algebra-basics")
        val intent = loader.awaitStartedActivity()
        assertEquals(PreviewClassActivity::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(PreviewClassActivity::class.java, intent).setup().get()
        awaitUntil("preview of the linked class") { preview.shows("Algebra Basics") }
    }

    @Test
    fun parentEnrolsAChild() {
        signIn("parent@example.com", "parent123")
        val preview = preview("Chemistry Corner")
        preview.tap("Join class")
        awaitUntil("children of the parent") { preview.shows("Sam Student") }
        preview.tap("Sam Student")
        preview.tap("Join class")            // the dialog's enrol button
        awaitUntil("success") { preview.supportFragmentManager.fragments.any { it is SuccessJoinFragment } }
    }
}
