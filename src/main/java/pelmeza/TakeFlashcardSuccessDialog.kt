/*
 * Shows the flashcard success dialog as Compose content inside a dialog fragment. Its two buttons
 * are wired to the optional callbacks, and the dialog closes after either one.
 */
package pelmeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import app.resources2.coreAppTheme
import app.util2.createFragmentComposeView
import com.prirevel.app.core.architecture.BaseDialogFragment
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

/**
 * Both callbacks default to null, so the system can bring the dialog back (after a rotation) through the no-argument
 * constructor; the activity then gives them again.
 */
class TakeFlashcardSuccessDialog(
    var onClickPracticeMore: (() -> Unit)? = null,
    var onClickQuickRecap: (() -> Unit)? = null
) : BaseDialogFragment<CoreViewModelFactory, CoreViewModel>() {

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFragmentComposeView(this) {
            coreAppTheme {
                // Remembered so that recompositions keep the same lambda. It reads
                // onClickPracticeMore when clicked, not when built, so a callback set again after
                // recreation is still used. A null callback only dismisses the dialog.
                val onPracticeMore = remember(this) {
                    {
                        // The caller's action runs first and dismiss() second, in the same order
                        // as the quick recap handler below.
                        onClickPracticeMore?.invoke()
                        dismiss()
                    }
                }
                val onQuickRecap = remember(this) {
                    {
                        onClickQuickRecap?.invoke()
                        dismiss()
                    }
                }
                DialogButtons(onPracticeMore, onQuickRecap)
            }
        }
    }

    override fun createPresenter(): CoreViewModelFactory {
        return CoreViewModelFactory(this)
    }
}
