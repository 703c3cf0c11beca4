package app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shares the app through the system share sheet. */
object ShareHelper {
    private const val APP_LINK = "https://play.google.com/store/apps/details?id=com.prirevel.app"

    /** Asks whether to share the app, then opens the share sheet. */
    fun showDialog(fragmentManager: FragmentManager) {
        ShareDialog().show(fragmentManager, "ShareHelper")
    }

    /**
     * Shares an invite. [content] is the inviting user's name or a link to share; blank gives the
     * plain invite. [isLoggedIn] is kept for the callers' signature.
     */
    fun shareInvite(context: Context, content: String, isLoggedIn: Boolean) {
        val text = if (content.isBlank()) "Learn with me on Prirevel: $APP_LINK"
        else "$content invites you to learn on Prirevel: $APP_LINK"
        share(context, text)
    }

    private fun share(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the share sheet titled [title] for [text], with [subject] for apps that use one (mail). */
    fun share(context: Context, title: String, text: String, subject: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    class ShareDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage("Share Prirevel with your friends?")
                .setPositiveButton("Share") { _, _ -> share(requireContext(), "Learn with Prirevel: $APP_LINK") }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
