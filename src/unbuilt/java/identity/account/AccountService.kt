/*
 * Declares a suspending lookup of an Account by email. Callers must handle request, connection and
 * JSON parsing failures, which @Throws also declares for Java.
 */
package identity.account

import identity.model.Account
import net.error.ConnectionException
import net.error.RequestException
import net.http.HttpRequest
import org.json.JSONException

interface AccountService {
    @Throws(RequestException::class, ConnectionException::class, JSONException::class)
    suspend fun fetchAccount(
        email: String,
        requestSurface: String,
        requestOptions: HttpRequest.Options
    ): Account
}
