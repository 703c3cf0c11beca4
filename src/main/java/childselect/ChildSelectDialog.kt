/*
 * Shows a Compose dialog that lists a class's children, sends taps to the presenter and reacts to
 * the presenter's one-shot events. The ChildSelectParam is read back from the fragment arguments
 * and passed to the presenter. onStart calls presenter.load, which fills viewModel.classItems for
 * screen to render. onCreate listens to enrollEvents, which runs onDismiss and then closes the
 * dialog. It also listens to purchaseEvents, which opens PurchaseClassFragment for the selected
 * children.
 */
package childselect

import app.purchase.compose.PurchaseClassFragment
import app.purchase.compose.PurchaseClassParam
import app.resources2.AppTheme
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.observeAsState
import app.util2.putFragmentParam
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirevel.app.core.architecture.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChildSelectDialog :
    BaseDialogFragment<ChildSelectPresenter, ChildSelectState>() {

    companion object {
        /**
         * Build the dialog through this factory so the param is stored with putFragmentParam,
         * which is where fragmentParamProvider reads it back from.
         */
        fun newInstance(param: ChildSelectParam): ChildSelectDialog {
            return ChildSelectDialog().apply {
                putFragmentParam(param)
            }
        }
    }

    private val presenterParam by fragmentParamProvider<ChildSelectParam>()
    val previewParam: ChildSelectParam
        get() = presenterParam

    /**
     * The caller sets this callback. It runs before dismiss only after enrolling completes or a
     * purchase succeeds; closing the dialog another way, such as tapping the box, skips it.
     */
    var onDismiss: () -> Unit = {}

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to the dialog fetches the list again. load
        // clears classItems first, so the items are not added twice.
        presenter.load()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFragmentComposeView {
            AppTheme {
                // Tapping the content area closes the dialog
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .heightIn(max = 300.dp)
                        .clickable {
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    val classItems = viewModel.classItems

                    screen(
                        items = classItems,
                        selectedIds = viewModel.selectedIds,
                        enabled = viewModel.loading.observeAsState().value,
                        title = previewParam.label,
                        onSelect = { id ->
                            presenter.toggleChild(id)
                        },
                        onBack = {
                            presenter.onEnroll()
                        },
                        onDone = {
                            presenter.openPremiumPage()
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flows are MutableSharedFlow with no replay, so a collector has to be active when
        // the presenter emits. Starting the collectors in onCreate keeps them running for the
        // fragment's lifecycleScope.
        viewModel.enrollEvents
            .onEach {
                onDismiss()
                dismiss()
            }
            .launchIn(lifecycleScope)
        viewModel.purchaseEvents
            .onEach { showPurchaseDialog() }
            .launchIn(lifecycleScope)
    }

    /**
     * The presenter gets this fragment as its view, plus the same param stored in the arguments.
     */
    override fun createPresenter(): ChildSelectPresenter = ChildSelectPresenter(this, previewParam)

    private fun showPurchaseDialog() {
        // Only items whose id is in selectedIds are sent, in list order. For example, items with
        // ids [1,2,3] and selection {3,1} produce child profiles for 1 and then 3. Selected ids
        // that are not in classItems are dropped.
        val perData = presenter.previewClassDataBridge.map(
            param = previewParam.previewClassData,
            child = viewModel.classItems
                .filter { it.id in viewModel.selectedIds }
                .map {
                    PurchaseClassParam.ChildProfile(
                        id = it.id,
                        name = it.name,
                        subscriptionType = it.subscriptionType,
                        avatar = it.avatar
                    )
                },
            goToDetailWhenFinish = false
        )
        val dialog = PurchaseClassFragment.newInstance(perData)
        dialog.show(parentFragmentManager, "PurchaseClassFragment")
        // When the purchase dialog reports success, this dialog runs onDismiss and closes as well.
        dialog.onPurchased = {
            onDismiss()
            dismiss()
        }
    }

}
