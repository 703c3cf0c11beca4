/*
 * Supplies the discussion feature's Intent provider by passing the context and discussion state
 * straight to DiscussionMainActivity, which builds the launch Intent.
 */
package app.discussion

import javax.inject.Inject

import android.content.Context
import android.content.Intent
import com.prirevel.app.ui.discussion.main.DiscussionMainActivity
import discussion.DiscussionIntentProvider
import app.discussion.page.DiscussionState

class DiscussionIntentFactory @Inject constructor() : DiscussionIntentProvider {
  override fun createIntent(context: Context, param: DiscussionState): Intent =
    DiscussionMainActivity.newIntent(context, param)
}
