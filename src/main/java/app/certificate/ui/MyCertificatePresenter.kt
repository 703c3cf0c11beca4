/*
 * Drives the certificates screen. On creation it starts a load, and each load asks the use case
 * for the next page of the current type, moves the ViewModel's cursor and replaces the shown list
 * with the combined result. The loading flag and isFinished keep loads from overlapping or running
 * past the end, and reset sends everything back to page 1. The navigation methods build intents
 * through the injected factory.
 */
package app.certificate.ui

import app.certificate.CertificateItem
import app.quiz.args.QuizItemArgs
import app.quiz.intent.QuizIntentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import app.di5.AppInjector
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MyCertificatePresenter(
    coreView: CoreView
) : CorePresenter<MyCertificateViewModel>(coreView) {
    /**
     * Handle to the latest load, so a new load or a reset can cancel it.
     */
    private var loadJob: Job? = null

    @Inject
    lateinit var getCertificateUseCase: GetMyCertificateUseCase

    @Inject
    lateinit var userNavigationService: QuizIntentFactory

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): MyCertificateViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, MyCertificateViewModel::class.java]
    }

    override fun onCreate() {
        super.onCreate()
        coroutineScope.safeLaunchWithLoading {
            loadData()
        }
    }

    override fun inject() {
        AppInjector.component().injectMyCertificatePresenter(this)
    }


    fun openMyCertificates() {
        context().startActivity(userNavigationService.createDefaultIntent(context()))
    }

    fun loadData() {
        // Calls are dropped while a load is running or after paging has ended. The flag is set
        // before the launch, so a second call made in the meantime returns here.
        if (viewModel.isFinished || viewModel.loading.value) {
            return
        }
        viewModel.loading.value = true
        loadJob?.cancel()
        loadJob = coroutineScope.safeLaunchWithLoading(onError = {
            viewModel.loading.value = false
            handleThrowable(it)
            if (viewModel.page == 1) {
                // Only a failure on page 1 of either type ends paging. A failure on a later page
                // leaves the cursor unchanged, so the next call tries that page again.
                viewModel.isFinished = true
            }
        }) {
            delay(200)
            val type = viewModel.type
            // The list for the type being loaded is passed in, because the use case returns it
            // with the new page added.
            val existingItems = when (type) {
                GetMyCertificateUseCase.CertificateType.MY_CERTIFICATE -> viewModel.myCertificates
                GetMyCertificateUseCase.CertificateType.COLLECTION -> viewModel.collectionItems
            }
            val result = getCertificateUseCase.loadPage(type, viewModel.page, existingItems)
            viewModel.loading.value = false
            // The cursor moves before the lists change, so the next call starts from the returned
            // type and page.
            if (result.nextRequest != null) {
                viewModel.page = result.nextRequest.page
                viewModel.type = result.nextRequest.type
            } else {
                viewModel.isFinished = true
            }
            // This uses the type the page was loaded for, not the updated viewModel.type. The
            // result already holds all earlier items, so the list is replaced rather than appended
            // to.
            when (type) {
                GetMyCertificateUseCase.CertificateType.MY_CERTIFICATE -> {
                    viewModel.myCertificates.clear()
                    viewModel.myCertificates.addAll(result.result)
                }

                GetMyCertificateUseCase.CertificateType.COLLECTION -> {
                    viewModel.collectionItems.clear()
                    viewModel.collectionItems.addAll(result.result)
                }
            }
            // When my certificates run out, the cursor switches to the collection at page 1, and
            // this call loads that page at once. This works because loading was already set back
            // to false above.
            if (result.nextRequest?.type != type && result.nextRequest != null) {
                loadData()
            }
        }
    }

    fun openCertificateDetail(certificate: CertificateItem) {
        context().startActivity(
            userNavigationService.createQuizResultIntent(context(), QuizItemArgs(certificate.id, certificate))
        )
    }

    /**
     * Restores the ViewModel's initial state and starts over from my certificates. A load in
     * flight is cancelled first, so it cannot write over the reset state.
     */
    fun reset() {
        loadJob?.cancel()
        viewModel.loading.value = false
        viewModel.myCertificates.clear()
        viewModel.collectionItems.clear()
        viewModel.type = GetMyCertificateUseCase.CertificateType.MY_CERTIFICATE
        viewModel.page = 1
        viewModel.isFinished = false
        loadData()
    }
}
