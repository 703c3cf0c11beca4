/*
 * Shows a dialog with three labels: rate, chat and close. Every click dismisses the dialog first.
 * Rate records in the user repository that the user has rated and then opens the store listing.
 * Chat opens a web chat page, and close only dismisses. The store listing is tried through the
 * market scheme first and falls back to the web page when no app handles it.
 */
package app.ui.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding2.LabelRowBinding
import app.user.UserRepository
import com.prirevel.app.R

internal class SupportFragment(private val userRepository: UserRepository) : DialogFragment() {
    lateinit var binding: LabelRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the dialog_rate_prompt layout; binding must be assigned before
        // bindClickListeners reads its labels.
        binding = DataBindingUtil.inflate<LabelRowBinding>(LayoutInflater.from(context), R.layout.dialog_rate_prompt,
                container, false)
        bindClickListeners()

        return binding.root
    }

    private fun bindClickListeners() {
        binding.labelOne.setOnClickListener {
            this.onRateClick(it)
        }
        binding.labelTwo.setOnClickListener {
            this.onChatClick(it)
        }
        binding.labelThree.setOnClickListener {
            this.onCloseClick(it)
        }
    }

    private fun onRateClick(v: View) {
        dismiss()
        // The rating is recorded before the store is opened, so it is stored even if no listing
        // can be shown.
        userRepository.setHasRated(true)
        openStoreListing()
    }

    private fun onChatClick(v: View) {
        dismiss()
        openChatSupport()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun openChatSupport() {
        val chatIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://tawk.to/chat/YOUR_PROPERTY_ID/default"))
        startActivity(chatIntent)
    }

    private fun openStoreListing() {
        try {
            val rateItIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context?.packageName))
            startActivity(rateItIntent)
        } catch (anfe: ActivityNotFoundException) {
            val rateItIntent2 = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName))
            startActivity(rateItIntent2)
        }

    }

}
