package auth

/** The signed-in user's access token, read on every request. */
interface AccessTokenSource {
    fun accessToken(): String
}
