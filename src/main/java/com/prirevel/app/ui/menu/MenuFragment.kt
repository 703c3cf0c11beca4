/*
 * Hosts the menu's Compose screen inside a BaseFragment and turns each MenuEventListener callback
 * into an action. Most callbacks start an activity, some hand off to the presenter, and two show
 * dialogs. Two Compose state holders, loading and items, are exposed through plain properties, so
 * a host can set them before the view exists and the screen picks up later writes. The presenter
 * is built with this fragment as its view, and onResume calls presenter.onViewAttached every time
 * the fragment resumes.
 */
package com.prirevel.app.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import api.ApiEndpoints
import com.prirevel.app.core.architecture.BaseFragment
import com.prirevel.app.legacy.activities.SimplePageActivity
import com.prirevel.app.ui.app_preference.AppPreferenceActivity
import com.prirevel.app.ui.changepassword.ChangePasswordActivity
import com.prirevel.app.ui.language.LanguageActivity
import com.prirevel.app.ui.payment.history.PaymentHistoryActivity
import com.prirevel.app.ui.profile.MyProfileActivity
import com.prirevel.app.ui.register_grade.RegisterGradeActivity
import com.prirevel.app.ui.register_subject.RegisterSubjectsActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.util2.createFragmentComposeView
import app.ui.menu.MenuEventListener
import app.ui.menu.MenuPresenter
import app.ui.menu.MenuViewModel
import app.ui.menu.MenuScreen as showMenuScreen
import app.premium.PremiumScreenParams
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.ui.ShareHelper
import app.core.state.PinCodeDialogFragment
import subjects.PreselectState
import web.WebPageUrl
import app.ui.widget.ToolbarIconAction

class MenuFragment : BaseFragment<MenuPresenter, MenuViewModel>(), MenuEventListener {

    /**
     * Backed by mutableStateOf, so a write through loading2 after composition makes showMenuScreen
     * recompose; it starts as false.
     */
    private val loading = mutableStateOf(false)
    var loading2: Boolean
        get() = loading.value
        set(value) {
            loading.value = value
        }

    /**
     * Starts empty, so the toolbar shows no actions unless a host assigns items2, as
     * MenuFragmentActivity does before committing the fragment.
     */
    private val items = mutableStateOf(emptyList<ToolbarIconAction>())
    var items2: List<ToolbarIconAction>
        get() = items.value
        set(value) {
            items.value = value
        }

    /**
     * Only the positive button acts, calling presenter.logOut; the negative listener is empty, so
     * that button just dismisses the dialog.
     */
    private fun showLogoutDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(StringIds.logOutConfirmation)
            setPositiveButton(StringIds.confirm) { _, _ ->
                presenter.logOut()
            }
            setNegativeButton(StringIds.cancel) { _, _ ->
            }
            show()
        }
    }

    override fun onPaymentHistoryClick() {
        // Passes callFromMenuFragment = true, so the payment history screen can tell it was opened
        // from this menu.
        startActivity(PaymentHistoryActivity.createIntent(requireContext(), PremiumScreenParams(callFromMenuFragment = true)))
    }

    override fun onShareClick() {
        // Uses parentFragmentManager, so the share dialog is attached to the manager that holds
        // this fragment rather than to its child manager.
        ShareHelper.showDialog(parentFragmentManager)
    }

    /**
     * loading2 and items2 are read inside the composition lambda, so those state reads are tracked
     * and later assignments redraw the screen; this fragment is passed as the MenuEventListener,
     * so taps on the screen arrive at the overrides below.
     */
    override fun createExtraView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createFragmentComposeView(this) {
            coreAppTheme {
                Surface {
                    showMenuScreen(viewModel, this@MenuFragment, loading2, items2)
                }
            }
        }
    }

    // Fragment and MenuEventListener both declare onResume/onPause; the fragment's run, and each
    // return to the menu binds the cached web list and the account info again.
    override fun onResume() {
        super<BaseFragment>.onResume()
        presenter.onViewAttached()
    }

    override fun onPause() {
        super<BaseFragment>.onPause()
    }

    /**
     * Hands the fragment to the presenter as the view it reports back to.
     */
    override fun createPresenter(): MenuPresenter {
        return MenuPresenter(this)
    }

    override fun onSettingsClick() {
        // Defers to the presenter rather than starting an activity directly.
        presenter.openAccountSwitcher()
    }

    override fun onAccountSwitchClick() {
        // This entry point passes false, unlike the payment history route, which passes true.
        startActivity(Intent(RegisterSubjectsActivity.createIntent(requireContext(), PreselectState(isPreselectSubject = false))))
    }

    override fun onJoinClick() {
        startActivity(Intent(context, ChangePasswordActivity::class.java))
    }

    override fun onProfileClick() {
        startActivity(Intent(context, AppPreferenceActivity::class.java))
    }

    override fun onPrivacyClick() {
        // Sets FROM_SETTING to true so the started screen can tell this entry point apart from
        // other ways of opening it.
        startActivity(Intent(context, RegisterGradeActivity::class.java).apply { putExtra("FROM_SETTING", true) })
    }

    override fun onLogoutClick() {
        startActivity(Intent(context, SimplePageActivity::class.java).apply {
            // The URL comes from ApiEndpoints and the title is resolved from a string resource
            // when the item is clicked.
            putExtra(SimplePageActivity.EXTRA_URL, ApiEndpoints.privacyPolicyUrl)
            putExtra(SimplePageActivity.EXTRA_TITLE, getString(StringIds.privacyPolicy))
        })
    }

    override fun onHelpClick() {
        startActivity(Intent(context, LanguageActivity::class.java))
    }

    override fun onVersionClick() {
        startActivity(Intent(context, SimplePageActivity::class.java).apply {
            putExtra(SimplePageActivity.EXTRA_URL, ApiEndpoints.termsUrl)
            putExtra(SimplePageActivity.EXTRA_TITLE, getString(StringIds.termsAndConditions))
        })
    }

    override fun onAboutClick() {
        // Reads viewModel.helpFeedback at click time, so the page opened is whatever value the
        // view model holds at that moment.
        startActivity(MainWebActivity.createIntent(requireContext(), WebPageUrl(viewModel.helpFeedback.value)))
    }

    override fun onFeedbackClick() {
        startActivity(Intent(context, MyProfileActivity::class.java))
    }

    override fun onAffiliateClick() {
        showLogoutDialog()
    }

    override fun onTermsClick() {
        // The "Share My Progress" item: the PIN sheet a parent's app takes.
        PinCodeDialogFragment().show(parentFragmentManager, PinCodeDialogFragment::class.java.simpleName)
    }

    override fun onContactClick() {
        // Opening the page is left to the presenter.
        presenter.openProfileWebPage()
    }

    override fun onRefresh() {
        presenter.openHelpWebPage()
    }

    companion object
}
