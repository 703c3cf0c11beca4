/*
 * Shows one single-choice question as a list of options and keeps that list in step with the view
 * model. The presenter is built from the fragment's parcelled parameter and the hosting activity,
 * which must implement QuizHostDelegate. Each change to submission state, selection, result
 * visibility or options schedules one debounced adapter refresh that copies the view model's
 * current state into the adapter. Option taps go from the adapter straight to the presenter's
 * onChangeAnswer, and the footer widget is bound to the host delegate and presenter when the list
 * is set up and again on request.
 */
package quiz.radiobox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding2.TakeQuizBinding
import app.quiz.delegate.RefreshFooterListener
import app.quiz.host.QuizHostDelegate
import app.quiz.model2.QuizQuestion
import app.util2.fragmentParamProvider
import com.prirevel.app.core.architecture.BaseFragment
import app.quiz.adapter.RadioBoxAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for a question answered by choosing one of its options, using [RadioBoxPresenter].
 */
class RadioBoxFragment():
    BaseFragment<RadioBoxPresenter, RadioBoxViewModel>(),
    RefreshFooterListener {

    /**
     * Non-null only between createExtraView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: TakeQuizBinding? = null
    fun requireBinding() = binding!!

    /** Pending adapter refresh, cancelled when a newer one is scheduled. */
    private var refreshJob: Job? = null

    private val radioBoxParamLazy = fragmentParamProvider<RadioBoxFragmentParam>()
    private val radioBoxParam by radioBoxParamLazy

    /**
     * Resolved on first use, which is createPresenter, so the activity must already be attached by
     * then.
     */
    private val quizHostDelegateLazy = lazy { resolveHostDelegate() }
    private val quizHostDelegate by quizHostDelegateLazy

    /** Adapter of the options list, created again with each view. */
    lateinit var adapter: RadioBoxAdapter

    override fun createExtraView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false: the container only supplies layout parameters, and the caller
        // adds the returned root.
        binding = TakeQuizBinding.inflate(LayoutInflater.from(context), container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        binding = null
    }

    override fun createPresenter(): RadioBoxPresenter {
        return RadioBoxPresenter(this, quizHostDelegate, radioBoxParam)
    }

    override fun setupViews() {
        with(requireBinding()) {
            bindPresenter(viewModel)
            this.setLifecycleOwner(viewLifecycleOwner)
        }
        setupRecyclerView()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Four of these sources only trigger the same debounced refreshAdapter, which re-reads
        // every value, so the argument each handler receives is ignored.
        viewModel.answerSubmitted.observeValue(::refreshOnToggle)
        viewModel.selectedAnswer.observeValue(::refreshOnSelect)
        viewModel.showResult.observeState(::refreshOnChange)
        viewModel.options.observeValue(::refreshOnOptions)
        viewModel.content.observeValue(::setContentFromBinding)
    }

    override fun onRefreshFooter() {
        lifecycleScope.launch {
            // The coroutine runs in the fragment's lifecycle scope, not the view's, so the view
            // may be gone after the delay; hence the binding check.
            delay(500)
            if (binding != null) bindHeader()
        }
    }

    private fun bindHeader() = requireBinding().footerWidget.bindDelegates(presenter.quizHostDelegate, presenter)

    private fun refreshOnToggle(value: Boolean) = refreshAdapter()
    private fun refreshOnSelect(value: Int?) = refreshAdapter()
    private fun refreshOnChange(value: Boolean) = refreshAdapter()
    private fun refreshOnOptions(list: List<QuizQuestion.QuestionContent>) = refreshAdapter()

    private fun setContentFromBinding(content: QuizQuestion.QuestionContent?) {
        requireBinding().questionWidget.content = content
    }

    // ---------- Helpers ----------

    /**
     * Cancels any pending refresh and updates the adapter from the view model after a short delay.
     */
    private fun refreshAdapter() {
        // For example, if the selection changes and showResult changes 50 ms later, only the second
        // job runs, 200 ms after it started.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            delay(200)
            adapter.items.clear()
            adapter.items.addAll(viewModel.options.value)
            // Options stop responding to taps while the host reports the quiz no longer active.
            adapter.setInteractive(quizHostDelegate.isQuizActive)
            adapter.setShowResult(viewModel.showResult.value)
            adapter.setSelectedOption(viewModel.selectedAnswer.value)
            // Every row is rebound, since selection, interactivity and result visibility can
            // affect all of them.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    private fun createAdapter(): RadioBoxAdapter {
        return RadioBoxAdapter(
            question_id = viewModel.quiz.id,
            selected_ans_id = presenter.answerResult?.correctAnswerId ?: -1,
            changeListener = presenter::onChangeAnswer
        )
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.layoutManager = layoutManager
        (requireBinding().recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The adapter must exist before refreshAdapter's job touches it, because the field is
        // lateinit.
        adapter = createAdapter()
        requireBinding().recyclerView.adapter = adapter
        // Fills the list right after setup, even if no view-model value changes later.
        refreshAdapter()
        bindHeader()
    }

    private fun resolveHostDelegate(): QuizHostDelegate {
        // The fragment's context is the host activity; any host that does not implement
        // QuizHostDelegate fails at once.
        return context as? QuizHostDelegate
            ?: throw IllegalStateException("Host Must Implement QuizHostDelegate")
    }

}
