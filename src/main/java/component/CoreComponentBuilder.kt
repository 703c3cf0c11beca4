package component

/** AppCore builds the core component through this (Dagger generates DaggerAppComponent). */
object CoreComponentBuilder {
    fun builder(): AppComponent.Builder = DaggerAppComponent.builder()
}
