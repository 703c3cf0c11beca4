package discussion

import android.content.Context
import android.content.Intent
import app.discussion.page.DiscussionState

/** Opens the discussion screen for a state (DiscussionIntentFactory opens DiscussionMainActivity). */
interface DiscussionIntentProvider {
    fun createIntent(context: Context, param: DiscussionState): Intent
}
