/*
 * Assigns an onboarding repository and a user use case into fields of a DoBOnboardingPresenter,
 * one field per static method; a repeated call overwrites the earlier value.
 */
package app.onboarding.dob;

import app.onboarding.flow.OnboardingRepository;

import app.user.UserUseCaseImpl;

public final class NetFieldInjector {
    public static void injectProfile(DoBOnboardingPresenter doBOnboardingPresenter, OnboardingRepository onboardingRepository) {
        doBOnboardingPresenter.onboardingRepository = onboardingRepository;
    }

    public static void injectRepository(DoBOnboardingPresenter doBOnboardingPresenter, UserUseCaseImpl userUseCase) {
        doBOnboardingPresenter.userUseCase = userUseCase;
    }
}
