/*
 * Runs a flashcard quiz screen: a Compose card stack sits inside a view-binding layout, and both
 * take their data from the view model. Swipes and back presses go to the presenter's
 * updateProgress. The screen then reacts to the view model's currentIndex through observeViewModel
 * and redraws the progress bar. A finishEvents emission opens a success dialog. The dialog's
 * buttons either close the screen with RESULT_OK or ask the presenter for a quick recap.
 */
package com.prirevel.app.ui.take.flashcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.prirevel.app.core.architecture.CoreActivity
import app.databinding2.DetailBinding
import app.flashcard.FlashCardData
import app.flashcard.rememberFlashCardContainer
import pelmeza.TakeFlashcardSuccessDialog
import com.prirevel.app.model.flascard.FlashCardModel
import app.res2.LayoutIds
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.service.test.QuizStateStore
import ui.flashcard.TakeFlashcardPresenter
import ui.flashcard.TakeFlashcardViewModel
import ui.flashcard.showScreen
import app.util2.observeAsState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TakeFlashcardActivity : CoreActivity<TakeFlashcardPresenter, TakeFlashcardViewModel>() {

    private lateinit var binding: DetailBinding

    companion object {
        /**
         * The returned intent carries no extras, so the model reaches this screen only through the
         * store's saveTempQuiz call, which runs before the intent is built.
         */
        fun createIntent(
            context: Context,
            flashCardModel: FlashCardModel,
            testSharedPreference: QuizStateStore
        ): Intent {
            testSharedPreference.saveTempQuiz(flashCardModel)
            return Intent(context, TakeFlashcardActivity::class.java)
        }
    }

    override fun initViews() {
        // The binding must be set before initContent, which writes to its views from inside
        // Compose effects.
        binding = inflateBinding<DetailBinding>(LayoutIds.activity_take_flashcard).apply {
            setViewState(viewModel)
            rightIcon.setOnClickListener { onBackPressed() }
        }
        initContent()
        (supportFragmentManager.findFragmentByTag("TakeFlashcardSuccessDialog") as? TakeFlashcardSuccessDialog)
            ?.let(::bindSuccessDialog)
    }

    private fun initContent() {
        binding.composeView.setContent {
            coreAppTheme {
                val isLoading = viewModel.isLoading
                // The `!!` requires currentIndex and questions to already hold values when the
                // content is first composed.
                val currentIndex = viewModel.currentIndex.observeAsState().value!!
                val state = rememberFlashCardContainer(
                    index = currentIndex,
                    data = viewModel.questions.observeAsState().value!!,
                    swipeEnabled = !isLoading,
                    borderStroke = if (isLoading) null else BorderStroke(2.dp, PrirevelColor.greenSecondary),
                    textColor = if (isLoading) PrirevelColor.textPrimary else PrirevelColor.greenSecondary,
                    onIndexChange = {
                        presenter.updateProgress(it)
                    }
                )

                // Refresh the known / unknown counters each time a card gets an answer
                LaunchedEffect(state.answers.entries.size) {
                    // For example, answers {0:OK, 1:KO, 2:OK} set valueText to "2" and labelText
                    // to "1".
                    binding.valueText.text = state.answers.filter {
                        it.value == FlashCardData.AnswerResult.OK
                    }.size.toString()
                    binding.labelText.text = state.answers.filter {
                        it.value == FlashCardData.AnswerResult.KO
                    }.size.toString()
                }

                // The effect is keyed on isLoading, so the footer is only shown or hidden when the
                // loading flag flips.
                LaunchedEffect(isLoading) {
                    binding.footer.visibility = if (viewModel.isLoading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                // onFront puts the presenter into loading and moves the stack back to the first
                // card. onBack closes the screen without setting a result.
                showScreen(viewModel,
                    onSelect = {
                        presenter.onFinish(it)
                    },
                    onFront = {
                        presenter.setLoading()
                        state.currentIndex = 0
                    },
                    onBack = {
                        this@TakeFlashcardActivity.finish()
                    },
                    session = state)
            }
        }
    }

    private fun updateProgress() {
        binding.statusText.text =
            "${viewModel.currentIndex.value!! + 1} ${getString(StringIds.progressSeparator)} ${viewModel.questions.value!!.size + 1}"
        // The maximum equals the number of questions. With 10 questions and currentIndex 3, the
        // maximum is 10 and the progress is 3.
        binding.progressBar.max = viewModel.questions.value!!.lastIndex + 1
        binding.progressBar.progress = viewModel.currentIndex.value!!
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every change of currentIndex, whether from a swipe or from a back press, redraws the
        // status text and the progress bar.
        observeValue(viewModel.currentIndex) { updateProgress() }
        // Each emission collected in lifecycleScope creates and shows a new dialog.
        viewModel.finishEvents
            .onEach {
                showSuccessDialog()
            }
            .launchIn(lifecycleScope)
    }

    private fun showSuccessDialog() {
        // This tag must match the one that initViews looks up to rebind a restored dialog.
        bindSuccessDialog(TakeFlashcardSuccessDialog()).show(supportFragmentManager, "TakeFlashcardSuccessDialog")
    }

    /** The dialog's buttons; a dialog that the system brings back with this screen gets them again in initViews. */
    private fun bindSuccessDialog(dialog: TakeFlashcardSuccessDialog): TakeFlashcardSuccessDialog {
        // Only this path sets RESULT_OK for the caller.
        dialog.onClickPracticeMore = {
            setResult(Activity.RESULT_OK)
            finish()
        }
        dialog.onClickQuickRecap = { presenter.openQuickRecap() }
        return dialog
    }

    override fun createPresenter(): TakeFlashcardPresenter = TakeFlashcardPresenter(this)

    // Steps back to the previous card unless the first one is shown
    override fun onBackPressed() {
        if (viewModel.currentIndex.value == 0) {
            super.onBackPressed()
        } else {
            // The screen does not change the index itself; it reaches the new card through
            // observeValue once the presenter updates currentIndex.
            presenter.updateProgress(viewModel.currentIndex.value!!-1)
        }
    }

}
