package userjson

/** The current user as JSON, asked at call time. */
interface UserJsonSource {
    fun userJson(): String
}
