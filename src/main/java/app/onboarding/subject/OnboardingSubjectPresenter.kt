/*
 * Runs the subject-selection onboarding screen: onCreate fetches the academic and other subjects
 * and maps them into view-model items, and submit later posts the chosen ids and then opens the
 * user start screen. The selection lives in the view model's selectedIds map, and toggleSubject
 * and selectAll each recompute submitEnabled after changing it. Both dependencies are lateinit
 * fields, so inject must run before anything reads them.
 */
package app.onboarding.subject

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.onboarding.flow.OnboardingRepository
import app.user.UserUseCaseImpl
import app.util2.LocalizedStrings
import com.google.gson.Gson
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.subject.GetSubjectResponse
import com.prirevel.app.model.onboarding.subject.PostSubjectRequest
import javax.inject.Inject

class OnboardingSubjectPresenter(coreView: CoreView) : CorePresenter<OnboardingSubjectViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository
    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun onCreate() {
        super.onCreate()
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            // with exposes the response's academic and others lists directly, and each one
            // replaces the matching item list in the view model.
            with(safeApiCall { onboardingRepository.getSubjects() }) {
                viewModel.academicItems = academic.map { it.toSubjectItem() }
                viewModel.otherItems = others.map { it.toSubjectItem() }
            }
        }
    }

    override fun inject() {
        NetworkClientFactory.createClient().injectOnboardingSubjectPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): OnboardingSubjectViewModel =
        ViewModelProvider(viewModelStoreOwner)[OnboardingSubjectViewModel::class.java]

    /**
     * Turns the id into a string so it can key selectedIds; the name falls back to an empty string
     * when localize returns null.
     */
    private fun GetSubjectResponse.Subject.toSubjectItem() = OnboardingSubjectViewModel.SubjectItem(
        id = id.toString(),
        image = this.subjectIcon,
        name = LocalizedStrings.localize(subjectName, subjectNameL2) ?: ""
    )

    // True only when every listed subject is selected
    private fun updateSubmitEnabled() {
        val allAcademicSelected = viewModel.academicItems.all { it.id in viewModel.selectedIds }
        val allOtherSelected = viewModel.otherItems.all { it.id in viewModel.selectedIds }
        viewModel.submitEnabled.value = allAcademicSelected && allOtherSelected
    }

    fun toggleSubject(id: String) {
        // selectedIds works as a set: a key being present means selected, and its Unit value
        // carries nothing.
        if (id in viewModel.selectedIds)
            viewModel.selectedIds.remove(id)
        else {
            viewModel.selectedIds[id] = Unit
        }
        updateSubmitEnabled()
    }

    fun selectAll(select: Boolean) {
        if (select) {
            viewModel.academicItems.forEach { viewModel.selectedIds[it.id] = Unit }
            viewModel.otherItems.forEach { viewModel.selectedIds[it.id] = Unit }
        } else {
            // Clearing removes every key, including any that are not in the current lists.
            viewModel.selectedIds.clear()
        }
        updateSubmitEnabled()
    }

    fun submit() {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            safeApiCall {
                // Ids are turned back into Int for the payload, so selected "3" and "7" give the
                // JSON text [3,7].
                val json = Gson().toJson(viewModel.selectedIds.keys.toList().map { it.toInt() })
                onboardingRepository.postSelectSubject(PostSubjectRequest(json))
            }
            // Reached only after the post call returns, inside the same launched coroutine.
            activity.startActivity(userUseCase.getStartIntent(activity))
        }
    }

}
