package environment

/**
 * The build flavour the app runs as. There is one build here, the production one.
 */
class AppEnvironment private constructor(private val flavor: Flavor) {

    enum class Flavor {
        PRODUCTION, DEVELOPMENT;

        fun isProduction(): Boolean = this == PRODUCTION
    }

    fun flavor(): Flavor = flavor

    companion object {
        private val current = AppEnvironment(Flavor.PRODUCTION)

        @JvmStatic
        fun current(): AppEnvironment = current
    }
}
