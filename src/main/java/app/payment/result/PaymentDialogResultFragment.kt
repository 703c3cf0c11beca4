/*
 * Shows PaymentDialogResult in a dialog fragment whose success flag is stored with
 * putFragmentParam and read back through args. Callers create it with newInstance and may assign
 * confirmAction and dismissAction. Confirming runs confirmAction and then dismisses, and each
 * dismissal runs dismissAction from onDismiss.
 */
package app.payment.result

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.resources2.coreAppTheme
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam

class PaymentDialogResultFragment : DialogFragment() {
    class Args(val isSuccess: Boolean) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Args> {
            /**
             * Reads the single int written by writeToParcel, and any nonzero value counts as
             * success.
             */
            override fun createFromParcel(parcel: Parcel) = Args(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        /**
         * Encodes the flag as 1 or 0, matching the one read in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (isSuccess) 1 else 0)
    }

    companion object Factory {
        /**
         * Create a new [PaymentDialogResultFragment] with the given parameters.
         */
        fun newInstance(isSuccess: Boolean) = PaymentDialogResultFragment().apply {
            putFragmentParam(Args(isSuccess))
        }
    }

    val args by fragmentParamProvider<Args>()
    /**
     * No-op defaults let the dialog work when the caller sets neither callback.
     */
    var confirmAction: () -> Unit = ::emptyAction
    var dismissAction: () -> Unit = ::emptyDismissAction

    private fun emptyAction() {
    }

    private fun emptyDismissAction() {
    }

    /**
     * confirmAction runs before dismiss(), so it runs while the dialog is still showing, and
     * dismiss then leads to onDismiss and dismissAction.
     */
    private fun confirmAndDismiss() {
        confirmAction()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the composable draw its own shape, and the layout spans
        // full width while wrapping its height.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createFragmentComposeView {
        coreAppTheme {
            PaymentDialogResult(args.isSuccess, ::confirmAndDismiss)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction()
    }
}
