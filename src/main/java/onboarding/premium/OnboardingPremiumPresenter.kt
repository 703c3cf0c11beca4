/*
 * Loads premium onboarding pages into a view model and offers the two ways out of this onboarding
 * step. The injected fields are set by inject(), and onCreate uses the repository to launch its
 * load. The loaded list goes into viewModel.responses, which the screen reads as Compose state.
 * The exam subject path returns an intent for the caller to start, while the live tuition path
 * starts its screen directly.
 */
package onboarding.premium

import android.content.Intent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.exam_subject.ExamSubjectActivity
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import com.prirevel.app.ui.onboarding.premium.live_tuition.LiveTuitionPremiumActivity
import app.examsubject.ExamSubjectParam
import app.onboarding.flow.OnboardingRepository
import app.exam.result.ExamSubjectResultHandler
import app.network4.NetworkClientFactory
import javax.inject.Inject

class OnboardingPremiumPresenter(coreView: CoreView) : CorePresenter<OnboardingPremiumViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository
    @Inject
    lateinit var eventTracker: ExamSubjectResultHandler

    override fun onCreate() {
        super.onCreate()

        coroutineScope.safeLaunchWithLoading {
            // The result replaces the whole list in one assignment, so readers of the state see
            // the pages arrive together.
            viewModel.responses = safeApiCall { onboardingRepository.getPremiumOnBoarding() }
        }
    }

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectOnboardingPremiumPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): OnboardingPremiumViewModel {
        // The provider is keyed by id, so owners asking with the same id get the same view model
        // instance.
        return ViewModelProvider(viewModelStoreOwner)[id, OnboardingPremiumViewModel::class.java]
    }

    /**
     * Opens the exam subject screen; the picked subject is saved and the test opens, whose back
     * leads home.
     */
    fun createExamSubjectIntent(): Intent {
        return ExamSubjectActivity.newIntent(
            context = context,
            param = ExamSubjectParam(
                isShouldSaveAndNavigate = true,
                testExamParam = TestExamArgs(overrideBackToHome = true)
            )
        )
    }

    fun openLiveTuition() {
        val intent = LiveTuitionPremiumActivity.createIntent(context)
        context.startActivity(intent)
    }
}
