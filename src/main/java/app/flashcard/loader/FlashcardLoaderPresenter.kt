/*
 * Loads a flashcard by slug, opens the take-flashcard screen with the result and the quiz state
 * store, then posts a FINISH_ACTIVITY event so this loader screen closes. Any failure in that path
 * goes to onFlashCardError, which also posts FINISH_ACTIVITY, so the loader closes whether the
 * load succeeds or fails. inject() must run before loadFlashCard, because both lateinit fields
 * stay unset until the network client injects them.
 */
package app.flashcard.loader

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.service.test.QuizStateStore
import app.service.test.TestRepository
import app.util2.ConsumableValue
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.take.flashcard.TakeFlashcardActivity
import javax.inject.Inject
import app.network.HttpException

class FlashcardLoaderPresenter(coreView: CoreView) : CorePresenter<FlashcardLoaderViewModel>(coreView) {

    @Inject
    lateinit var testRepository: TestRepository

    @Inject
    lateinit var testSharedPreference: QuizStateStore


    /**
     * Only an HttpException shows the short request-failed snackbar; other errors close the screen
     * without a message.
     */
    private fun onFlashCardError(error: Throwable) {
        if (error is HttpException)
            PdsSnackBar.make(context, context.resources.getString(StringIds.requestFailed), PdsSnackBar.Duration.SHORT).show2()

        viewModel.addEvent(ConsumableValue("FINISH_ACTIVITY"))
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): FlashcardLoaderViewModel {
        // The id keys the ViewModel in the owner's store, so calls with the same id and owner
        // return the same instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, FlashcardLoaderViewModel::class.java)
    }

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectFlashcardLoaderPresenter(this)
    }

    fun loadFlashCard(slug: String) {
        coroutineScope.launchSafely(onError = this::onFlashCardError) {
            val response = requestWithLoading { testRepository.getFlashCard(slug) }
            (context as Activity).startActivity(TakeFlashcardActivity.createIntent(context, response, testSharedPreference))
            // This is posted only after startActivity returns, so the loader closes once the next
            // screen has been launched.
            viewModel.addEvent(ConsumableValue("FINISH_ACTIVITY"))
        }
    }

    companion object

}
