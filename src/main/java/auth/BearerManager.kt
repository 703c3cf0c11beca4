package auth

import apiconfig.ApiConfig

/** The bearer token of the Ktor clients: the access token that CoreApp registers, none when empty. */
class BearerManager {
    fun getToken(): String? = ApiConfig().tokenProvider().value?.accessToken()?.takeIf { it.isNotEmpty() }
}
