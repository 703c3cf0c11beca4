/*
 * Drives the onboarding language screen. On start it maps the current locale's language code to a
 * numeric id through AppHelper.languageNames and stores it in the view model, using 1 when no id
 * matches. Selecting a language updates that id, and when the language code differs from the
 * current locale it also switches the locale and recreates the hosting activity. Continue posts
 * the chosen id with skip false inside requestWithLoading, then starts the activity that the user
 * use case returns.
 */
package app.onboarding

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.language.OnboardingPostLanguageRequest
import app.di5.AppInjector as Injector
import locale.LocaleManager
import app.onboarding.flow.OnboardingRepository
import app.user.UserUseCaseImpl
import app.util2.AppHelper
import app.util2.launchSafely
import java.util.Locale
import javax.inject.Inject

class OnboardingLanguagePresenter(
    coreView: CoreView,
) : CorePresenter<OnboardingLanguageViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun onStart() {
        super.onStart()

        val languageName = LocaleManager
            .getInstance()
            .getLocale()
            .language
        // Reverse lookup on the map: the first entry whose value equals the locale code wins, so
        // duplicate names resolve to whichever entry iterates first.
        val languageId = AppHelper.languageNames.entries.firstOrNull {
            it.value == languageName
        }?.key

        // Falls back to language id 1 when the current locale has no known id
        viewModel.languageId = languageId ?: 1
    }

    override fun inject() {
        Injector.component().injectOnboardingLanguagePresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): OnboardingLanguageViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, OnboardingLanguageViewModel::class.java]
    }

    fun onClickContinue() {
        coroutineScope.launchSafely(onError = ::mapError) {
            requestWithLoading {
                onboardingRepository.postSelectLanguage(
                    OnboardingPostLanguageRequest(
                        skip = false,
                        languageId = viewModel.languageId
                    )
                )
            }
            // Reached only if the post returns without throwing, so a failed request never
            // navigates.
            context.startActivity(
                userUseCase.getStartIntent(context)
            )
        }
    }

    fun onLanguageSelected(languageId: Int) {
        viewModel.languageId = languageId
        // The id is stored even when languageNames has no entry for it; in that case the locale is
        // left unchanged.
        AppHelper.languageNames[languageId]?.let { lang ->
            // Only switch the app locale and rebuild the screen when the language actually changes
            if (LocaleManager.getInstance().getLocale().language != Locale(lang).language) {
                LocaleManager.getInstance().setLocale(context, lang)
                (context as? Activity)?.recreate()
            }
        }
    }
}
