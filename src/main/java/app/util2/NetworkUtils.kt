/*
 * Shared network helpers: a lazily created Volley request queue, an error listener that logs a
 * failed request and shows a snackbar message picked by error type, and a connectivity check that
 * branches on API level.
 */
package app.util2

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import app.resources2.PdsSnackBar

object NetworkUtils {
    /**
     * Set on the first requestQueue(context) call; once set, later calls return it and ignore
     * their context.
     */
    private var requestQueue: RequestQueue? = null

    /** The app's one Volley queue, started on first use with the application context. */
    fun requestQueue(context: Context): RequestQueue =
        requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }

    private fun showVolleyError(context: Context?, error: VolleyError) {
        // Each listed error type maps to user text; other types get a general message.
        val message = when (error) {
            is NetworkError -> "Cannot connect to Internet...Please check your connection!"
            is ServerError -> "The server could not be found. Please try again after some time!!"
            is AuthFailureError -> "Authentication failed! Please sign in again."
            is ParseError -> "Parsing error! Please try again after some time!!"
            is NoConnectionError -> "Cannot connect to Internet...Please check your connection!"
            is TimeoutError -> "Connection TimeOut! Please check your internet connection."
            else -> "Something went wrong! Please try again after some time!!"
        }

        Log.e("Volley", "onErrorResponse: " + error.message)

        // With a null context only the log line is written and no snackbar is shown.
        context?.let {
            PdsSnackBar.create(context, "" + message!!, PdsSnackBar.Duration.SHORT).show()
        }
    }
    /**
     * Wraps showVolleyError as a Volley ErrorListener to pass as a request's error callback; the
     * captured context may be null.
     */
    fun errorListener(context: Context?) = Response.ErrorListener { error -> showVolleyError(context, error) }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 on, the result is true only if the active network reports a Wi-Fi, cellular
        // or Ethernet transport; no active network, or any other transport alone, yields false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork

            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
        } else {
            val activeNetworkInfo =
                connectivityManager.activeNetworkInfo
            // Older releases use NetworkInfo, where no active network yields false.
            activeNetworkInfo?.isConnected ?: false
        }
    }
}
