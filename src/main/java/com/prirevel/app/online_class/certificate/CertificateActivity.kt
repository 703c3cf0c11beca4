/*
 * Shows a certificate for a class identified by a ClassSlug from the launch intent. The slug goes
 * into the presenter, and the Compose Screen is rendered inside the app theme with the view model
 * and that presenter. initViews sets the toolbar title and a style with a left icon before the
 * content is set. createIntent attaches the slug so the activity can read it back.
 */
package com.prirevel.app.online_class.certificate

import android.content.Context
import android.content.Intent
import androidx.compose.material3.Surface
import app.onlineclass.certificate.CertificatePresenter
import app.onlineclass.certificate.CertificateViewModel
import app.onlineclass.certificate.Screen
import app.resources2.AppColors
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.ui.widget.ToolbarStyle
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import navigation.ClassSlug

class CertificateActivity : CoreActivity<CertificatePresenter, CertificateViewModel>() {
    /**
     * Provided from the intent parameters that createIntent puts in, and passed to the presenter
     * in createPresenter.
     */
    private val param by activityParamProvider<ClassSlug>()

    override fun initViews() {
        setToolbarTitle(getString(StringIds.certificateTitle))
        toolbarWidget.setStyle(
            ToolbarStyle(
                textColor = { AppColors.toolbarText },
                showLeftIcon = true
            )
        )

        setContentViewWithCompose {
            coreAppTheme {
                Surface {
                    Screen(
                        viewModel = viewModel,
                        controller = presenter
                    )
                }
            }
        }
    }

    override fun createPresenter() = CertificatePresenter(this, param)

    companion object {
        // With a null param, nothing is put on the intent.
        fun createIntent(context: Context, param: ClassSlug?): Intent =
            Intent(context, CertificateActivity::class.java).apply { param?.let { putIntentParam(it) } }
    }
}
