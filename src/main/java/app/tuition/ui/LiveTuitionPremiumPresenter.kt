/*
 * Drives a screen where the user picks premium live tuition entries and confirms the choice. On
 * start it fetches the entries from the onboarding repository and turns each one into a display
 * model stored in the view model. Taps on one entry or on select-all change the view model's
 * selected-id map, and every change recomputes the select-all flag. Confirming sends the selected
 * ids back to the repository and then opens the main screen on the class tab. The injected
 * repositories must be set by inject() before any load or confirm runs.
 */
package app.tuition.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.exam.result.ExamSubjectResultHandler
import app.examsubject.ExamSubjectParam
import app.main.TabParcel
import app.network4.NetworkClientFactory
import app.onboarding.flow.OnboardingRepository
import app.resources2.NavTab
import app.tuition.model.LiveTuitionPremiumModel
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.exam_subject.ExamSubjectActivity
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import com.prirevel.app.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class LiveTuitionPremiumPresenter(coreView: CoreView) :
    CorePresenter<LiveTuitionPremiumViewModel>(coreView) {

    /**
     * Filled by inject(); reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var examRepository: ExamSubjectResultHandler

    /**
     * Keyed by id, so the same owner and id always get back the same view model, and its state
     * survives configuration changes.
     */
    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): LiveTuitionPremiumViewModel =
        ViewModelProvider(viewModelStoreOwner)[id, LiveTuitionPremiumViewModel::class.java]

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list reloads whenever the screen comes back, while
        // selectedIds keeps its entries.
        loadLiveTuition()
    }

    override fun inject() {
        NetworkClientFactory.createClient().injectLiveTuitionPresenter(this)
    }

    fun createExamSubjectIntent(): Intent =
        ExamSubjectActivity.newIntent(activity, ExamSubjectParam(true, TestExamArgs(overrideBackToHome = true)))

    fun onClickConfirm() {
        coroutineScope.safeLaunchWithLoading(
            onError = ::mapError
        ) {
            val selectedIds = viewModel.selectedIds.keys.toList()
            safeApiCall { onboardingRepository.storeLiveTuitionPremium(selectedIds) }
            // Runs after the store call returns within the same launched block, so navigation
            // follows the save.
            val intent = MainActivity.createIntent(activity, TabParcel(NavTab.CLASS))
            activity.startActivity(intent)
        }
    }

    fun onToggleSubject(id: Int) {
        val map = viewModel.selectedIds
        // Unit values make the map act as an observable set, and toggling the same id twice
        // restores the earlier state.
        if (map.containsKey(id)) map.remove(id) else map[id] = Unit
        updateSelectAllState()
    }

    fun onToggleAll(selectAll: Boolean) {
        if (selectAll) {
            viewModel.items.forEach { viewModel.selectedIds[it.id] = Unit }
        } else {
            // Also removes any selected ids that are no longer among the loaded items.
            viewModel.selectedIds.clear()
        }
        updateSelectAllState()
    }

    private fun loadLiveTuition() {
        coroutineScope.safeLaunchWithLoading(
            onError = ::mapError
        ) {
            val response = safeApiCall { onboardingRepository.getLiveTuitionPremium() }
            viewModel.items = response.map { item ->
                LiveTuitionPremiumModel(
                    id = item.id ?: 0,
                    teacherName = item.tutor?.tutorName.orEmpty(),
                    teacherImageUrl = item.tutor?.image.orEmpty(),
                    dayTuition = item.tuitionDay?.replaceFirstChar {
                        // For example, "monday" becomes "Monday", and a null day stays null.
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    },
                    timeTuition = formatTutorTime(item.tuitionTime),
                    className = item.className.orEmpty(),
                    subjectIcon = item.syllabusSubject?.subjectIcon.orEmpty()
                )
            }
        }
    }

    private fun updateSelectAllState() {
        // all() on an empty list is true, so select-all reads as checked when no items are loaded.
        viewModel.selectAllState.value = viewModel.items.all { viewModel.selectedIds.containsKey(it.id) }
    }

    private fun formatTutorTime(tuitionTime: String?): String? =
        tuitionTime?.let {
            // For example, "14:05" gives "2:05 PM", and a null time stays null.
            val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Locale.US keeps the AM/PM marker in English whatever the device language is.
            val outputFormat = SimpleDateFormat("h:mm a", Locale.US)
            val date: Date? = inputFormat.parse(it)
            date?.let { d -> outputFormat.format(d) } ?: ""
        }
}
