package com.prirevel.app

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PlanPriceBinding
import com.prirevel.app.ui.main_parent.MainParentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Signs the seeded parent in and opens the parent home the login leads to, once its child cards show. */
fun openParentHome(): MainParentActivity {
    val home = Robolectric.buildActivity(MainParentActivity::class.java, signIn("parent@example.com", "parent123")).setup().get()
    awaitUntil("Sam's card") { "Sam Student" in home.screenTexts() }
    return home
}

/** Taps the option icon of the first child card (the adapter ignores taps within a second of start). */
fun MainParentActivity.openFirstChildOptions() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    val list = findViewById<RecyclerView>(R.id.recycler_view)
    val card = (0 until list.childCount).firstNotNullOf { DataBindingUtil.getBinding<PlanPriceBinding>(list.getChildAt(it)) }
    card.imageCheckLifetime.performClick()
}

/** Lets the safe-click guard (one tap a second) accept the next tap. */
fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** The children the home's list holds (cards below the first may lie off screen). */
fun MainParentActivity.childNames(): List<String> =
    ((findViewById<RecyclerView>(R.id.recycler_view).adapter as adapter.delegate.ListDelegationAdapter<*>).getItems())
        .filterIsInstance<app.model.plan.UserProfileItem>().map { it.userName }
