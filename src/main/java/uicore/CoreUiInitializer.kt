package uicore

/**
 * The UI core's start hook, called once from CoreApp.configureCoreModule. The screens of this
 * build read their themes and holders directly, so there is nothing to prepare yet.
 */
object CoreUiInitializer {
    fun initialize() = Unit
}
