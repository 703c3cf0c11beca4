/*
 * Shows one assignment card in a Compose bottom sheet. newInstance stores the card data as a
 * fragment parameter, and cardState reads it back through fragmentParamProvider, so the fragment
 * must be built through newInstance before its view is created. onCreateView themes the sheet,
 * renders the card with AssignmentReadMore and turns the link string that AssignmentReadMore
 * passes back into an ACTION_VIEW intent. The view model is created through CoreViewModelFactory
 * but is not used by the content.
 */
package app.assignment2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.resources2.StyleIds
import app.resources2.coreAppTheme
import app.resources2.getChipSpacingXLarge
import app.ui.widget.SpacerVertical
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import com.prirevel.app.core.architecture.BaseBottomSheet
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class AssignmentCardFragment : BaseBottomSheet<CoreViewModelFactory, CoreViewModel>() {

    /**
     * Delegated to fragmentParamProvider; the value is the card that putFragmentParam stored in
     * newInstance.
     */
    val cardState: AssignmentCardData by fragmentParamProvider()

    override fun getTheme(): Int = StyleIds.bottom_sheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createFragmentComposeView(this) {
            coreAppTheme {
                Surface(
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Opens the card's link in an external app.
                        AssignmentReadMore(cardState) {
                            try {
                                // Uri.parse does not validate the string; when no installed app
                                // can handle the resulting intent, startActivity throws
                                // ActivityNotFoundException, which is caught below.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                            } catch (e: ActivityNotFoundException) {
                                // No installed app handles this link; the sheet stays open.
                            }
                        }
                        SpacerVertical(getChipSpacingXLarge())
                    }
                }
            }
        }
    }

    /**
     * Gives the base bottom sheet its view model factory, built around this fragment.
     */
    override fun createPresenter(): CoreViewModelFactory = CoreViewModelFactory(this)

    /**
     * Left empty because the sheet's content depends only on cardState.
     */
    override fun onViewModelBound(viewModel: CoreViewModel) {
    }

    companion object {
        /**
         * Use this rather than the constructor so that cardState has a stored value to read.
         */
        fun newInstance(assignmentCardState: AssignmentCardData): AssignmentCardFragment {
            val fragment = AssignmentCardFragment()
            fragment.putFragmentParam(assignmentCardState)
            return fragment
        }
    }
}
