package popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources2.StringIds
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam

/**
 * Confirmation popup before joining a class: the positive button runs the callback set with
 * [setOnPositive], the negative one only closes the popup.
 */
class PopupDialogFragment : DialogFragment() {

    private val param by fragmentParamProvider<PopupDialogParam>()

    /**
     * A plain field, so it is lost when the system recreates the dialog.
     */
    private var onPositive: () -> Unit = {}

    fun setOnPositive(action: () -> Unit) {
        onPositive = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = if (param.isPremium) StringIds.popupJoinPremiumMessage else StringIds.popupJoinMessage
        return AlertDialog.Builder(requireContext())
            .setTitle(param.className)
            .setMessage(message)
            .setPositiveButton(StringIds.LABEL_JOIN) { _, _ -> onPositive() }
            .setNegativeButton(StringIds.popupCancel, null)
            .create()
    }

    companion object {
        fun newInstance(param: PopupDialogParam) = PopupDialogFragment().apply { putFragmentParam(param) }
    }
}
