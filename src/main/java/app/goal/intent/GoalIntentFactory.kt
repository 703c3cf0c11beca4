/*
 * Builds explicit Intents for the goal screens: a UserSubscription opens GoalListActivity and a
 * GoalSelection opens GoalEditActivity. Each Intent carries its parameter through putIntentParam.
 */
package app.goal.intent

import android.content.Context
import android.content.Intent
import app.navigation5.IntentProvider
import parcel.GoalSelection
import parcel.UserSubscription
import app.util2.putIntentParam
import com.prirevel.app.goal.ui.edit.GoalEditActivity
import com.prirevel.app.goal.ui.list.GoalListActivity

class GoalIntentFactory : IntentProvider {

    /**
     * The context only names the package for the explicit component, and callers must start the
     * Intent themselves.
     */
    override fun buildScreenIntent(context: Context, param: UserSubscription): Intent {
        return Intent(context, GoalListActivity::class.java)
            .apply { putIntentParam(param) }
    }

    override fun buildActivityIntent(context: Context, param: GoalSelection): Intent {
        return Intent(context, GoalEditActivity::class.java)
            .apply { putIntentParam(param) }
    }
}
