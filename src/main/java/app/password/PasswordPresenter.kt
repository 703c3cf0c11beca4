/*
 * Sends a password change to the server and reports the outcome to the user. changePassword builds
 * a JSON body with trimmed passwords and queues a POST through PasswordRequest, which attaches the
 * shared headers from volleyUtil. A reply goes to handleChangeResponse, which shows the server's
 * message in a snackbar and calls release on the host only when the error flag is false; a failed
 * request goes to mapError. Both injected fields are lateinit, so inject must have filled them
 * before a request's headers or reply are handled.
 */
package app.password

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import api.ApiEndpoints
import app.host.ActivityHost
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.ui.VolleyUtil
import app.util2.AppHelper
import app.util2.NetworkUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class PasswordPresenter(view: CoreView) : CorePresenter<PasswordViewModel>(view) {
    @Inject lateinit var volleyUtil: VolleyUtil
    @Inject lateinit var applicationContract: ActivityHost

    override fun inject() {
        NetworkClientFactory.createClient().injectPasswordPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): PasswordViewModel {
        // Keying by id means the same id returns the same view model from that store owner.
        return ViewModelProvider(viewModelStoreOwner).get<PasswordViewModel>(id, PasswordViewModel::class.java)
    }

    fun changePassword(
        userID: String,
        oldPassword: String,
        password: String,
        passwordConfrim: String
    ) {
        val passwordParam = JSONObject()
        passwordParam.put("user_id", userID)
        // Trimming with it <= ' ' drops leading and trailing spaces and control characters such as
        // tabs or newlines, while the user id is sent exactly as given.
        passwordParam.put("old_password", oldPassword.trim { it <= ' ' })
        passwordParam.put("password", password.trim { it <= ' ' })
        passwordParam.put("password_confirmation", passwordConfrim.trim { it <= ' ' })
        AppHelper.showToast(context, "")
        // One request queue is created on first use and shared by later calls.
        NetworkUtils.requestQueue(context).add(
            PasswordRequest(passwordParam, this,
                ApiEndpoints.updatePasswordUrl,
                { handleChangeResponse(this,it) }, createErrorListener
            )
        )
    }

    // A failed request (no connection, server error) is shown like any other failure.
    private val createErrorListener = Response.ErrorListener { mapError(it) }

    class PasswordRequest(
        passwordParam: JSONObject,
        val presenter: PasswordPresenter, url: String,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) : JsonObjectRequest(Request.Method.POST, url, passwordParam, listener, errorListener) {
        // Sends the app's shared request headers with the password change
        override fun getHeaders(): Map<String, String> {
            return presenter.volleyUtil.headers()
        }
    }

    companion object {
        /**
         * A null reply does nothing; if error or message is missing, getBoolean or getString
         * throws, the exception is only printed, and no snackbar or release follows.
         */
        private fun handleChangeResponse(presenter: PasswordPresenter, response: JSONObject?) {
            if (response != null) {
                try {
                    val isError = response.getBoolean("error")
                    val returnMessage = response.getString("message")
                    PdsSnackBar.make(
                        presenter.view,
                        returnMessage,
                        PdsSnackBar.Duration.SHORT
                    ).show2()

                    if (!isError) presenter.applicationContract.release()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
