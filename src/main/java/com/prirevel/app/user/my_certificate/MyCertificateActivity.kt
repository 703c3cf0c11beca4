/*
 * Shows the user's certificate screen: the toolbar title is set, the presenter is asked to load
 * data, and a Compose screen is drawn from the view model. All user actions on that screen
 * (refresh, opening the certificate list, tapping an item) are routed back to the presenter, which
 * is built with this activity and reset on every resume.
 */
package com.prirevel.app.user.my_certificate

import android.content.Context
import android.content.Intent
import app.certificate.ui.MyCertificatePresenter
import app.certificate.ui.MyCertificateViewModel
import app.certificate.ui.showScreen
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity

class MyCertificateActivity : CoreActivity<MyCertificatePresenter, MyCertificateViewModel>() {
    companion object {
        /**
         * Builds an explicit intent with no extras, since this screen takes no launch arguments.
         */
        fun intent(context: Context): Intent {
            return Intent(context, MyCertificateActivity::class.java)
        }
    }

    override fun initViews() {
        setToolbarTitle(getString(StringIds.myCertificateTitle))
        // Loading starts before the content is set, so the screen first draws whatever state the
        // view model already holds.
        presenter.loadData()

        setContentViewWithCompose {
            coreAppTheme {
                viewModel.showScreen(
                    onRefresh = { presenter.loadData() },
                    onMyCertificatesClick = { presenter.openMyCertificates() },
                    onItemClicked = { presenter.openCertificateDetail(it) }
                )
            }
        }
    }

    override fun createPresenter(): MyCertificatePresenter {
        return MyCertificatePresenter(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.reset()
    }
}
