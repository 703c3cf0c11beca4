/*
 * Runs the quiz-taking screen: questions are shown one per page in a ViewPager2, and each page is
 * a fragment chosen by the question's answer form. The presenter changes quiz state and the view
 * model holds it, while this activity observes that state to drive the result dialog, flag icon,
 * page refresh and footers. The companion functions build the launch intent, storing the quiz or
 * recap items in preferences and only the param in the intent. On creation, dependencies are
 * injected in onPreCreate, then the presenter is made from the param, then initViews inflates the
 * layout and starts the pager, timer, reminder reset and video player in that order. The activity
 * also acts as the QuizHost that pages query for answers, settings and submit state.
 */
package com.prirevel.app.ui.take.quiz

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.prirevel.app.R
import app.sound.SoundPlayer as AudioService
import quiz.radiobox.RadioBoxFragment as ChoiceQuestionFragment
import quiz.radiobox.RadioBoxFragmentParam as ChoiceQuestionParam
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import com.prirevel.app.model.quiz.ExamType
import com.prirevel.app.ui.quiz.loader.QuizLoaderActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import databinding.ActivityTakeQuizBinding
import app.di5.AppInjector as Injector
import dalririx.DalriRixFragment as InputQuestionFragment
import dalririx.DalriRixParam as InputQuestionParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import controller.BaseController
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference as UserPreference
import quizdialog.QuizDialogs
import app.quiz.result.QuizResultDialogFragment as QuizFinishedDialog
import app.quiz.result.QuizResultParam as QuizResult
import app.quiz.host.Notice as QuizEvent
import app.quiz.host.QuizHostDelegate as QuizHost
import app.quiz.loader.QuizLoaderArgs as QuizLoaderParam
import app.quiz.model2.QuizQuestion as QuizQuestionItem
import app.quiz.model2.AnswerDisplayMode
import app.quiz.model2.QuizSettings
import app.quiz.delegate.RefreshFooterListener as QuizPage
import app.quiz.data.QuizPreferenceStore as QuizSharedPreference
import app.quiz.reporter.ReporterFragment as ReportQuestionDialog
import app.quiz.reporter.QuizQuestionParam as ReportQuestionParam
import app.form.TakeQuizPresenter
import app.form.FormViewModel
import app.resources2.RawIds
import app.service.test.QuizStateStore as TestSharedPreference
import app.util2.AppHelper as CommonHelper
import app.util2.coreActivityParamProvider
import app.util2.putFragmentParam
import app.util2.putIntentParam
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Acts as the QuizHost for every question page, so pages read answers, settings and submit state
 * through these overrides instead of holding their own copies.
 */
class TakeQuizActivity : CoreActivity<TakeQuizPresenter, FormViewModel>(), QuizHost {

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var audioService: AudioService

    /**
     * Created in initViews. onDestroy reads it inside its try block, so if the binding was never
     * set, the error there is recorded instead of thrown.
     */
    lateinit var binding: ActivityTakeQuizBinding

    /**
     * Stays null when the presenter has no timer; it is cancelled and cleared in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Only set when the question list is non-empty, so every observer that uses it first checks
     * isInitialized.
     */
    lateinit var tabLayoutAdapter: TabLayoutAdapter

    /**
     * Null until the player reports onReady; playVideo uses this null to decide whether to play
     * now or store the code as pending.
     */
    private var youTubePlayer: YouTubePlayer? = null

    /**
     * May be null. The presenter is still created with it, but startQuiz is then skipped.
     */
    val param: QuizParams? by coreActivityParamProvider()

    /**
     * The quiz (or recap) is started only when a param exists. The pager adapter is created only
     * for a non-empty question list, so tabLayoutAdapter stays uninitialized when there are no
     * questions.
     */
    private fun initView() {
        if (param != null) {
            presenter.startQuiz()
        }
        // The list is captured once, so the page-change callback below keeps using this list's
        // size even if pages later changes.
        val questions = viewModel.pages.value
        if (questions.isNotEmpty()) {
            tabLayoutAdapter = TabLayoutAdapter(
                supportFragmentManager,
                viewModel.pages.value
            )
            binding.viewpager.adapter = tabLayoutAdapter
        }
        setupSwipe()
        // ViewPager2 keeps up to 3 pages on each side of the current one alive, so nearby question
        // fragments keep their state while the user swipes.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.progressBar.progress = position
                // Example: selecting position 2 with 5 questions shows "3 <of> 5", because the
                // text is 1-based while the position is 0-based.
                binding.tvProgress.text =
                    "${position + 1} ${getString(R.string.takequiz_text_of)} ${questions.size}"
                presenter.setCurrentPage(position)
            }
        })
        // With 5 questions the max is 4, so the bar is full exactly on the last page, at index 4.
        binding.progressBar.max = questions.size - 1
        binding.progressBar.progress = 0
        binding.tvProgress.text = "1 ${getString(R.string.takequiz_text_of)} ${questions.size}"
        binding.ivBack.setOnClickListener { goBack() }
        binding.ivFlag.setOnClickListener { presenter.toggleFlag() }
        binding.ivHint.setOnClickListener { presenter.showHint() }
    }

    private fun initYoutubePlayer() {
        // Automatic initialization must be off before initialize() is called manually with custom
        // player options.
        binding.youtubePlayerView.enableAutomaticInitialization = false
        try {
            val options = IFramePlayerOptions.Builder().controls(1).fullscreen(1).build()
            binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    setYouTubePlayer(youTubePlayer)
                    // Play a video that was requested before the player was ready
                    if (presenter.pendingVideoCode.length > 0) {
                        playVideo(presenter.pendingVideoCode)
                        // The pending code is cleared so a later onReady does not replay the same
                        // video.
                        presenter.setPendingVideoCode("")
                    }
                }
            }, options)
            binding.youtubePlayerView.addFullscreenListener(object : FullscreenListener {
                override fun onExitFullscreen() {
                    exitFullscreen()
                }

                // The library's exitFullscreen callback is not kept; leaving fullscreen is handled
                // by onExitFullscreen instead.
                override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                    enterFullscreen(fullscreenView)
                }
            })
        } catch (e: Exception) {
            // If setup fails, the error is recorded and the screen keeps working without a player,
            // so youTubePlayer stays null and any video request stays pending.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun moveToNextPage() {
        val pager = binding.viewpager
        // Before the last page, it moves forward with animation. After submission, onNextQuestion
        // is not called, so browsing a submitted quiz does not count as progress.
        if (!isLastPage()) {
            pager.setCurrentItem(pager.currentItem + 1, true)
            if (!isSubmitted()) {
                presenter.onNextQuestion()
            }
        } else if (isSubmitted()) {
            // On the last page of a submitted quiz, going next closes the screen with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        } else {
            confirmSubmit()
        }
    }

    private fun goBack() {
        // On the first page, going back closes the activity instead of paging.
        if (binding.viewpager.currentItem > 0) {
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, true)
        } else {
            finish()
        }
    }

    private fun setupSwipe() {
        // When the settings forbid swiping, pages change only through goBack, goToNextPage or the
        // pager being set directly.
        binding.viewpager.isUserInputEnabled = viewModel.formState.value.isAllowSwipeToNextPage
    }

    /**
     * Runs on every quiz opening. It resets the weekly reminder counter to 0 and cancels the
     * "reminder_week" job.
     */
    private fun resetWeeklyReminder() {
        notificationSharedPreference.setWeekReminderCount(0)
        CommonHelper.cancelReminder("reminder_week", this)
    }

    private fun confirmSubmit() {
        // Depending on the settings, submitting either asks for confirmation or submits at once;
        // both paths end in presenter.submitQuiz.
        if (viewModel.formState.value.isShowConfirmationOnSubmit) {
            showSubmitDialog()
        } else {
            presenter.submitQuiz()
        }
    }

    private fun showSubmitDialog() {
        QuizDialogs.createSubmitDialog(this) {
            // The dialog is dismissed before submitting, so the result dialog that submission may
            // trigger is not stacked over it.
            it.dismiss()
            presenter.submitQuiz()
        }.show(supportFragmentManager, null)
    }

    private fun attachFullscreenView(fullscreenView: View) {
        (fullscreenView.parent as? ViewGroup)?.removeView(fullscreenView)
        binding.llFullScreen.addView(fullscreenView)
        fullscreenView.layoutParams = LinearLayout.LayoutParams(-1, -1)
    }

    private fun setFullscreenContainerVisible(isVisible: Boolean) {
        val view: View = binding.llFullScreen
        view.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    private fun enterFullscreen(fullscreenView: View) {
        // The container is shown before the player's fullscreen view is moved into it.
        window.decorView.systemUiVisibility = 4102
        setFullscreenContainerVisible(false)
        attachFullscreenView(fullscreenView)
    }

    private fun exitFullscreen() {
        // Clearing the system UI flags to 0 restores the normal bars, and removing all views
        // empties the container for the next fullscreen entry.
        window.decorView.systemUiVisibility = 0
        setFullscreenContainerVisible(true)
        binding.llFullScreen.removeAllViews()
    }

    private fun showQuizFinishedDialog(param: QuizResult) {
        val dialog = QuizFinishedDialog.newInstance(param)
        // The dialog cannot be cancelled, so the only ways out are its two callbacks, and each of
        // them sets RESULT_OK and finishes.
        dialog.isCancelable = false
        audioService.playSound(RawIds.soundCorrect)
        dialog.onDismiss = {
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
        // Starts the loader for the next quiz using the slug and quiz type from the result, then
        // closes this screen.
        dialog.onNextAction = {
            startActivity(
                QuizLoaderActivity.createIntent(
                    this,
                    QuizLoaderParam(it.slug, "next", it.quizType, false)
                )
            )
            setResult(RESULT_OK)
            finish()
        }
        dialog.show(supportFragmentManager, null)
    }

    private fun initVideoSheet() {
        binding.videoSheet.setOnHideListener {
            // Loading an empty video stops the playback when the sheet is hidden
            try {
                youTubePlayer?.loadVideo("", 0.0f)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun startTimer() {
        // A presenter with no timer leaves the quiz untimed, and countDownTimer stays null.
        val quizTimer = presenter.getTimer() ?: return
        // Ticks once per second for the timer's duration in milliseconds.
        countDownTimer = object : CountDownTimer(quizTimer.duration, 1000L) {
            override fun onFinish() {
                binding.tvTimer.text = "00:00"
                // onTimeUp is called before submitQuiz, so the presenter knows the submission was
                // forced by time.
                presenter.onTimeUp()
                // The presenter is told the time ran out before the quiz is submitted.
                presenter.submitQuiz()
            }

            override fun onTick(millisUntilFinished: Long) {
                val sixty = 60L
                val minuteMillis = sixty * 1000L
                val hourMillis = sixty * minuteMillis
                // Example: 3,725,000 ms gives 1 hour with 125,000 ms left, which is 2 minutes and
                // 5 seconds, shown as "01:02:05".
                val hours = millisUntilFinished / hourMillis
                val rest = millisUntilFinished % hourMillis
                val minutes = rest / minuteMillis
                val seconds = rest % minuteMillis / 1000L
                binding.tvTimer.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
        }.start()
    }

    fun isSubmitted(): Boolean {
        return presenter.isSubmitted()
    }

    fun inject() {
        Injector.component().injectTakeQuizActivity(this)
    }

    /** The injected fields are filled before the presenter and the views are made. */
    override fun onPreCreate() {
        // Injection runs here so the injected preferences and audio service exist before initViews
        // uses them.
        inject()
    }

    override fun createPresenter(): TakeQuizPresenter {
        return TakeQuizPresenter(this, param)
    }

    fun setYouTubePlayer(youTubePlayer: YouTubePlayer?) {
        this.youTubePlayer = youTubePlayer
    }

    override fun reportQuestion(questionID: Int) {
        // A quiz id that is not numeric means no report dialog is shown.
        val quizId = viewModel.quizId.toIntOrNull()
        if (quizId != null) {
            val title = viewModel.draftTitle
            ReportQuestionDialog.newInstance(ReportQuestionParam(quizId, title, questionID))
                .show(supportFragmentManager, null)
        }
    }

    override fun initViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The layout is inflated before initView because every later step reads views from the
        // binding.
        binding = ActivityTakeQuizBinding.inflate(layoutInflater, contentContainer, false)
        setContentViewWithView(binding.root)
        initView()
        startTimer()
        // resetWeeklyReminder runs after the timer has started, on each screen creation.
        resetWeeklyReminder()
        initYoutubePlayer()
        initVideoSheet()
    }

    override fun submitAnswer(questionId: Int, answers: List<String>, isCorrect: Boolean) {
        presenter.onAnswerSubmitted(questionId, answers, isCorrect)
    }

    override fun handleEvent(event: String) {
        // The base class handles the event first; a premium requirement then also opens the
        // premium flow.
        super.handleEvent(event)
        if (event == "EVENT_REQUIRE_PREMIUM") {
            BaseController.premiumLauncher().launch(this)
        }
    }

    fun isShowAnswer(): Boolean {
        return viewModel.displayMode.value == AnswerDisplayMode.SHOW_ON_SUBMITTED
    }

    /** The page last told it became visible; -1 before any. */
    private var visiblePage = -1

    override fun observeViewModel() {
        super.observeViewModel()
        // consume() hands each result event out once, so the finished dialog is not shown again
        // when the observer receives it a second time.
        observeEventList(viewModel.resultEvents) { event ->
            event?.consume()?.let { showQuizFinishedDialog(it) }
        }
        observeValue(viewModel.submitted) { isSubmitted: Boolean ->
            if (isSubmitted && ::tabLayoutAdapter.isInitialized) {
                tabLayoutAdapter.notifyDataSetChanged()
            }
        }
        observeValue(viewModel.flaggedIds) {
            // The flag color comes from presenter.isFlagged for the current question, not from the
            // emitted set itself.
            val isFlagged = presenter.isFlagged()
            binding.ivFlag.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (isFlagged) R.color.takequiz_flagged else R.color.takequiz_unflagged
                )
            )
        }
        // Only a change of position refreshes the page's footer. Nothing happens when the
        // fragment is gone or is not a QuizPage.
        observeValue(viewModel.currentPageIndex) { position: Int ->
            if (position != visiblePage && ::tabLayoutAdapter.isInitialized) {
                visiblePage = position
                (tabLayoutAdapter.getFragment(position) as? QuizPage)?.onRefreshFooter()
            }
        }
    }

    fun goToNextPage() {
        moveToNextPage()
    }

    override fun getSettings(): QuizSettings {
        return viewModel.formState.value
    }

    fun playVideo(code: String) {
        // With no ready player, the code is stored and played later from onReady. Example: a call
        // made before onReady stores the code, onReady plays it and then clears it.
        if (youTubePlayer != null) {
            try {
                youTubePlayer?.loadVideo(code, 0.0f)
                // The sheet is shown only after loadVideo returns without throwing.
                binding.videoSheet.show()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            presenter.setPendingVideoCode(code)
        }
    }

    fun getAnswers(): Map<Int, List<String>> {
        return presenter.answers()
    }

    override fun selectedAnswers(questionId: Int): List<String>? {
        // Returns null for a question that has never been answered.
        return getAnswers()[questionId]
    }

    override fun isAnswerSubmitted(questionId: Int): Boolean {
        // Being answered here is tracked separately from the presenter's answers map, using the
        // view model's answeredIds.
        return viewModel.answeredIds.value.contains(questionId)
    }

    override val isQuizActive: Boolean
        get() = !isSubmitted() && !isReadOnly()

    /** A page tells whether its submitted answer is correct; the result pops up when answers show. */
    override fun setSubmitEnabled(isCorrect: Boolean) {
        if (isShowAnswer()) {
            onShowAnswerResultPopUp(isCorrect)
        }
    }

    fun isQuestionLocked(questionID: Int): Boolean {
        // A question is locked once the whole quiz is submitted or once its own answer has been
        // revealed.
        return isSubmitted() || presenter.isAnswerRevealed(questionID)
    }

    fun isExamMode(): Boolean {
        // Only an exam bookmarks its questions.
        return viewModel.formState.value.isBookmarkEnabled
    }

    fun onShowAnswerResultPopUp(isAnswerCorrect: Boolean) {
        audioService.startPlayer(CommonHelper.createFeedbackSound(this, isAnswerCorrect))
        val dialog = CommonHelper.createFeedbackDialog(this, isAnswerCorrect)
        // The dialog closes itself after 3000 ms. The job runs in lifecycleScope, so it also stops
        // when the activity is destroyed.
        val autoDismiss = lifecycleScope.launch {
            delay(3000L)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // Closing the dialog early cancels the pending auto-dismiss job.
        dialog.setOnDismissListener { autoDismiss.cancel() }
        dialog.show()
    }

    override fun onAnswerChanged(questionID: Int, answer: List<String>) {
        presenter.onAnswerChanged(questionID, answer)
    }

    fun isReadOnly(): Boolean {
        return presenter.isReadOnly()
    }

    override fun onDestroy() {
        // Cancelling first stops later ticks, and onFinish's submission, from running once the
        // activity is being destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        try {
            binding.youtubePlayerView.release()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key moves one page back, or closes the screen on the first page.
            goBack()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // A read-only quiz never restores a page.
        if (!isReadOnly()) {
            // When returning to the activity with a loaded quiz, the presenter is given the
            // stored page position.
            presenter.restorePage(viewModel.selectedIndex.value)
        }
    }

    override val events: Flow<QuizEvent>
        get() = viewModel.notices

    override fun isFinalQuestion(): Boolean = isLastPage()

    /**
     * Lists that are empty do not count as answers. Example: 5 pages with 4 non-empty answer lists
     * gives false.
     */
    override fun isAllAnswered(): Boolean = getAnswers().count { it.value.isNotEmpty() } >= viewModel.pages.value.size

    override fun isHostReady(): Boolean = !isReadOnly()

    override fun isSubmitEnabled(): Boolean = isQuizActive

    override fun isDiscussionEnabled(): Boolean = getSettings().showDiscussion

    override fun onQuizContinue() = goToNextPage()

    override fun openRelatedResource(videoId: String) = playVideo(videoId)

    fun isLastPage(): Boolean {
        // With no adapter, itemCount is 0, so the current item is compared with -1 and the result
        // is false.
        return binding.viewpager.currentItem == (binding.viewpager.adapter?.itemCount ?: 0) - 1
    }

    companion object {

        fun createQuizIntent(
            context: Context,
            it: QuizModel,
            quizSharedPreference: QuizSharedPreference,
            param: QuizParams.QuizTypeParams
        ): Intent {
            val intent = Intent(context, TakeQuizActivity::class.java)
            // Only the param goes into the intent; the quiz model is saved to preferences as soon
            // as the intent is built, even if it is never started.
            intent.putIntentParam(param)
            quizSharedPreference.saveTempQuiz(it)
            return intent
        }

        fun createRecapIntent(
            context: Context,
            it: List<FlashcardRecapItemModel>,
            testSharedPreference: TestSharedPreference,
            param: QuizParams.SlugQuizParams
        ): Intent {
            val intent = Intent(context, TakeQuizActivity::class.java)
            intent.putIntentParam(param)
            // Recap items are stored in test preferences rather than in the intent, as a side
            // effect of building it.
            testSharedPreference.saveRecapItems(it)
            return intent
        }

        fun openQuiz(
            context: Context,
            supportFragmentManager: FragmentManager,
            item: QuizModel,
            quizSharedPreference: QuizSharedPreference,
            launcher: () -> Unit,
            onCanceled: (() -> Unit)? = null
        ) {
            val examType = item.examType
            // The exam type string is matched against the enum names ignoring case; an unknown
            // type gives null and launches directly.
            val type = ExamType.values().firstOrNull { it.toString().equals(examType, true) }
            // A timed exam that has not been started yet needs a confirmation first
            if (type == ExamType.NST && item.hasAnswered == null &&
                quizSharedPreference.getStartTimes()[item.slug] == null
            ) {
                val duration = item.duration
                QuizDialogs.createTimedQuizDialog(
                    context,
                    duration ?: 0,
                    {
                        it.dismiss()
                        launcher()
                    },
                    {
                        it.dismiss()
                        // Cancelling only dismisses the dialog and calls onCanceled if one was
                        // given; the launcher is not run.
                        onCanceled?.invoke()
                    }
                ).show(supportFragmentManager, null)
            } else {
                launcher()
            }
        }
    }

    inner class TabLayoutAdapter(
        fm: FragmentManager,
        fragmentAdapterArrayList: List<QuizQuestionItem>
    ) : FragmentStateAdapter(fm, this@TakeQuizActivity.lifecycle) {

        private var items: List<QuizQuestionItem> = fragmentAdapterArrayList
        /**
         * Holds weak references keyed by page position. Recreating a page replaces its entry, and
         * a collected fragment leaves a reference that returns null.
         */
        private val fragmentRefs: MutableMap<Int, WeakReference<Fragment>> = LinkedHashMap()

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            // Exam forms get a text input, exam-result forms get a numeric input that allows
            // negatives and decimals, and choice forms get the choice page. Any other form gets an
            // empty Fragment.
            val fragment: Fragment = when (val type = item.answersForm) {
                is QuizQuestionItem.AnswerForm.ExamForm -> InputQuestionFragment().apply {
                    putFragmentParam(InputQuestionParam(type.exam, TextFieldType.TEXT, item))
                }
                is QuizQuestionItem.AnswerForm.ExamResultForm -> InputQuestionFragment().apply {
                    putFragmentParam(
                        InputQuestionParam(
                            type.exam,
                            TextFieldType.NUMBER_WITH_NEGATIVE_AND_DECIMAL,
                            item
                        )
                    )
                }
                is QuizQuestionItem.AnswerForm.ChoiceForm -> ChoiceQuestionFragment().apply {
                    putFragmentParam(ChoiceQuestionParam(item))
                }
                else -> Fragment()
            }
            // Keep a weak reference so the page can be notified when it becomes visible
            fragmentRefs[position] = WeakReference(fragment)
            return fragment
        }

        fun getFragment(position: Int): Fragment? {
            val reference = fragmentRefs[position]
            // Returns null for a page that was never created or whose fragment has been collected.
            return reference?.get()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
