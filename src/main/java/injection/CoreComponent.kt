package injection

import service.provider.ServiceProvider

/**
 * Adds nothing to ServiceProvider; DependencyContainer builds it and returns it as a
 * ServiceProvider.
 */
interface CoreComponent : ServiceProvider
