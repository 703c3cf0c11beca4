/*
 * Shows the badges screen in Compose under the app theme, titling the toolbar and handing the
 * screen its view model plus the presenter's refresh.
 */
package com.prirevel.app.ui.badges

import android.content.Context
import android.content.Intent
import androidx.compose.material3.Surface
import app.classes.tag.BadgesPresenter
import app.classes.tag.BadgesViewModel
import app.classes.tag.showBadgesScreen
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class BadgesActivity : CoreActivity<BadgesPresenter, BadgesViewModel>() {

    override fun initViews() {
        setToolbarTitle(getString(StringIds.badges_title))
        // The screen only gets a reference to presenter::refresh, so any reload it starts runs
        // through the presenter.
        setContentViewWithCompose { coreAppTheme { Surface { showBadgesScreen(viewModel, presenter::refresh) } } }
    }

    override fun createPresenter(): BadgesPresenter = BadgesPresenter(this)

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, BadgesActivity::class.java)
        }
    }

}
