package app.goal.edit

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di8.PresenterInjectorFactory
import app.goal.model.GoalDeleteRequest
import app.goal.usecase.GetGoalTypeUseCase
import app.goal.usecase.GoalTargetValidationUseCase
import app.goal.usecase.SubmitGoalUseCase
import app.menu.NavItem
import app.util.date.formatDayMonthYear
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import goals.GoalRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import parcel.GoalSelection

/**
 * # GoalEditPresenter
 *
 * Orchestrates the lifecycle, user interaction, and data state for the
 * goal editing module.
 *
 * ## Responsibility
 * - Manages goal type selection and validation logic.
 * - Orchestrates submission and deletion flows.
 * - Maintains the mutable presentation state via [PaymentDialogViewModel].
 *
 * ## Dependencies
 * - Injected use cases for goal operations and validation.
 */
class GoalEditPresenter(
    coreView: CoreView,
    private val param: GoalSelection
) : CorePresenter<PaymentDialogViewModel>(coreView) {
    @Inject lateinit var getGoalTypeUseCase: GetGoalTypeUseCase
    @Inject lateinit var submitGoalUseCase: SubmitGoalUseCase
    @Inject lateinit var goalRepository: GoalRepository
    @Inject lateinit var goalTargetValidationUseCase: GoalTargetValidationUseCase

    /** Debounce job for target input validation. */
    private var targetJob: Job? = null

    /** Debounce job for refreshing the validation spec. */
    private var refreshJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        // Items must load before populateFromGoal, whose type and sub-target lookups search
        // viewModel.items. The spec refresh comes last so it sees the restored selection.
        coroutineScope.safeLaunchWithLoading {
            val items = getGoalTypeUseCase(param.userId)
            viewModel.items = items

            populateFromGoal()
            refreshValidationSpec()
        }
    }

    override fun inject() {
        super.inject()
        PresenterInjectorFactory.getPresenterInjector().injectSecondPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): PaymentDialogViewModel {
        // Keyed by id, so the same owner and id return one shared instance, and setPaymentMethod
        // runs on every call.
        return ViewModelProvider(viewModelStoreOwner).get(id, PaymentDialogViewModel::class.java).apply {
            paymentMethod = param
        }
    }

    /**
     * Updates the goal target and triggers debounced validation.
     */
    fun onChangeGoalTarget(value: String) {
        viewModel.target = value

        // Each keystroke cancels the pending check, so validation runs only after 500 ms without
        // further input.
        targetJob?.cancel()
        targetJob = coroutineScope.launch {
            delay(500)
            validateTarget()
        }
    }

    /**
     * Deletes the goal being edited and closes the screen.
     */
    fun onDelete() {
        // Without a spec there is no stored goal to delete, so nothing happens.
        val goal = param.spec ?: return

        val deleteRequest = GoalDeleteRequest(goal.goalId)

        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            safeApiCall {
                goalRepository.deleteGoal(param.userId, deleteRequest)
            }
            (context as Activity).finish()
        }
    }

    /**
     * Handles selection of a new goal type category.
     */
    fun onGoalTypeSelected(index: Int) {
        viewModel.index = index
        // The sub-target list depends on the type, so the previous index is reset to the first
        // entry.
        viewModel.count = 0
        refreshValidationSpec()
    }

    /**
     * Handles selection of a specific sub-target or rank.
     */
    fun onSubtypeSelected(index: Int) {
        viewModel.count = index
        refreshValidationSpec()
    }

    /**
     * Validates and submits the creation or update of a goal.
     */
    fun onSubmit() {
        // validateTarget comes first so the result state is updated even when another field is
        // empty.
        if (!validateTarget() || viewModel.targetDate.isEmpty() || viewModel.icon.isEmpty() || viewModel.reward.isEmpty()) {
            viewModel.isLoading = true
            return
        }

        viewModel.isLoading = false
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            // A null goalId is passed when no goal is being edited.
            submitGoalUseCase(param.userId, param.spec?.goalId, viewModel)
            (context as Activity).run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    // ------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------

    /**
     * Populates the form from the goal being edited, if any.
     */
    private fun populateFromGoal() {
        val goal = param.spec ?: return

        // Select goal type
        val typeIndex = viewModel.items.indexOfFirst { it.id == goal.type }
        // This also resets count and schedules a spec refresh. Count is set again below, and the
        // later refresh in onCreate cancels this pending one.
        onGoalTypeSelected(typeIndex)

        val detail = viewModel.selectedItemDetail
        val items = detail?.item ?: emptyList()

        // Select rank or sub-target, falling back to the first entry
        val subtypeIndex = when (detail?.subTargetType) {
            NavItem.Section.SubTargetType.LEADERBOARD -> {
                items.indexOfFirst { it.id == goal.rank }
            }
            NavItem.Section.SubTargetType.SUBJECT -> {
                items.indexOfFirst { it.id == goal.subjectId.toString() }
            }
            else -> 0
        }

        // indexOfFirst gives -1 when nothing matches, so the first entry is used instead.
        viewModel.count = if (subtypeIndex != -1) subtypeIndex else 0

        // Populate form fields
        viewModel.target = goal.target.toString()
        viewModel.targetDate = goal.targetDate.formatDayMonthYear()
        viewModel.icon = goal.icon
        viewModel.reward = goal.reward
        viewModel.progressPercent = goal.currentPercentage
    }

    /**
     * Refreshes the validation specification based on the current selection,
     * using debounced delay logic.
     */
    private fun refreshValidationSpec() {
        // Cancelling the pending job means rapid selection changes within 500 ms lead to a single
        // spec fetch.
        refreshJob?.cancel()
        refreshJob = coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            delay(500)

            val index = viewModel.index
            // An index outside the list, such as -1, skips the fetch and leaves the previous spec
            // in place.
            val nav = viewModel.items.getOrNull(index) ?: return@safeLaunchWithLoading

            val spec = goalTargetValidationUseCase.getValidationSpec(
                nav.type,
                nav.id,
                param.userId,
                nav.subTarget.item.getOrNull(viewModel.count)?.id
            )

            viewModel.primaryAction = spec
        }
    }

    /**
     * Synchronously validates the current target against the active rules.
     */
    private fun validateTarget(): Boolean {
        // Until a spec has been fetched, any target counts as valid.
        val primaryAction = viewModel.primaryAction ?: return true
        val type = viewModel.items[viewModel.index].type

        val result = goalTargetValidationUseCase.validate(
            type,
            viewModel.target,
            primaryAction
        )

        viewModel.resultState = result
        return result.isValid
    }
}
