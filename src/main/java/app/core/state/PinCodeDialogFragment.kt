/*
 * Shows the user's PIN and QR code in a bottom sheet that outside taps cannot close. Once the view
 * model is bound, the share button asks the presenter for a new PIN. Each response posted to the
 * view model's progress reaches bindPin, which shows the PIN, loads the QR image and restarts a
 * countdown; when that countdown finishes, it asks for another new PIN. Destroying the view
 * cancels the countdown and makes one more request without the new flag.
 */
package app.core.state

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ItemStatusBinding
import app.network.model.MyProgressResponse
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.resources2.StyleIds
import app.util2.setVisibleIf
import com.bumptech.glide.Glide
import com.prirevel.app.core.architecture.BaseBottomSheet
import java.util.concurrent.TimeUnit

class PinCodeDialogFragment :
    BaseBottomSheet<ShareProgressPresenter, ShareProgressViewModel>() {

    /**
     * Assigned in onCreateView; every handler and observer here reads it, so none may run before
     * the view exists.
     */
    private lateinit var binding: ItemStatusBinding
    /**
     * Set only by startTimer, so the isInitialized checks cover the case where no response with an
     * expiry has arrived yet.
     */
    private lateinit var countDownTimer: CountDownTimer

    private fun onShareClick(view: View) {
        // Passing true makes the presenter send "new" to the repository; the answer comes back
        // through the progress observer, not here.
        presenter.getMyProgress(true)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCopyClick(view: View) {
        // Copies whatever text the PIN field currently shows, then confirms with a short snackbar.
        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("MyPinCode", binding.textDetail.text)
        clipboardManager.setPrimaryClip(clipData)
        PdsSnackBar.make(
            requireActivity(),
            getString(StringIds.copiedToClipboard),
            PdsSnackBar.Duration.SHORT
        ).show()
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.setVisibleIf(isLoading)
    }

    private fun bindPin(userActivationPin: MyProgressResponse) {
        // A response without an expiry leaves any running countdown untouched, and one without a
        // PIN keeps the old text.
        userActivationPin.expiresSecond?.let { startTimer(it.toInt()) }
        userActivationPin.pin?.let {
            binding.textDetail.text = it.toString()
        }
        // isShareEnabled returns the repository's dark-mode setting, so dark mode picks
        // qrcodeDarkMode and otherwise qrcode is used.
        val qrcode = if (presenter.isShareEnabled()) {
            userActivationPin.qrcodeDarkMode
        } else {
            userActivationPin.qrcode
        }
        // The QR arrives as Base64 text; its decoded bytes are loaded by Glide as an image into
        // imageBadge.
        Glide.with(this)
            .load(android.util.Base64.decode(qrcode ?: "", Base64.DEFAULT))
            .into(binding.imageBadge)
    }

    private fun startTimer(expiryInSeconds: Int) {
        // Cancelling the old timer before replacing it keeps a single countdown alive; otherwise
        // each earlier timer would still reach onFinish and request another PIN.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // Seconds become milliseconds for CountDownTimer, for example an expiry of 90 gives 90000
        // ms, ticking every second with no work per tick.
        countDownTimer = ResendTimer(
            TimeUnit.SECONDS.toMillis(expiryInSeconds.toLong()),
            this
        ).also { it.start() }
    }

    // Requests a fresh PIN once the current one expires.
    private class ResendTimer(
        timeInMillis: Long,
        private val pinCodeDialogFragment: PinCodeDialogFragment
    ) : CountDownTimer(timeInMillis, 1000) {
        override fun onTick(millis: Long) {}

        /**
         * Goes through the fragment's presenter with the new flag; the response returns to
         * bindPin, which starts the next countdown, so the cycle repeats.
         */
        override fun onFinish() {
            pinCodeDialogFragment.presenter.getMyProgress(true)
        }
    }

    override fun onDestroyView() {
        // Cancelled here so the countdown cannot keep requesting PINs after the view is gone.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super<BaseBottomSheet>.onDestroyView()
        // Runs after the parent's teardown and asks for progress without the new flag.
        presenter.getMyProgress(false)
    }

    override fun getTheme(): Int = StyleIds.bottom_sheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps no longer dismiss the sheet; the close icon calls dismiss.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemStatusBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeEvent(viewModel.loading) { isLoading -> setLoading(isLoading) }
        // Every response goes to bindPin, so each one can replace the PIN, QR and timer.
        observeEvent(viewModel.progress) { pinResponse -> bindPin(pinResponse) }
    }

    override fun createPresenter(): ShareProgressPresenter {
        return ShareProgressPresenter(this)
    }

    override fun onViewModelBound(viewModel: ShareProgressViewModel) {
        binding.setState(viewModel)
        binding.buttonAction.setOnClickListener { view -> onShareClick(view) }
        binding.imageIcon.setOnClickListener { view -> onCloseClick(view) }
        // The subtitle, not the PIN field itself, is the tap target for copying the PIN.
        binding.textSubtitle.setOnClickListener { view -> onCopyClick(view) }
    }

    companion object {
        fun newInstance(): PinCodeDialogFragment {
            return PinCodeDialogFragment()
        }
    }
}
