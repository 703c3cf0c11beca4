package onboarding

/** The school step's intent param: the onboarding progress it shows (OnboardingNavigator builds it). */
typealias OnboardingSchoolParam = ProgressState
