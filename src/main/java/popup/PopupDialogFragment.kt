package popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.popup.JoinClassPresenter
import com.prirevel.app.core.architecture.CoreView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources2.StringIds
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam

/**
 * Confirmation popup before joining a class: the positive button joins the class (JoinClassPresenter)
 * and, once joined, runs the callback set with [setOnPositive]; the negative one only closes the popup.
 */
class PopupDialogFragment : DialogFragment(), CoreView {

    private val param by fragmentParamProvider<PopupDialogParam>()

    /**
     * A plain field, so it is lost when the system recreates the dialog.
     */
    private var onPositive: () -> Unit = {}

    /** The host activity, kept so the join's reply can still be shown after the popup is gone. */
    private lateinit var hostContext: Context

    private lateinit var presenter: JoinClassPresenter

    override fun getCoreViewContext(): Context = hostContext

    override fun getViewModelStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = requireActivity()
        presenter = JoinClassPresenter(this)
        presenter.initialize()
    }

    fun setOnPositive(action: () -> Unit) {
        onPositive = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = if (param.isPremium) StringIds.popupJoinPremiumMessage else StringIds.popupJoinMessage
        return AlertDialog.Builder(requireContext())
            .setTitle(param.className)
            .setMessage(message)
            .setPositiveButton(StringIds.LABEL_JOIN) { _, _ ->
                val joined = onPositive
                presenter.join(param.classSlug) { joined() }
            }
            .setNegativeButton(StringIds.popupCancel, null)
            .create()
    }

    companion object {
        fun newInstance(param: PopupDialogParam) = PopupDialogFragment().apply { putFragmentParam(param) }
    }
}
