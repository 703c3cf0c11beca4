/*
 * Shows a text message as a Compose snackbar overlaid on the current activity's window, falling
 * back to a platform Toast. show() first walks the context chain to find an AppCompatActivity. If
 * one is found, showCustomToast builds a Compose view, picks a root view and adds the snackbar
 * there, then removes it after a delay. If no activity is found, or that path throws, a system
 * Toast is shown instead.
 */
package app.resources2

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.snackbar.SnackBarWidget
import app.snackbar.rememberSnackBarWidgetState
import app.util2.createComposeContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PDSSnackBar(val state: ToastState) {
    /**
     * Durations in milliseconds: the custom path uses them as delays, and the Toast path maps them
     * to the platform's short and long constants.
     */
    enum class Duration(val duration: Int) {
        SHORT(3000),
        LONG(4500)
    }

    class ToastState(
        val text: String?,
        val animated: Boolean,
        val context: Context?,
        val length: Duration
    )

    private val context = state.context

    /**
     * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity appears;
     * returns null for a null or non-wrapper context.
     */
    private fun findActivity(): AppCompatActivity? {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is AppCompatActivity) return currentContext
            currentContext = currentContext.baseContext
        }
        return null
    }

    private fun findDialogFragment(activity: FragmentActivity): DialogFragment? {
        // Returns the first DialogFragment among the activity's current fragments, or null if
        // there is none.
        return activity.supportFragmentManager.fragments.find { it is DialogFragment } as? DialogFragment
    }

    private fun showCustomToast(activity: AppCompatActivity) {
        // A null text or context returns here without throwing, so show() does not fall back and
        // nothing is displayed.
        val text = state.text ?: return
        val context = state.context ?: return
        val duration = state.length.duration.toLong()
        val toastView = context.createComposeContent {
            CoreAppTheme {
                val widgetState = rememberSnackBarWidgetState(
                    text,
                    state.animated
                )

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    SnackBarWidget(widgetState)
                }

                // Keyed on Unit, so it runs once for this view: after the chosen duration it hides
                // the widget, which starts its exit.
                LaunchedEffect(Unit) {
                    delay(duration)
                    widgetState.visible = false
                }
            }
        }
        toastView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Without window focus, such as when a dialog is on top, the dialog's decor view is used
        // so the snackbar draws above it. If no ViewGroup is found, the exception sends show() to
        // the Toast fallback.
        val rootView: ViewGroup = when {
            !activity.hasWindowFocus() ->
                findDialogFragment(activity)?.dialog?.window?.decorView as? ViewGroup
                    ?: activity.window.decorView.rootView as? ViewGroup

            else -> activity.window.decorView.rootView as? ViewGroup
        } ?: throw IllegalStateException("Root view is null")

        // The view is removed after duration plus 1000 ms: for SHORT, 3000 + 1000 = 4000 ms after
        // it is added.
        activity.lifecycleScope.launch {
            rootView.addView(toastView)
            delay(duration)
            // Remove the view one second after the widget has been hidden
            delay(1000)
            rootView.removeView(toastView)
        }
    }

    private fun showSystemToast() {
        val context = state.context ?: return
        Toast.makeText(
            context,
            state.text,
            when (state.length) {
                Duration.SHORT -> Toast.LENGTH_SHORT
                Duration.LONG -> Toast.LENGTH_LONG
            }
        ).show()
    }

    fun show() {
        val activity = findActivity()
        activity?.let {
            try {
                showCustomToast(it)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e("PDSSnackBar", "Failed to show custom toast", e)
                showSystemToast()
            }
        } ?: showSystemToast()
    }

    companion object {
        @JvmStatic
        fun create(context: Context?, text: String?, length: Duration): PDSSnackBar {
            return PDSSnackBar(
                ToastState(
                    text,
                    true,
                    context,
                    length
                )
            )
        }
    }
}
