/*
 * A base fragment that calls the overridable setupViews hook during onCreate and then creates a
 * Volley error listener. The listener maps each known Volley error type to a short snackbar
 * message. errorListener is only assigned in onCreate, so reading it before then throws for an
 * uninitialized lateinit property.
 */
package app.errors

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resources2.PdsSnackBar
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError

open class ErrorFragment : Fragment(){

    open fun setupViews() {}

    lateinit var errorListener : Response.ErrorListener

    override fun onCreate(savedInstanceState: Bundle?)  {
       super.onCreate(savedInstanceState)
        setupViews()
        val fragment = this
        errorListener = Response.ErrorListener {
           showError(fragment, it)
         }
    }

    private fun showError(fragment: ErrorFragment, it: VolleyError?) {

        // NoConnectionError extends NetworkError in Volley, so it must be tested first or it would
        // fall into the NetworkError branch. Null and unlisted error types reach the empty else
        // branch and show nothing.
        when(it){
            is ServerError -> {
                // If the fragment has no context, for example because it is detached, the elvis
                // return skips the snackbar.
                PdsSnackBar.create(fragment.context ?: return, "The server could not be found. Please try again after some time!!", PdsSnackBar.Duration.SHORT).show()
            }
            is NoConnectionError -> {
                PdsSnackBar.create(fragment.context ?: return, "Cannot connect to Internet...Please check your connection!", PdsSnackBar.Duration.SHORT).show()
            }
            is TimeoutError -> {
                PdsSnackBar.create(fragment.context ?: return, "Connection TimeOut! Please check your internet connection.", PdsSnackBar.Duration.SHORT).show()
            }
            is NetworkError -> {
                PdsSnackBar.create(fragment.context ?: return, "Cannot connect to Internet...Please check your connection!", PdsSnackBar.Duration.SHORT).show()
            }
            is AuthFailureError -> {
                PdsSnackBar.create(fragment.context ?: return, "Authentication failed! Please sign in again.", PdsSnackBar.Duration.SHORT).show()
            }
            is ParseError -> {
                PdsSnackBar.create(fragment.context ?: return, "Parsing error! Please try again after some time!!", PdsSnackBar.Duration.SHORT).show()
            }
            else -> {

            }
        }

    }
}
