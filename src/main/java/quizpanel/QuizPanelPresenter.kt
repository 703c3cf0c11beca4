/*
 * Shows a quiz widget's lives, experience, streak and daily/yearly goal through
 * QuizPanelViewModel, drawing first on the cached widget and then on fresh data from the
 * repository. Attaching the view calls refresh, which renders the cached widget or, when none is
 * cached, calls refreshWidget; refreshWidget renders any cache and then fetches in a coroutine,
 * rendering again on success. render fills the displays, restarts the two CountDownTimers,
 * schedules coin and lives reminders for non-guests, saves the widget and emits a change event.
 * The injected fields are set by inject() and must be set before any of this runs.
 */
package quizpanel

import kotlinx.coroutines.launch
import preferences.NotificationSharedPreference
import icontext.IconTextViewModel
import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.reminders.ReminderScheduler
import app.res2.ViewIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.response.Result
import app.user.UserRepository
import app.util2.AppHelper
import app.util2.ConsumableValue
import app.util2.DateUtils
import app.webview.WebViewCache
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import com.prirevel.app.model.quiz.widget.countExpireRemainingMillis
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QuizPanelPresenter(coreView: CoreView) : CorePresenter<QuizPanelViewModel>(coreView) {

    companion object

    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository

    @Inject
    lateinit var quizSharedPreferences: QuizPreferenceStore

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var widgetNotificationUtils: ReminderScheduler

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var webViewSharedPreferenceService: WebViewCache

    /**
     * Active countdown to the next regenerated life; it is cancelled before being replaced, so at
     * most one runs at a time.
     */
    private var livesTimer: CountDownTimer? = null
    private var goalTimer: CountDownTimer? = null

    /**
     * Replaces any pending coin reminder, scheduling a new one only when experience total is above
     * zero; the delay is truncated to whole seconds, e.g. 90500 ms gives 90.
     */
    private fun scheduleCoinReminder(experienceData: QuizWidgetModel.Experience) {
        AppHelper.cancelReminder("reminder_coin", context)

        if (experienceData.total > 0) {
            val expiresIn = experienceData.countExpireRemainingMillis()
            val delaySeconds = TimeUnit.MILLISECONDS.toSeconds(expiresIn).toInt()

            widgetNotificationUtils.scheduleCoinReminder(
                "reminder_coin",
                delaySeconds
            )
        }
    }

    private fun refresh() {
        val quizWidget = quizSharedPreferences.getWidget()

        if (quizWidget != null) {
            render(quizWidget)
        } else {
            refreshWidget()
        }
    }


    private fun render(data: QuizWidgetModel) {
        // Read before saveWidget below, so this holds the previously saved widget for the change
        // comparison.
        val initialQuizWidget = quizSharedPreferences.getWidget()

        val isGuest = userRepository.getAppSettings().isGuest

        // Set with value rather than postValue because updateLivesDisplay casts and mutates
        // livesDisplay.value straight after; a posted value would not be there yet. Guests get a
        // blank count and suffix.
        viewModel.livesDisplay.value = (
            IconTextViewModel(
                DrawableIds.livesIcon,
                if (isGuest) "" else data.lives.total.toString(),
                "00:00",
                if (isGuest) "" else "/5"
            )
        )

        viewModel.experienceDisplay.postValue(
            IconTextViewModel(
                DrawableIds.experienceIcon,
                data.experience.total.toString()
            )
        )

        viewModel.streakDisplay.postValue(
            IconTextViewModel(
                ViewIds.streakIcon,
                data.totalStreak.current.toString()
            )
        )

        updateGoalDisplay(data)
        updateLivesDisplay(data)

        // Guests get no reminders.
        if (!isGuest) {
            scheduleCoinReminder(data.experience)
            scheduleLivesReminder(data.lives)
        }

        // The change event then fires when there was no earlier widget or experience, or when any
        // of the four compared fields differs, e.g. lives going from 3 to 4.
        quizSharedPreferences.saveWidget(data)

        // fire the change event only when the widget changed


        if (initialQuizWidget?.experience != null && initialQuizWidget.experience?.total == data.experience.total
            && initialQuizWidget.lives.total == data.lives.total
            && initialQuizWidget.userGoal.todayQuiz == data.userGoal.todayQuiz
            && initialQuizWidget.totalStreak.current == data.totalStreak.current
        )
        else viewModel.addEvent(ConsumableValue("EVENT_ON_WIDGET_CHANGED"))
    }

    /**
     * Computes lives regenerated since lastUpdateTime. Example: regenerationTime 600 s gives
     * livesLimit 600000 ms; with delta 1500000 ms, two lives are recovered and the next arrives in
     * 600000 - 300000 = 300000 ms, shown as 05:00, so a total of 2 displays as 4.
     */
    private fun updateLivesDisplay(data: QuizWidgetModel) {
        livesTimer?.cancel()

        if (data.lives.total < 5 && !userRepository.getAppSettings().isGuest) {
            val now = DateUtils
                .normalizeToGmt8(
                    Date().time
                )
            // A missing update time makes delta the whole normalized clock value, which counts as
            // many regeneration periods.
            val last = data.lives.lastUpdateTime?.time ?: 0
            val delta = now - last
            val livesLimit = TimeUnit.SECONDS.toMillis(data.lives.regenerationTime)
            // lives regenerated since the last update
            val livesRecovered = if (livesLimit == 0L) 0L else delta / livesLimit

            // The display is capped at 5 and the timer cleared once recovered lives reach the
            // maximum.
            if (data.lives.total + livesRecovered >= 5) {
                (viewModel.livesDisplay.value as IconTextViewModel).setText("5")
                (viewModel.livesDisplay.value as IconTextViewModel).setTimer(null)
                // The view model object was mutated in place, so refresh is needed to notify
                // observers.
                viewModel.livesDisplay.refresh()
            } else {
                (viewModel.livesDisplay.value as IconTextViewModel).setText((data.lives.total + livesRecovered).toString())

                // With a zero regeneration time both values are 0, so no timer starts and the
                // shown count stays at total.
                val durationUntilNextLife =
                    if (livesLimit == 0L) 0L else livesLimit - (delta % livesLimit)
                if (durationUntilNextLife > 0) {
                    val durationTickMillis = TimeUnit.SECONDS.toMillis(1)
                    livesTimer = object : CountDownTimer(durationUntilNextLife, durationTickMillis) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Minutes are not wrapped at 60, so 125000 ms shows 02:05 and 65
                            // minutes shows 65:00.
                            val minutes = TimeUnit.MILLISECONDS
                                .toMinutes(millisUntilFinished)

                            val seconds = (TimeUnit.MILLISECONDS
                                .toSeconds(millisUntilFinished) % 60)

                            // Latest remaining time is kept on the view model for other readers.
                            viewModel.remainingMillis = millisUntilFinished

                            (viewModel.livesDisplay.value as IconTextViewModel).setTimer(
                                "${minutes.toString().padStart(
                                    2,
                                    '0'
                                )}:${
                                    seconds.toString().padStart(
                                        2,
                                        '0'
                                    )
                                }"
                            )

                            viewModel.livesDisplay.refresh()
                        }

                        override fun onFinish() {
                            // Increments lives on the passed model itself, redraws (stopping once
                            // 5 is reached) and then fetches fresh data.
                            data.lives.total++
                            updateLivesDisplay(data)
                            refreshWidget()
                        }
                    }
                    livesTimer?.start()
                }
            }
        } else {
            (viewModel.livesDisplay.value as IconTextViewModel).setTimer(null)
            viewModel.livesDisplay.refresh()
        }
    }

    /**
     * Alternates the goal display every 5 s for 60 minutes, then restarts itself with the same
     * data. The first tick has swap false, so today's goal is shown first.
     */
    private fun updateGoalDisplay(data: QuizWidgetModel) {
        goalTimer?.cancel()

        val thisYearGoal = IconTextViewModel(
            ViewIds.goalIcon,
            data.userGoal.thisYearScore.toString(),
            context.getString(StringIds.thisYearScoreLabel)
        )

        val todayGoal = IconTextViewModel(
            ViewIds.goalIcon,
            data.userGoal.todayQuiz.toString(),
            suffix = "/${data.userGoal.goalTarget}"
        )

        // alternate between the yearly score and today's goal on every tick
        var swap = false
        val countDurationMillis = TimeUnit.MINUTES.toMillis(60)
        val tickDurationMillis = TimeUnit.SECONDS.toMillis(5)

        goalTimer = object : CountDownTimer(countDurationMillis, tickDurationMillis) {
            override fun onTick(millisUntilFinished: Long) {
                if (swap) {
                    viewModel.goalDisplay.postValue(thisYearGoal)
                } else {
                    viewModel.goalDisplay.postValue(todayGoal)
                }

                swap = !swap
            }

            override fun onFinish() {
                updateGoalDisplay(data)
            }
        }
        goalTimer?.start()
    }

    /**
     * Must run before any injected lateinit field is read.
     */
    override fun inject() {
        super.inject()
        NetworkClientFactory.createClient().injectQuizPanelPresenter(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        refresh()
    }

    /**
     * Stops both timers so they no longer update the view model after detach; scheduled reminders
     * are left in place.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        livesTimer?.cancel()
        goalTimer?.cancel()
    }

    /**
     * Stores the lives count and reschedules the lives reminder using the same next-life formula
     * as updateLivesDisplay, truncated to seconds, passing the regeneration period in
     * milliseconds.
     */
    fun scheduleLivesReminder(livesData: QuizWidgetModel.Lives) {
        notificationSharedPreference.setLivesCount(livesData.total)

        val now = DateUtils.normalizeToGmt8(Date().time)
        val last = livesData.lastUpdateTime?.time ?: 0
        val delta = now - last
        val livesLimit = TimeUnit.SECONDS.toMillis(livesData.regenerationTime)
        val durationUntilNextLife = if (livesLimit == 0L) 0L else livesLimit - (delta % livesLimit)
        val durationUntilNextLifeSec = TimeUnit.MILLISECONDS.toSeconds(durationUntilNextLife)

        AppHelper.cancelReminder("reminder_live", context)
        widgetNotificationUtils.scheduleLivesReminder(
            "reminder_live",
            durationUntilNextLifeSec,
            livesLimit
        )
    }


    /**
     * Keyed by id, so the same owner returns the same instance for a given id.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): QuizPanelViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, QuizPanelViewModel::class.java)
    }

    /**
     * Empty string when there is no cached list or no coin reward.
     */
    fun getCoinReward(): String {
        val response = webViewSharedPreferenceService.getWebViewList()

        return response?.coinReward ?: ""
    }

    fun getQuizModel(): QuizWidgetModel? {
        return quizSharedPreferences.getWidget()
    }


    fun isUserGuest(): Boolean {
        return userRepository.getAppSettings().isGuest
    }

    /**
     * Renders the cached widget at once, then syncs premium status and fetches the widget under
     * the loading wrapper. Errors are ignored and leave the cached view.
     */
    fun refreshWidget() {
        val quizWidget = quizSharedPreferences.getWidget()

        if (quizWidget != null) {
            render(quizWidget)
        }

        coroutineScope.launch {
            var data: QuizWidgetModel? = null

            // data is assigned inside the block and rendered only after it returns, so render runs
            // only on success.
            requestWithLoading {
                userRepository.syncUserPremiumStatus()

                when (val result = quizRepository.getWidget()) {
                    is Result.Success -> {
                        data = result.data
                        viewModel.addEvent(ConsumableValue("EVENT_ON_WIDGET_LOADED"))
                    }
                    is Result.Error -> Unit
                }
            }

            data?.let { render(it) }
        }
    }
}
