package app.di

/**
 * The unchecked cast throws if the component is null or another type.
 */
object ServiceLocator {
    fun getService(): ServiceProvider {
        return ModuleRegistry.instance[ServiceProvider::class].getComponent() as ServiceProvider;
    }
}
