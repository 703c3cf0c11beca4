/*
 * Dialog fragment that shows the success content in the app theme and closes when it is tapped. It
 * gives BaseDialogFragment a Compose content view and a CoreViewModelFactory built from this
 * fragment.
 */
package app.preview.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources2.coreAppTheme
import app.util2.createFragmentComposeView
import com.prirevel.app.core.architecture.BaseDialogFragment
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class SuccessJoinFragment : BaseDialogFragment<CoreViewModelFactory, CoreViewModel>() {
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFragmentComposeView {
            coreAppTheme {

                // The clickable Box spans the full width and wraps the content, so a tap anywhere
                // inside it, content included, dismisses the dialog.
                Box(
                    modifier = Modifier.fillMaxWidth().clickable {
                        dismiss()
                    },
                    contentAlignment = Alignment.Center
                ) {
                   showScreen()
                }

            }
        }
    }

    /**
     * The factory is built from this fragment.
     */
    override fun createPresenter(): CoreViewModelFactory {
        return CoreViewModelFactory(this)
    }
}
