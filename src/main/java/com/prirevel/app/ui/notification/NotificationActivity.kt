/*
 * Shows the notification list. It sets the toolbar title, then renders showNotificationScreen in
 * Compose with the view model. presenter.refresh and presenter.loadMore are passed as bound
 * references, so the screen triggers reloading and paging through the presenter.
 */
package com.prirevel.app.ui.notification

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.util2.setContentViewWithCompose
import app.ui.notification.NotificationPresenter
import app.ui.notification.NotificationViewModel
import app.ui.notification.showNotificationScreen
import app.resources2.StringIds
import app.resources2.coreAppTheme

class NotificationActivity : CoreActivity<NotificationPresenter, NotificationViewModel>() {

    /**
     * The activity itself is passed as the presenter's view.
     */
    override fun createPresenter() = NotificationPresenter(this)

    override fun initViews() {
        setToolbarTitle(getString(StringIds.notifications))

        setContentViewWithCompose(this) {
            coreAppTheme {
                showNotificationScreen(viewModel, presenter::refresh, presenter::loadMore)
            }
        }
    }

    companion object {
        /**
         * Carries no extras, so the screen depends on no input from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationActivity::class.java)
        }
    }
}
