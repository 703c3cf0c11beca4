/*
 * Declares how to build Intents from a Context plus either a user subscription or a goal
 * selection.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import parcel.GoalSelection
import parcel.UserSubscription

interface IntentProvider {
    fun buildScreenIntent(context: Context, subscription: UserSubscription): Intent
    fun buildActivityIntent(context: Context, goal: GoalSelection): Intent
}
