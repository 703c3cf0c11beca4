/*
 * The activity shows nothing of its own and works as a one-shot router. initViews hands the launch
 * URI to the presenter, observeViewModel waits for liveState, and handleLiveResponse starts the
 * destination before closing. A failure event also closes it.
 */
package com.prirevel.app.ui.live.loader

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.dyte.DyteActivity
import app.live.LiveLoaderPresenter
import app.live.LiveLoaderViewModel
import app.online_class.model.LiveResponse
import app.meeting.RoomInfo

/**
 * Resolves the live session for the URI the activity was started with, opens it
 * in a Dyte room or a custom tab, then closes.
 */
class LiveLoaderActivity :
    CoreActivity<LiveLoaderPresenter, LiveLoaderViewModel>() {

    /**
     * A Dyte room takes precedence over webUrl. If both are null, nothing is launched, but the
     * activity still finishes. The room's display name is the presenter's userId.
     */
    private fun handleLiveResponse(liveResponse: LiveResponse?) {
        if (liveResponse?.dyte != null) {
            startActivity(
                DyteActivity.newIntent(
                    getContext(),
                    RoomInfo(
                        authToken = liveResponse.dyte.authToken,
                        orgId = liveResponse.dyte.orgId,
                        roomName = liveResponse.dyte.roomName,
                        displayName = presenter.userId
                    )
                )
            )
        } else if (liveResponse?.webUrl != null) {
            CustomTabsIntent.Builder().build()
                .launchUrl(this, Uri.parse(liveResponse.webUrl))
        }
        // Finishing in every branch means the loader never stays in the back stack after a
        // response.
        finish()
    }

    private fun loadFromIntent() {
        // Without a data URI the presenter is never asked for anything.
        intent.data?.let {
            presenter.processUri(it)
        }
    }

    override fun initViews() {
        loadFromIntent()
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)

        // Only this exact event key closes the activity. Other keys get only the base handling.
        if (eventKey == "even_load_failed") {
            finish()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        observeValue(viewModel.liveState) {
            // Null emissions are skipped, so the activity keeps waiting for a real response.
            it?.let {
                handleLiveResponse(it)
            }
        }
    }

    override fun createPresenter(): LiveLoaderPresenter {
        return LiveLoaderPresenter(this)
    }
}
