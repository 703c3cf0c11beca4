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
import appres.R
import audio.AudioService
import choicequestion.ChoiceQuestionFragment
import choicequestion.ChoiceQuestionParam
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
import coreres.R as CoreR
import databinding.ActivityTakeQuizBinding
import app.di5.Injector
import inputquestion.InputQuestionFragment
import inputquestion.InputQuestionParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import preferences.NotificationSharedPreference
import premium.PremiumRouter
import preference.UserPreference
import quizdialog.QuizDialogs
import quizfinished.QuizFinishedDialog
import quizfinished.QuizResult
import quizhost.QuizEvent
import quizhost.QuizHost
import quizloader.QuizLoaderParam
import quizmodel.QuizQuestionItem
import app.quiz.model2.QuizSettings
import quizpage.QuizPage
import app.quiz.data.QuizPreferenceStore as QuizSharedPreference
import app.ui.ReminderScheduler
import report.ReportQuestionDialog
import report.ReportQuestionParam
import takequiz.TakeQuizState
import takequiz.TakeQuizViewModel
import app.service.test.QuizStateStore as TestSharedPreference
import util.CommonHelper
import util.activityParam
import util.putFragmentParam
import util.putIntentParam
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Hosts the quiz questions as ViewPager2 pages and implements QuizHost, so question fragments read
 * answers, settings and lock state through this activity and send answers back to it.
 */
class TakeQuizActivity : CoreActivity<TakeQuizViewModel, TakeQuizState>(), QuizHost {

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var audioService: AudioService

    lateinit var binding: ActivityTakeQuizBinding

    private var countDownTimer: CountDownTimer? = null

    lateinit var tabLayoutAdapter: TabLayoutAdapter

    private var youTubePlayer: YouTubePlayer? = null

    val param: TakeQuizParam? by activityParam()

    /**
     * The quiz is started only when a param exists and it is not a recap. The pager adapter is
     * created only for a non-empty question list, so tabLayoutAdapter stays uninitialized when
     * there are no questions.
     */
    private fun initView() {
        val quizParam = param
        if (quizParam != null && !quizParam.isRecap) {
            viewModel.startQuiz()
        }
        // The question list is read once here, so the progress text in the page callback always
        // uses this list's size.
        val questions = state.questions.value as List<QuizQuestionItem>
        if (questions.isNotEmpty()) {
            tabLayoutAdapter = TabLayoutAdapter(
                supportFragmentManager,
                state.questions.value as List<QuizQuestionItem>
            )
            binding.viewpager.adapter = tabLayoutAdapter
        }
        setupSwipe()
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The bar's max is size - 1, so progress equals the position. With 10 questions
                // the max is 9, and the last page (position 9) fills the bar.
                binding.progressBar.progress = position
                binding.tvProgress.text =
                    "${position + 1} ${getString(CoreR.string.text_of)} ${questions.size}"
                viewModel.setCurrentPage(position)
            }
        })
        binding.progressBar.max = questions.size - 1
        binding.progressBar.progress = 0
        binding.tvProgress.text = "1 ${getString(CoreR.string.text_of)} ${questions.size}"
        binding.ivBack.setOnClickListener { goBack() }
        binding.ivFlag.setOnClickListener { viewModel.toggleFlag() }
        binding.ivHint.setOnClickListener { viewModel.showHint() }
    }

    private fun initYoutubePlayer() {
        // Automatic initialization must be off before initialize is called by hand with custom
        // player options.
        binding.youtubePlayerView.enableAutomaticInitialization = false
        // If the player fails to set up, the error is recorded in Crashlytics and the quiz keeps
        // working without video.
        try {
            val options = IFramePlayerOptions.Builder().d(1).e(1).build()
            binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
                override fun f(youTubePlayer: YouTubePlayer) {
                    setYouTubePlayer(youTubePlayer)
                    // Play a video that was requested before the player was ready
                    if (state.pendingVideoCode.length > 0) {
                        playVideo(state.pendingVideoCode)
                        // The pending code is cleared so the same video is not played again.
                        viewModel.setPendingVideoCode("")
                    }
                }
            }, options)
            binding.youtubePlayerView.f(object : FullscreenListener {
                override fun onExitFullscreen() {
                    exitFullscreen()
                }

                override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                    enterFullscreen(fullscreenView)
                }
            })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun moveToNextPage() {
        val pager = binding.viewpager
        if (!isLastPage()) {
            pager.setCurrentItem(pager.currentItem + 1, true)
            // The view model is told about moving to the next question only before submission.
            // After submission, paging only reviews answers.
            if (!isSubmitted()) {
                viewModel.onNextQuestion()
            }
        } else if (isSubmitted()) {
            // On the last page after submission, the activity closes with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        } else {
            confirmSubmit()
        }
    }

    private fun goBack() {
        // Going back from the first page closes the activity.
        if (binding.viewpager.currentItem > 0) {
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, true)
        } else {
            finish()
        }
    }

    private fun setupSwipe() {
        // Swipe is set once from the settings value read at setup and is not updated later.
        binding.viewpager.isUserInputEnabled = (state.settings.value as QuizSettings).isSwipeEnabled
    }

    /**
     * Runs on every quiz opening. It resets the weekly reminder counter to 0 and cancels the
     * "reminder_week" job with both CommonHelper and ReminderScheduler.
     */
    private fun resetWeeklyReminder() {
        notificationSharedPreference.setReminderWeek(0)
        CommonHelper.cancelReminderWork("reminder_week", context)
        ReminderScheduler.cancel("reminder_week", context)
    }

    private fun confirmSubmit() {
        if ((state.settings.value as QuizSettings).isSubmitConfirmationRequired) {
            showSubmitDialog()
        } else {
            viewModel.submitQuiz()
        }
    }

    private fun showSubmitDialog() {
        QuizDialogs.createSubmitDialog(this) {
            it.dismiss()
            viewModel.submitQuiz()
        }.show(supportFragmentManager, null)
    }

    private fun attachFullscreenView(fullscreenView: View) {
        (fullscreenView.parent as? ViewGroup)?.removeView(fullscreenView)
        binding.llFullScreen.addView(fullscreenView)
        // -1 is MATCH_PARENT, so the video fills the container in both directions.
        fullscreenView.layoutParams = LinearLayout.LayoutParams(-1, -1)
    }

    private fun setFullscreenContainerVisible(isVisible: Boolean) {
        val view: View = binding.llFullScreen
        // The container becomes visible when the argument is false. enterFullscreen passes false
        // and exitFullscreen passes true.
        view.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    private fun enterFullscreen(fullscreenView: View) {
        window.decorView.systemUiVisibility = 4102
        setFullscreenContainerVisible(false)
        attachFullscreenView(fullscreenView)
    }

    private fun exitFullscreen() {
        // Clears the system UI flags that were set on entering fullscreen.
        window.decorView.systemUiVisibility = 0
        setFullscreenContainerVisible(true)
        // Removes the player view so the next enterFullscreen can attach it again.
        binding.llFullScreen.removeAllViews()
    }

    private fun showQuizFinishedDialog(param: QuizResult) {
        val dialog = QuizFinishedDialog.newInstance(param)
        // The dialog cannot be cancelled. Both of its listeners finish the activity with
        // RESULT_OK.
        dialog.isCancelable = false
        audioService.playRaw(R.raw.quiz_complete)
        dialog.setOnCloseListener {
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
        dialog.setOnNextQuizListener {
            startActivity(
                QuizLoaderActivity.newIntent(
                    context,
                    QuizLoaderParam(it.slug, "next", param.currentQuiz?.topicSlug, false)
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
                youTubePlayer?.e("", 0.0f)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun startTimer() {
        // A quiz without a timer gets no countdown, and tvTimer is left unchanged.
        val quizTimer = viewModel.getTimer() ?: return
        countDownTimer = object : CountDownTimer(quizTimer.remainingMillis, 1000L) {
            override fun onFinish() {
                binding.tvTimer.text = "00:00"
                viewModel.onTimeUp()
                // The view model is told the time ran out before the quiz is submitted.
                viewModel.submitQuiz()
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

    override fun isSubmitted(): Boolean {
        return state.isSubmitted.value as Boolean
    }

    override fun inject() {
        Injector.getAppComponent().inject(this)
    }

    override fun createViewModel(): TakeQuizViewModel {
        return TakeQuizViewModel(this, param)
    }

    fun setYouTubePlayer(youTubePlayer: YouTubePlayer?) {
        this.youTubePlayer = youTubePlayer
    }

    override fun reportQuestion(questionID: Int) {
        // A quiz id that is not an integer shows no report dialog. A missing quiz title becomes an
        // empty string.
        val quizId = state.quizId.toIntOrNull()
        if (quizId != null) {
            val title = state.quiz.value?.title ?: ""
            ReportQuestionDialog.newInstance(ReportQuestionParam(quizId, title, questionID))
                .show(supportFragmentManager, null)
        }
    }

    override fun onSetupView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // binding must be assigned before the init calls below, because all of them use it.
        binding = bindContentView(R.layout.activity_take_quiz) as ActivityTakeQuizBinding
        binding.state = state
        initView()
        startTimer()
        resetWeeklyReminder()
        initYoutubePlayer()
        initVideoSheet()
    }

    override fun onAnswerSubmitted(questionID: Int, answer: List<String>, isAnswerCorrect: Boolean) {
        viewModel.onAnswerSubmitted(questionID, answer, isAnswerCorrect)
    }

    override fun onEvent(eventKey: String) {
        super.onEvent(eventKey)
        if (eventKey == "EVENT_REQUIRE_PREMIUM") {
            PremiumRouter.open(context, source = viewModel.param.premiumSource)
        }
    }

    override fun isShowAnswer(): Boolean {
        return (state.settings.value as QuizSettings).isShowAnswer
    }

    override fun onObserveViewModel() {
        super.onObserveViewModel()
        observeEvent(state.quizFinishedEvent) { event ->
            event?.getContentIfNotHandled()?.let { showQuizFinishedDialog(it) }
        }
        observeState(state.isSubmitted) { isSubmitted: Boolean ->
            if (isSubmitted && ::tabLayoutAdapter.isInitialized) {
                tabLayoutAdapter.notifyDataSetChanged()
            }
        }
        observeValue(state.isFlagged) { isFlagged: Boolean ->
            binding.ivFlag.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (isFlagged) CoreR.color.color_flagged else CoreR.color.color_unflagged
                )
            )
        }
        // distinctUntilChanged calls onPageVisible only when the position changes. Nothing happens
        // when the fragment is gone or is not a QuizPage.
        state.pageSelectedFlow.distinctUntilChanged().onEach { position: Int ->
            (tabLayoutAdapter.getFragment(position) as? QuizPage)?.onPageVisible()
        }.launchIn(lifecycleScope)
    }

    override fun goToNextPage() {
        moveToNextPage()
    }

    override fun getSettings(): QuizSettings {
        return state.settings.value as QuizSettings
    }

    override fun playVideo(code: String) {
        if (youTubePlayer != null) {
            try {
                youTubePlayer?.e(code, 0.0f)
                binding.videoSheet.show()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // When the player is not ready yet, the code is stored and played from the player's
            // ready callback.
            viewModel.setPendingVideoCode(code)
        }
    }

    override fun getAnswers(): Map<Int, List<String>> {
        return state.answers
    }

    override fun isQuestionLocked(questionID: Int): Boolean {
        // A question is locked after submission, or once its own answer has been revealed.
        return state.isSubmitted.value as Boolean || viewModel.isAnswerRevealed(questionID)
    }

    override fun isExamMode(): Boolean {
        return state.isExamMode.value as Boolean
    }

    override fun onShowAnswerResultPopUp(isAnswerCorrect: Boolean) {
        audioService.playSound(CommonHelper.getAnswerSound(context, isAnswerCorrect))
        val dialog = CommonHelper.createAnswerDialog(context, isAnswerCorrect)
        // The result popup closes itself after 3 seconds. It is also tied to lifecycleScope, so it
        // is cancelled when the activity is destroyed.
        val autoDismiss = lifecycleScope.launch {
            delay(3000L)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // If the popup is dismissed earlier, the pending auto-dismiss is cancelled.
        dialog.setOnDismissListener { autoDismiss.cancel() }
        dialog.show()
    }

    override fun onAnswerChanged(questionID: Int, answer: List<String>) {
        viewModel.onAnswerChanged(questionID, answer)
    }

    override fun isReadOnly(): Boolean {
        return viewModel.isReadOnly()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.youtubePlayerView.release()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        if (state.quiz.value != null) {
            // When returning to the activity with a loaded quiz, the view model is given the
            // stored page position.
            viewModel.restorePage((state.currentPosition.value as Number).toInt())
        }
    }

    override fun getEvents(): Flow<QuizEvent> {
        return state.events
    }

    override fun isLastPage(): Boolean {
        // Without an adapter the item count is 0, and currentItem never equals -1, so this returns
        // false. With 10 items the last page is index 9.
        return binding.viewpager.currentItem == (binding.viewpager.adapter?.itemCount ?: 0) - 1
    }

    companion object {

        fun createQuizIntent(
            context: Context,
            it: QuizModel,
            quizSharedPreference: QuizSharedPreference,
            param: TakeQuizParam.Quiz
        ): Intent {
            val intent = Intent(context, TakeQuizActivity::class.java)
            // Only the param goes into the intent. The quiz model itself is passed through
            // QuizSharedPreference.
            intent.putIntentParam(param)
            quizSharedPreference.saveQuiz(it)
            return intent
        }

        fun createRecapIntent(
            context: Context,
            it: List<FlashcardRecapItemModel>,
            testSharedPreference: TestSharedPreference,
            param: TakeQuizParam.Recap
        ): Intent {
            val intent = Intent(context, TakeQuizActivity::class.java)
            intent.putIntentParam(param)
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
            // Matches examType against the enum names, ignoring case. An unknown or null value
            // gives null, and the quiz opens without confirmation.
            val type = ExamType.values().firstOrNull { it.toString().equals(examType, true) }
            // A timed exam that has not been started yet needs a confirmation first
            if (type == ExamType.NST && item.hasAnswered == null &&
                quizSharedPreference.getStartedQuizzes()[item.slug] == null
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
                        onCanceled?.invoke()
                    }
                ).show(supportFragmentManager, null)
            } else {
                // Any other quiz, or one that was already started or answered, opens at once.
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
         * Maps each position to its most recently created fragment. The references are weak, so
         * getFragment returns null once that fragment has been collected.
         */
        private val fragmentRefs: MutableMap<Int, WeakReference<Fragment>> = LinkedHashMap()

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            val fragment: Fragment = when (val type = item.type) {
                is QuizQuestionItem.Type.Text -> InputQuestionFragment().apply {
                    putFragmentParam(InputQuestionParam(type.answer, TextFieldType.TEXT, item))
                }
                is QuizQuestionItem.Type.Number -> InputQuestionFragment().apply {
                    putFragmentParam(
                        InputQuestionParam(
                            type.answer,
                            TextFieldType.NUMBER_WITH_NEGATIVE_AND_DECIMAL,
                            item
                        )
                    )
                }
                is QuizQuestionItem.Type.Choice -> ChoiceQuestionFragment().apply {
                    putFragmentParam(ChoiceQuestionParam(item))
                }
                is QuizQuestionItem.Type.Unsupported -> Fragment()
            }
            // Keep a weak reference so the page can be notified when it becomes visible
            fragmentRefs[position] = WeakReference(fragment)
            return fragment
        }

        fun getFragment(position: Int): Fragment? {
            val reference = fragmentRefs[position]
            return reference?.get()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
