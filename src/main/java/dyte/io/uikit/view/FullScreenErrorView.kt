/*
 * A full-screen view that shows an error message in the danger colour, on the primary background,
 * with a retry button. showError fills in the message from the exception and routes retry clicks
 * to the caller's callback.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dyte.io.uikit.atoms.DyteButton
import theme.UiTokens

class FullScreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var messageTextView: TextView
    private lateinit var retryButton: DyteButton

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, DyteLayouts.view_full_screen_error, this)
        messageTextView = findViewById(DyteIds.tvErrorMessage)
        retryButton = findViewById(DyteIds.btnRetry)

        messageTextView.setTextColor(UiTokens.defaultTokens().colors().status().danger())
        setBackgroundColor(UiTokens.defaultTokens().colors().background().primary())
    }

    fun showError(e: Exception, onRetryClicked: () -> Unit) {
        // localizedMessage can be null, which leaves the message text empty.
        messageTextView.text = e.localizedMessage
        // Each call replaces the previous click listener, so only the most recent callback runs.
        retryButton.setOnClickListener { onRetryClicked() }
    }
}
