package app.util2

import Y3.a_2
import Y3.j_2
import Y3.l_2
import Y3.m_2
import Y3.p_2
import Y3.s_2
import Y3.t_2
import Y3.u
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import app.resources2.PdsSnackBar

object NetworkUtils {
    private fun showVolleyError(context: Context?, error: u) {
        // Each listed error type maps to user text; other types give null.
        val message = when (error) {
            is j_2 -> "Cannot connect to Internet...Please check your connection!"
            is s_2 -> "The server could not be found. Please try again after some time!!"
            is a_2 -> "Cannot connect to Internet...Please check your connection!"
            is m_2 -> "Parsing error! Please try again after some time!!"
            is l_2 -> "Cannot connect to Internet...Please check your connection!"
            is t_2 -> "Connection TimeOut! Please check your internet connection."
            else -> null
        }

        Log.e("Volley", "onErrorResponse: " + error.message)

        // Without a context, the error is only logged.
        context?.let {
            PdsSnackBar.create(context, "" + message!!, PdsSnackBar.Duration.SHORT).show()
        }
    }
    fun errorListener(context: Context?) = p_2.a_2 { error -> showVolleyError(context, error) }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork and getNetworkCapabilities need API 23; older versions use NetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork

            // A null network or null capabilities gives false. Only Wi-Fi, cellular and Ethernet
            // transports count. Capabilities are checked by transport alone, not by validated
            // internet access.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
        } else {
            val activeNetworkInfo =
                connectivityManager.activeNetworkInfo
            activeNetworkInfo?.isConnected ?: false
        }
    }
}
