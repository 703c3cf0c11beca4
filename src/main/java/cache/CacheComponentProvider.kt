package cache

/** The cache dependency of the app component; the caches themselves are built by their @Inject constructors. */
interface CacheComponent

object CacheComponentProvider {
    val cache: CacheComponent = object : CacheComponent {}
}
