/*
 * Keeps the observable state of a quiz-taking form: session sets of answered, visited and flagged
 * question ids, page data, settings, values derived from them, and event outlets. progressPercent
 * is a MediatorLiveData fed by the answered, visited and flagged sets. Each emission from those
 * sets posts a percentage computed from the answered count against the number of pages. Derived
 * values are built by the lambdas given to DerivedLiveData over the sources listed beside them.
 */
package app.form

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.quiz.model2.AnswerDisplayMode
import app.quiz.model2.QuizInfo
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizSettings
import app.quiz.result.QuizResultParam
import app.util2.ConsumableValue
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import channels.Channel
import channels.createChannel
import com.prirevel.app.core.architecture.BaseViewModel
import events.EventFlow
import events.createEventFlow
import app.quiz.host.Notice

class FormViewModel : BaseViewModel() {

    // ══════════════════════════════════════════════════════════════════════════
    // GROUP 0: Session state
    // ══════════════════════════════════════════════════════════════════════════
    val answeredIds = RefreshableLiveData(mutableSetOf<Int>())
    val visitedIds = RefreshableLiveData(mutableSetOf<Int>())
    val flaggedIds = RefreshableLiveData(mutableSetOf<Int>())
    val selectedIndex = RefreshableLiveData(0)
    var draftTitle  = ""
    var answersByPage: Map<Int, List<String>> = mutableMapOf()
    val hintDismissed = RefreshableLiveData(false)
    var quizId = ""

    // ══════════════════════════════════════════════════════════════════════════
    // GROUP 1: Raw data
    // ══════════════════════════════════════════════════════════════════════════
    val pageData = RefreshableLiveData(QuizInfo())
    /**
     * With this start value of -1, hasLabel reads false unless pageLabels holds the key -1.
     */
    val currentPageIndex = RefreshableLiveData(-1)
    val pageLabels = RefreshableLiveData(mutableMapOf<Int, String>())
    val hintAvailable = RefreshableLiveData(false)
    val pages = RefreshableLiveData(emptyList<QuizQuestion>())
    private val saving = RefreshableLiveData(false)

    // ── Answer display mode ───────
    val displayMode = RefreshableLiveData(AnswerDisplayMode.NEVER)

    // ── Form state ───────────────────────────────────────────────
    val formState = RefreshableLiveData(QuizSettings(false, false, false, false, false, "", "", "", false))

    // ══════════════════════════════════════════════════════════════════════════
    // GROUP 2: Derived values
    // ══════════════════════════════════════════════════════════════════════════
    val helpUrl = DerivedLiveData(pageData){ pageData.value?.helpUrl ?: "" }
    /**
     * A null desc yields an empty subtitle.
     */
    val pageSubtitle = DerivedLiveData(pageData){ pageData.value.desc ?: "" }
    val showReportQuestion = DerivedLiveData(formState){ formState.value.showReportQuestion }
    val showPercentage = DerivedLiveData(pageData){ pageData.value.showPercentage }
    /**
     * True only for SHOW_ON_SUBMITTED, so it starts false under the NEVER default.
     */
    val showOnSubmit = DerivedLiveData(displayMode){ displayMode.value == AnswerDisplayMode.SHOW_ON_SUBMITTED }
    // ── Hint is shown only while available and not dismissed ──────
    val showHint = DerivedLiveData(hintAvailable, hintDismissed) {
        // Available and not dismissed gives true; dismissing turns it false even while the hint
        // stays available.
        hintAvailable.value && !hintDismissed.value
    }
    /**
     * The result depends only on whether pageLabels has an entry for currentPageIndex: labels
     * {0:"A"} with index 0 gives true, with index 1 gives false.
     */
    val hasLabel = DerivedLiveData(pageLabels, currentPageIndex, hintDismissed, selectedIndex) {
        pageLabels.value.containsKey(currentPageIndex.value)
    }

    // ══════════════════════════════════════════════════════════════════════════
    // GROUP 3: Side effects & events
    // ══════════════════════════════════════════════════════════════════════════
    val resultEvents = MutableLiveData<ConsumableValue<QuizResultParam>>()
    val notices: Channel<Notice> = createChannel()
    val timeSpentByPage = mutableMapOf<Int, Long>()
    /**
     * Wall-clock milliseconds taken when the view model is constructed.
     */
    var startTime = System.currentTimeMillis()

    // ── Live progress (% answered of total questions) ──
    val progressPercent = MediatorLiveData<Int>()
    val progressFlow: EventFlow<Int> = createEventFlow()

    init {
        // Changes to pages alone post nothing; the percentage is refreshed only when one of these
        // three sets emits.
        progressPercent.addSource(answeredIds) { progressPercent.postValue(computeProgress()) }
        progressPercent.addSource(visitedIds) { progressPercent.postValue(computeProgress()) }
        progressPercent.addSource(flaggedIds) { progressPercent.postValue(computeProgress()) }
    }

    private fun computeProgress(): Int {
        val total = pages.value.size
        // Integer division truncates, so 1 answered of 3 pages gives 33; with no pages the result
        // is 0 rather than a division by zero.
        return if (total == 0) 0 else (answeredIds.value.size * 100 / total)
    }

    // ── Added for the take-quiz screen ──
    /** True once the answers were sent for scoring; the pages then only show the results. */
    val submitted = RefreshableLiveData(false)
    /** Questions whose answer the user revealed with the hint button; they take no more changes. */
    val revealedIds = mutableSetOf<Int>()
}
