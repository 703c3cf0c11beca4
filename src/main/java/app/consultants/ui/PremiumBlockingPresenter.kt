/*
 * Drives a screen that lists consultants and promo images, syncs the user's premium status and
 * accepts a passcode. Each entry point launches a coroutine on a main-thread scope and runs
 * repository work on the IO dispatcher. It then returns to the main scope before calling the view.
 * onStart loads its data one step after another, and the help address it stores is later used by
 * openHelpPage.
 */
package app.consultants.ui

import app.payment.api.PaymentRepository
import app.network2.GeneralRepository
import app.payment3.PaymentDataSource
import app.user.UserRepository
import app.webview.WebViewCache
import app.network4.NetworkClientFactory
import app.response.Result
import app.ui.adapter.ConsultantItem
import app.ui.adapter.ItemModel
import app.consultant.ConsultantsResponse
import com.prirevel.app.model.AdsModel
import com.prirevel.app.model.web_view.list.WebViewListResponse
import com.prirevel.app.ui.web.MainWebActivity
import app.payment.model.PasscodeResponse
import web.WebPageUrl
import presenter.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PremiumBlockingPresenter(view: PremiumBlockingView) : BasePresenter<PremiumBlockingView>(view) {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the whole scope, so later calls
     * such as submitPasscode can still start coroutines.
     */
    override val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var generalRepository: GeneralRepository
    @Inject
    lateinit var subscribeRepository: PaymentDataSource
    @Inject
    lateinit var webViewSharedPreferenceService: WebViewCache
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Holds the help page address from the cached web view list. It keeps its initial value until
     * loadHelpFeedback runs at the end of onStart, and also when the cache returns null.
     */
    private var helpFeedback: String = ""

    override fun inject() {
        // Injects the repositories into this presenter
        NetworkClientFactory.instance.createClient().injectPremiumBlockingPresenter(this)
    }

    override fun onStart() {
        // These suspend calls run in order inside one coroutine, so each finishes before the next
        // starts. An exception from any of them ends this coroutine and skips the remaining steps.
        coroutineScope.launch {
            getPromoData()
            getConsultants()
            checkIsPremium()
            loadHelpFeedback()
        }
    }

    /**
     * Lets the view ask for a fresh premium sync outside onStart.
     */
    fun checkUserPremiumStatus() {
        coroutineScope.launch {
            checkIsPremium()
        }
    }

    private suspend fun checkIsPremium() {
        withContext(Dispatchers.IO) {
            userRepository.syncUserPremiumStatus()
        }
    }

    fun openHelpPage() {
        // Builds the web page from whatever helpFeedback holds when this is called.
        context().startActivity(MainWebActivity.createIntent(context(), WebPageUrl(helpFeedback)))
    }

    fun submitPasscode(passcode: String) {
        coroutineScope.launch {
            doSubmitPasscode(passcode)
        }
    }

    private suspend fun doSubmitPasscode(passcode: String) {
        val result = withContext(Dispatchers.IO) {
            paymentRepository.applyPasscode(passcode)
        }

        // The outcome is handed to the view from a new coroutine on coroutineScope, not from the IO
        // dispatcher.
        coroutineScope.launch {
            when (result) {
                is Result.Success -> {
                    applyPasscodeResult(result.data, PassCodeAction.APPLY_PASSCODE)
                }
                is Result.Error -> {
                    // The server's reason (a wrong or used passcode), else the failure's own message;
                    // the view may receive null.
                    view.showError(result.error?.message ?: result.throwable?.message)
                }
            }
        }
    }

    private suspend fun getConsultants() {
        val result = withContext(Dispatchers.IO) {
            subscribeRepository.loadSavedPaymentMethods()
        }

        // A failed result is dropped without telling the view, so the consultant list stays as it
        // was.
        if (result is Result.Success) {
            showConsultantItems(toConsultantItems(result.data.consultants.toList()))
        }
    }

    private fun toConsultantItems(result: List<ConsultantsResponse.ConsultantsItem>): List<ConsultantItem> {
        return result.map {
            ConsultantItem(
                phone = it.phone,
                name = it.name
            )
        }.toList()
    }

    private suspend fun getPromoData() {

        val result = withContext(Dispatchers.IO) {
            generalRepository.getAds()
        }

        if (result is Result.Success) {
            showPromoItems(toPromoItems(result.data))
        }
    }

    private fun toPromoItems(result: List<AdsModel>): List<ItemModel> {
        // Only ads whose language equals this setting are kept: with languageId 2 and ads in
        // languages 1, 2 and 2, two items are shown.
        val languageId = userRepository.getAppSettings().languageId
        return result.filter { it.language == languageId }
            .map {
                ItemModel(
                    image = it.image
                )
            }.toList()
    }

    private fun loadHelpFeedback() {
        webViewSharedPreferenceService.getWebViewList()?.let {
            storeHelpFeedback(it)
        }
    }

    private fun storeHelpFeedback(it: WebViewListResponse) {
        helpFeedback = it.helpFeedback
    }

    /**
     * Reads the settings, changes them with resetToFree and writes them back before the view hears
     * the outcome. The server message passed on may be null.
     */
    private fun applyPasscodeResult(data: PasscodeResponse?, point: PassCodeAction) {
        val settings = userRepository.getAppSettings()

        settings.resetToFree()
        userRepository.setAppSettings(settings)

        view.showPasscodeOutcome(data?.message, point)
    }

    private fun showConsultantItems(data: List<ConsultantItem>) {
        view.showConsultantItems(data)
    }

    private fun showPromoItems(data: List<ItemModel>) {
        view.showPromoItems(data)
    }
}
