package app.featureflags

import javax.inject.Inject

/**
 * The app's feature switches. ChildrenPresenter takes it injected; no switch is read yet.
 */
class FeatureFlags @Inject constructor()
