/*
 * Opens a meeting screen for a RoomInfo carried in the launching intent: initViews builds the
 * meeting config from its room name and auth token, registers a chat listener on the SDK client
 * and then starts the meeting. The listener is kept in a field so that onDestroy can unregister
 * the same object from the client. The listener's only added behaviour is to set the user's name
 * from the display name in the same RoomInfo.
 */
package com.prirevel.app.ui.dyte

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.meeting.RoomInfo
import core.DyteMeetingSdk
import dyte.room.ChatMessage
import dyte.room.MeetingInfo
import dyte.room.PollMessage
import meeting.ChatListener
import app.util2.activityParamProvider
import app.util2.putIntentParam
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class DyteActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {

    companion object {

        /**
         * Attaches the RoomInfo with putIntentParam, and param reads a RoomInfo back through
         * activityParamProvider.
         */
        fun newIntent(context: Context, param: RoomInfo): Intent =
            Intent(context, DyteActivity::class.java).apply { putIntentParam(param) }
    }

    val param by activityParamProvider<RoomInfo>()

    /**
     * Null before initViews runs and after onDestroy, and holds the listener that was registered
     * in between.
     */
    private var chatListener: ChatListener? = null

    override fun createPresenter() = CoreViewModelFactory(this)

    override fun initViews() {
        val meetingInfo1 = MeetingInfo(param.roomName, param.authToken)
        val config = DyteMeetingSdk.Config(this , meetingInfo1)

        val meeting = DyteMeetingSdk.build(config)

        val chatService = DyteMeetingSdk.client()
        // Every callback only defers to its super implementation except onHistoryCleared (the client
        // is initialised), which passes this screen's display name to chatService.
        val listener = object : ChatListener {
            override fun onConnected() {
                super.onConnected()
            }

            override fun onDisconnected() {
                super.onDisconnected()
            }

            override fun onSendError(e: Exception) {
                super.onSendError(e)
            }

            override fun onHistoryCleared() {
                super.onHistoryCleared()
                chatService.getSelfState().updateName(param.displayName)
            }

            override fun onFetchError(e: Exception) {
                super.onFetchError(e)
            }

            override fun onMessagesLoaded() {
                super.onMessagesLoaded()
            }

            override fun onMessageReceived(mine: Boolean, chatMessage: ChatMessage?, messages: List<ChatMessage>) {
                super.onMessageReceived(mine, chatMessage, messages)
            }

            override fun onPollUpdated(mine: Boolean, messages: List<PollMessage>, message: PollMessage?) {
                super.onPollUpdated(mine, messages, message)
            }

            override fun onPollClosed() {
                super.onPollClosed()
            }

            override fun onChatClosed() {
                super.onChatClosed()
            }

        }
        // The field is set before registration so that onDestroy can later remove this exact
        // object.
        chatListener = listener
        DyteMeetingSdk.client().addMeetingRoomEventsListener(listener)
        // The listener is registered before start(), so it is already in place when the meeting
        // begins.
        meeting.start()
    }

    override fun onDestroy() {
        // If initViews never ran, the field is null and nothing is removed. Clearing it afterwards
        // drops the listener, which captures this activity through param.
        chatListener?.let { DyteMeetingSdk.client().removeMeetingRoomEventsListener(it) }
        chatListener = null
        super.onDestroy()
    }

}
