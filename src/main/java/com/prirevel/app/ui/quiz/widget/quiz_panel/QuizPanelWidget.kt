/*
 * A custom view that shows four stat cards, filled from the view model's lives, experience, streak
 * and goal display values, and opens a detail bottom sheet when a card is tapped. setupViews
 * inflates the binding, or only a static layout in edit mode, and wires the clicks.
 * observeViewModel pushes each IconTextViewModel into its panel. handleEvent forwards the
 * presenter's changed and loaded events to the host's two callbacks, along with the current model.
 * The lives, coins and streak sheets read presenter.getQuizModel() and show nothing while it is
 * null.
 */
package com.prirevel.app.ui.quiz.widget.quiz_panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.widget.BottomSheetFragment
import com.prirevel.app.core.architecture.BaseView
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import com.prirevel.app.model.quiz.widget.countExpireRemainingMillis
import com.prirevel.app.ui.web.MainWebActivity
import countdown.CountdownView
import app.databinding2.FourCardsBinding
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.StyleIds
import icontext.IconTextViewModel
import quiz.widget.QuizWidget
import quizpanel.QuizPanelPresenter
import quizpanel.QuizPanelViewModel
import app.res2.LayoutIds
import app.res2.ViewIds
import app.reminders.RewardType
import web.WebPageUrl
import java.util.concurrent.TimeUnit

class QuizPanelWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<QuizPanelPresenter, QuizPanelViewModel>(context, attrs, defStyleAttr) {
    lateinit var binding: FourCardsBinding

    /**
     * Hosts replace these callbacks. The receiver is the current model from the presenter, which
     * may be null, and the defaults do nothing.
     */
    var onWidgetChanged: QuizWidgetModel?.() -> Unit = { ignoreWidgetChanged(this) }

    var onWidgetLoaded: QuizWidgetModel?.() -> Unit = { ignoreWidgetLoaded(this) }

    private fun ignoreWidgetChanged(model: QuizWidgetModel?) = Unit // no-op

    private fun ignoreWidgetLoaded(model: QuizWidgetModel?) = Unit // no-op

    override fun createPresenter() = QuizPanelPresenter(this)

    override fun setupViews() {
        // In edit mode only the plain layout is inflated and binding stays uninitialized, so
        // nothing that touches binding may run in that mode.
        if (isInEditMode) addView(LayoutInflater.from(context).inflate(LayoutIds.widget_quiz_panel, this, false))
        else {
            binding = FourCardsBinding.inflate(LayoutInflater.from(context), this, false)
            binding.setViewModel(viewModel)
            // Data binding needs a lifecycle owner to observe live values bound in the layout.
            binding.lifecycleOwner = lifecycleOwner
            bindClicks()
            addView(binding.root)
        }
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        when (eventKey) {
            "EVENT_ON_WIDGET_CHANGED" -> onWidgetChanged(presenter.getQuizModel())
            "EVENT_ON_WIDGET_LOADED" -> onWidgetLoaded(presenter.getQuizModel())
            else -> Unit
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Slots do not map to panels in order: first goes to panelOne, second to panelFour, third
        // to panelTwo and fourth to panelThree. Moving panels in the layout means updating these
        // binders.
        viewModel.livesDisplay.observeValue(::bindFirstSlot)
        viewModel.experienceDisplay.observeValue(::bindSecondSlot)
        viewModel.streakDisplay.observeValue(::bindThirdSlot)
        viewModel.goalDisplay.observeValue(::bindFourthSlot)
    }

    fun reload() {
        presenter.refreshWidget()
    }

    private fun bindFirstSlot(item: IconTextViewModel) =
        binding.panelOne.setViewModel(item)

    private fun bindSecondSlot(item: IconTextViewModel) =
        binding.panelFour.setViewModel(item)

    private fun bindThirdSlot(item: IconTextViewModel) =
        binding.panelTwo.setViewModel(item)

    private fun bindFourthSlot(item: IconTextViewModel) =
        binding.panelThree.setViewModel(item)

    private fun bindClicks() {
        with(binding) {
            // Cards map to sheets as follows: cardOne shows lives, cardTwo streak, cardFour coins
            // and cardThree the info panel.
            cardOne.setOnClickListener { showLivesPanel(this@QuizPanelWidget, it) }
            cardTwo.setOnClickListener { showStreakPanel(this@QuizPanelWidget, it) }
            cardFour.setOnClickListener { showCoinsPanel(this@QuizPanelWidget, it) }
            cardThree.setOnClickListener { showInfoPanel(this@QuizPanelWidget, it) }
        }
    }

    private fun showCoinsPanel(self: QuizPanelWidget, view: View) {
        val model = self.presenter.getQuizModel() ?: return

        val context = self.context

        // Creating a custom view (CountdownView)
        val countdownWidget = CountdownView(context)

        // A zero total skips the expiry calculation and shows 0 ms remaining.
        val remainingMillis: Long =
            if (model.experience.total != 0) model.experience.countExpireRemainingMillis() else 0

        // Set up your custom content
        countdownWidget.showCountdown(
            widgetType = RewardType.COINS,
            name = resources.getString(StringIds.coins),
            count = model.experience.total,
            timeRemaining = remainingMillis,
            title = resources.getString(StringIds.coins),
            subTitle = resources.getString(StringIds.coins_intro),
            icon = DrawableIds.coins,
            countFormat = resources.getString(StringIds.coins),
            isPremium = presenter.isUserGuest(),
            isButtonPanelVisible = true,
            buttonPanelText = resources.getString(StringIds.coins_remaining_count),
            countDownMessage = { formatCoinsTimer(self, it) }
        )

        // Initialize the BottomSheetFragment with the custom CountdownView
        val bottomSheetDialog = BottomSheetFragment(countdownWidget, true,StyleIds.bottom_sheet)

        // Each callback captures this particular sheet, so closing dismisses only the sheet it
        // belongs to.
        countdownWidget.onCloseClicked = { dismissCoinsDialog(bottomSheetDialog) }

        // The button opens a web page at the coin reward address the presenter gives, using the
        // widget's context.
        countdownWidget.onButtonPanelClicked = { openWebPage(context, self) }

        bottomSheetDialog.showSheet()
    }

    /**
     * Splits the milliseconds into hours, then minutes and seconds, by subtracting whole hours and
     * then whole minutes. For example, 3,725,000 ms gives 1 h, then 125,000 ms gives 2 min, then 5
     * s. Hours are not capped, so 30 hours shows as 30.
     */
    private fun formatCoinsTimer(self: QuizPanelWidget, remainingTimerText: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(remainingTimerText)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(remainingTimerText - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            remainingTimerText - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(
                minutes
            )
        )

        return self.resources.getString(StringIds.timer_hours_minutes_seconds, hours, minutes, seconds)
    }

    private fun dismissCoinsDialog(sheet: BottomSheetFragment) = sheet.dismiss()

    private fun openWebPage(context: Context, self: QuizPanelWidget) =
        context.startActivity(MainWebActivity.createIntent(
            context,
            WebPageUrl(self.presenter.getCoinReward())
        ))

    /**
     * No model check is made, so this sheet opens even before any data has loaded.
     */
    private fun showInfoPanel(self: QuizPanelWidget, view: View) {
        val context = this.context

        val info = QuizWidget(context)

        // Initialize the BottomSheetFragment with the info widget
        val bottomSheetDialog = BottomSheetFragment(info, true,StyleIds.bottom_sheet)

        info.onCloseClicked = {
            dismissInfoDialog(bottomSheetDialog)
        }

        bottomSheetDialog.showSheet()
    }

    private fun dismissInfoDialog(sheet: BottomSheetFragment) = sheet.dismiss()

    private fun showLivesPanel(self: QuizPanelWidget, view: View) {
        val model = self.presenter.getQuizModel() ?: return


        val context = this.context

        // Creating a custom view (CountdownView)
        val countdownWidget = CountdownView(context)

        // Set up your custom content
        countdownWidget.showCountdown(
            widgetType = RewardType.LIVES,
            name = resources.getString(StringIds.lives),
            count = if (self.presenter.isUserGuest()) null else model.lives.total,
            timeRemaining = self.viewModel.remainingMillis,
            title = resources.getString(StringIds.lives),
            subTitle = "",
            icon = DrawableIds.lives,
            countFormat = resources.getString(if (model.lives.total == 5) StringIds.lives_full else StringIds.lives),
            isPremium = self.presenter.isUserGuest(),
            countDownMessage = { formatLivesTimer(self, it) }
        )

        // Initialize the BottomSheetFragment with the custom CountdownView
        val bottomSheetDialog = BottomSheetFragment(countdownWidget, true,StyleIds.bottom_sheet)

        countdownWidget.onCloseClicked = {
            dismissLivesDialog(bottomSheetDialog)
        }

        bottomSheetDialog.showSheet()
    }

    /**
     * Minutes are not capped at 60 and seconds wrap at 60. For example, 125,000 ms gives 2 min 5
     * s, and 3,725,000 ms gives 62 min 5 s.
     */
    private fun formatLivesTimer(self: QuizPanelWidget, remainingTimerText: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimerText)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimerText) % 60

        return self.resources.getString(StringIds.timer_minutes_seconds, minutes, seconds)
    }

    private fun dismissLivesDialog(sheet: BottomSheetFragment) = sheet.dismiss()

    private fun showStreakPanel(self: QuizPanelWidget, view: View) {
        val model = self.presenter.getQuizModel() ?: return

        val context = this.context

        // Creating a custom view (CountdownView)
        val countdownWidget = CountdownView(context)

        val longest = model.totalStreak.longest
        val current = model.totalStreak.current
        // The singular string is used for values of 1 or less, including 0, and the plural one
        // otherwise. For example, current 1 uses current_streak_single and current 3 uses
        // current_streak_plural. The longest value follows the same rule.
        val timerDescriptionTitle =
            if (current <= 1) resources.getString(
                StringIds.current_streak_single,
                current
            ) else resources.getString(StringIds.current_streak_plural, current)
        val timerRemainingIntro =
            if (longest <= 1) resources.getString(
                StringIds.longest_streak_single,
                longest
            ) else resources.getString(StringIds.longest_streak_plural, longest)


        // Set up your custom content
        countdownWidget.showCountdown(
            widgetType = RewardType.STREAK,
            name = resources.getString(StringIds.streak),
            count = null,
            timeRemaining = 0,
            title = resources.getString(StringIds.streak),
            subTitle = timerRemainingIntro,
            icon = ViewIds.streak,
            countFormat = timerDescriptionTitle,
            isPremium = self.presenter.isUserGuest(),
            isButtonPanelVisible = false,
            buttonPanelText = "",
            countDownMessage = { "" }
        )

        // Initialize the BottomSheetFragment with the custom CountdownView
        val bottomSheetDialog = BottomSheetFragment(countdownWidget, true,StyleIds.bottom_sheet)

        // The sheet is dismissed through the view's close callback, as in the other panels.
        countdownWidget.onCloseClicked = {
            dismissStreakDialog(bottomSheetDialog)
        }

        bottomSheetDialog.showSheet()
    }

    private fun dismissStreakDialog(sheet: BottomSheetFragment) = sheet.dismiss()
}
