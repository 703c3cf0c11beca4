package app.resources2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.prirevel.app.core.architecture.CoreView
import kotlinx.coroutines.delay

/**
 * The app's snackbar: a rounded message at the bottom of the current activity (or of the dialog
 * in front of it) that fades out after [Duration]. Without an activity, or if adding the view
 * fails, it falls back to a system toast. A null or empty message or context shows nothing.
 */
class PdsSnackBar private constructor(
    private val context: Context?,
    private val message: String?,
    private val duration: Duration,
) {
    enum class Duration(val millis: Long) {
        SHORT(3000),
        LONG(4500)
    }

    fun show() {
        val context = context ?: return
        val message = message?.takeIf { it.isNotEmpty() } ?: return
        val activity = context.findActivity() as? ComponentActivity
        if (activity == null || activity.isFinishing) {
            showToast(context, message)
            return
        }
        // Shown on the next turn of the main loop, when a dialog that the caller closes is gone.
        activity.window.decorView.post {
            try {
                showOver(activity, message)
            } catch (e: Exception) {
                Log.e("PdsSnackBar", "Failed to show the snackbar", e)
                showToast(context, message)
            }
        }
    }

    fun show2() = show()

    fun display() = show()

    private fun showOver(activity: ComponentActivity, message: String) {
        // Without window focus a dialog is probably in front, so the message goes on its window.
        val dialogWindow = if (activity.hasWindowFocus()) null else (activity as? FragmentActivity)
            ?.supportFragmentManager?.fragments?.firstNotNullOfOrNull {
                (it as? DialogFragment)?.dialog?.takeIf { dialog -> dialog.isShowing }?.window
            }
        val root = (dialogWindow ?: activity.window).decorView
            .findViewById<ViewGroup>(android.R.id.content)
            ?: throw IllegalStateException("No content view")
        val view = ComposeView(activity).apply {
            setContent {
                val visible = remember { MutableTransitionState(false).apply { targetState = true } }
                LaunchedEffect(Unit) {
                    delay(duration.millis)
                    visible.targetState = false
                }
                AnimatedVisibility(visibleState = visible, enter = fadeIn(), exit = fadeOut()) {
                    Snackbar(
                        modifier = Modifier.padding(16.dp),
                        shape = RoundedCornerShape(50),
                        containerColor = Color(0xE66A6A6C),
                        contentColor = Color.White,
                    ) { Text(message) }
                }
            }
        }
        root.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )
        )
        // Removed a little after the fade-out has finished.
        view.postDelayed({ root.removeView(view) }, duration.millis + 1000)
    }

    private fun showToast(context: Context, message: String) {
        val length = if (duration == Duration.LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, message, length).show()
    }

    companion object {
        /**
         * contextView is a Context or a CoreView. One parameter takes both because activities are
         * both, which would make two overloads ambiguous.
         */
        @JvmStatic
        fun make(contextView: Any?, message: String?, duration: Duration): PdsSnackBar {
            val context = when (contextView) {
                is Context -> contextView
                is CoreView -> contextView.getCoreViewContext()
                else -> null
            }
            return PdsSnackBar(context, message, duration)
        }

        @JvmStatic
        fun create(context: Context?, text: String?, length: Duration) = make(context, text, length)

        @JvmStatic
        fun makeToast(context: Context?, text: String?, length: Duration) = make(context, text, length)

        @JvmStatic
        fun build(context: Context?, text: String?, length: Duration) = make(context, text, length)

        @JvmStatic
        fun show(context: Context?, text: String?, length: Duration) = make(context, text, length)

        private tailrec fun Context.findActivity(): Activity? = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }
}
