/*
 * Presenter for a free-text quiz answer. On start it copies the exam into the view model, parses
 * the exam's correct answers into a lowercase set and restores any saved answer from the host. It
 * then subscribes to host notices filtered to this question. A Submitted notice can disable the
 * host's submit button for a wrong answer and marks the answer as submitted, which drives
 * showResult. Correctness is a case-insensitive exact match of the whole input against the set.
 * submitAnswer sends the split input, the exam id and that result to the host.
 */
package dalririx

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.reflect.TypeToken
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.TakeExam
import gson.GsonProvider
import app.quiz.host.Notice
import app.quiz.host.QuizHostDelegate
import json.JsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import app.logging.Logger2
import app.network4.NetworkClientFactory
import app.quiz.model2.QuizQuestion
import quiz.QuizDelegate
import app.serialization.SerializationConfigFactory
import app.util2.LocalizedStrings
import javax.inject.Inject

class DalriRixPresenter(
    coreView: CoreView,
    private val hostDelegate: QuizHostDelegate,
    private val param: DalriRixParam
) : CorePresenter<DalriRixViewModel>(coreView), QuizDelegate {

    /**
     * viewModel.takeExam is lateinit, so this is usable only after onStart assigns it.
     */
    private val currentTakeExam get() = viewModel.takeExam

    /**
     * Filled by inject() through the network client's injector and used in onStart and
     * getUserAnswers, so injection has to happen before those run.
     */
    @Inject
    lateinit var answerProcessor: AnswerProcessor

    private var observeJob: Job? = null

    private fun observeHost() {
        // Cancelling the previous collection keeps a repeat onStart from leaving two collectors
        // running.
        observeJob?.cancel()
        observeJob = HostItemFlow(hostDelegate.events, this)
                .onEach { handleHostEvent(it) }
                .launchIn(coroutineScope)
    }

    private fun handleHostEvent(event: Notice) = when (event) {
        is Notice.Submitted -> checkAnswerState()
    }

    private fun checkAnswerState() {
        // This is true only before the assignment below, since showResult becomes just quizActive
        // once answerSubmitted is true.
        if (viewModel.quizActive && !viewModel.showResult.value) {
            // With answers {"paris"} and input "Paris", isCorrect is true and submit is enabled;
            // any other input disables it.
            hostDelegate.setSubmitEnabled(isCorrect())
        }
        viewModel.answerSubmitted.value = true
    }

    override fun onStart() {
        super.onStart()

        viewModel.takeExam = param.takeExam

        // Correct answers are parsed with kotlinx.serialization or Gson, depending on the config
        val serializationConfig = SerializationConfigFactory.create(false)
        val correctAnswers = param.takeExam.correctAnswers ?: ""
        // Stays null if parsing throws, since both branches only log the error; the mapping below
        // then yields an empty set, so no input counts as correct.
        var parsedAnswers: List<TakeExam.AnswerObject>? = null
        if (serializationConfig.isUseSerialization()) {
            val json = JsonProvider.json()
            try {
                parsedAnswers = json.decodeFromString<List<TakeExam.AnswerObject>>(correctAnswers)
            } catch (e: Throwable) {
                Logger2.error("Parsing failed", e, "Serialization")
            }
        } else {
            val gson = GsonProvider.gson()
            try {
                parsedAnswers = gson.fromJson<List<TakeExam.AnswerObject>>(correctAnswers, AnswerListType().type)
            } catch (e: Throwable) {
                Log.e("Gson", correctAnswers, e)
            }
        }
        // Answers are lowercased and deduplicated; for example ["Paris", "paris"] becomes
        // {"paris"}, which matches the lowercased input in isCorrect.
        viewModel.answers = (parsedAnswers ?: emptyList()).map { it.answer.lowercase() }.toSet()

        // Assigned before answerSubmitted so that the derived showResult sees the current
        // quizActive when that value is set.
        viewModel.quizActive = hostDelegate.isQuizActive

        val hint = LocalizedStrings
            .localize(
                currentTakeExam.question ?: "",
                currentTakeExam.questionL2,
                currentTakeExam.questionL3
            )
        // A null localized result falls back to an empty hint.
        viewModel.hint.value = hint ?: ""

        viewModel.answerSubmitted.value = hostDelegate.isAnswerSubmitted(currentTakeExam.id)
        // Restores a previously selected answer; joinAnswers keeps only the first entry, and a
        // null result leaves the current input untouched.
        hostDelegate.selectedAnswers(currentTakeExam.id)?.let {
            viewModel.answerInput.value = answerProcessor.joinAnswers(it)
        }

        // Observation starts after the view model is filled, because events read quizActive and
        // showResult.
        observeHost()
    }

    override fun inject() {
        super.inject()
        NetworkClientFactory.instance.createClient().injectDalriRixPresenter(this)
    }

    override fun getCurrentQuestion(): QuizQuestion = param.question

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): DalriRixViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, DalriRixViewModel::class.java)

    /**
     * Empty input yields an empty list; otherwise the input is split, so "abc" gives ["abc"].
     */
    fun getUserAnswers() = viewModel.answerInput.value.takeIf { it.isNotEmpty() }?.let {
        answerProcessor.splitAnswers(it)
    }.orEmpty()

    /**
     * Exact membership after lowercasing: "PARIS" matches {"paris"}, but "paris " does not,
     * because surrounding spaces are not trimmed.
     */
    fun isCorrect() = viewModel.answers.contains(viewModel.answerInput.value.lowercase())

    override fun submitAnswer() {
        val answers = getUserAnswers()
        // Nothing is sent to the host for empty input.
        if (answers.isEmpty()) return
        hostDelegate.submitAnswer(currentTakeExam.id, answers, isCorrect())
    }

    // Passes on only the notices for the current question
    private class HostItemFlow(
        private val flow: Flow<Notice>,
        private val presenter: DalriRixPresenter
    ) : Flow<Notice> {

        override suspend fun collect(collector: FlowCollector<Notice>) {
            flow.collect(FilteredHostCollector(collector, presenter))
        }

        private class FilteredHostCollector(
            private val collector: FlowCollector<Notice>,
            private val presenter: DalriRixPresenter
        ) : FlowCollector<Notice> {

            override suspend fun emit(value: Notice) {
                // currentTakeExam is read per event, so the filter follows whatever exam viewModel holds
                // at that moment.
                if (value.questionId == presenter.currentTakeExam.id) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Captures the generic list type so Gson can deserialize into List<TakeExam.AnswerObject>
     * despite type erasure.
     */
    class AnswerListType : TypeToken<List<TakeExam.AnswerObject>>()
}
