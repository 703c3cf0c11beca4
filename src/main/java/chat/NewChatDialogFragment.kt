/*
 * Shows the meeting's chat as a bottom sheet built in code, with no layout file. Once the view
 * exists, onViewCreated draws the chat history and registers chatListener. From then on, each
 * report from the room redraws the whole list through showMessages. onDestroyView unregisters the
 * listener. Send posts non-blank text through the client's chat history and clears the field.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.DyteMeetingSdk
import dyte.room.ChatMessage
import dyte.room.ChatMessageType
import dyte.room.TextMessage
import meeting.ChatListener
import theme.UiTokens
import uikit.MeetingSdk

/**
 * The meeting's chat: the messages so far, newest last, and a field whose text Send posts to
 * the room.
 */
class NewChatDialogFragment : BottomSheetDialogFragment() {
    /**
     * Both lateinit views are set in onCreateView, so showMessages and sendMessage may only run
     * after it.
     */
    private lateinit var messagesView: LinearLayout
    private lateinit var input: EditText

    /**
     * Each report carries the full message list, so the listener ignores newMessage and the single
     * message and redraws everything.
     */
    private val chatListener = object : ChatListener {
        override fun onMessageReceived(
            newMessage: Boolean,
            message: ChatMessage?,
            messages: List<ChatMessage>
        ) = showMessages(messages)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val tokens = UiTokens.defaultTokens()
        messagesView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        input = EditText(requireContext()).apply {
            hint = "Message"
            setTextColor(tokens.colors().text().primary().value())
            setHintTextColor(tokens.colors().text().primary().hint())
        }
        val send = Button(requireContext()).apply {
            text = "Send"
            setOnClickListener { sendMessage() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(tokens.colors().background().primary())
            // The message column sits in a ScrollView so a long chat scrolls above the input row.
            addView(ScrollView(requireContext()).apply { addView(messagesView) })
            addView(LinearLayout(requireContext()).apply {
                // Width 0 with weight 1 lets the input take all the row's width that the Send
                // button leaves.
                addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(send)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // History is drawn before the listener is added, so the sheet shows earlier messages even
        // if no new one arrives.
        showMessages(DyteMeetingSdk.client().getChatHistory().getMessages())
        MeetingSdk.meeting().addChatListener(chatListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener is paired with the add in onViewCreated, so no report redraws
        // views that belong to a destroyed view.
        MeetingSdk.meeting().removeChatListener(chatListener)
    }

    private fun sendMessage() {
        val text = input.text.toString()
        // Whitespace-only text such as "   " is not sent, and the field keeps it.
        if (text.isBlank()) return
        DyteMeetingSdk.client().getChatHistory().sendTextMessage(text)
        // The field is cleared at once, but the list itself changes only when a listener report
        // arrives.
        input.setText("")
    }

    private fun showMessages(messages: List<ChatMessage>) {
        val tokens = UiTokens.defaultTokens()
        // The column is emptied and rebuilt on each call, one TextView per message.
        messagesView.removeAllViews()
        messages.forEach { message ->
            val body = when (message.type) {
                ChatMessageType.TEXT -> (message as TextMessage).message
                ChatMessageType.IMAGE -> "Shared an image"
                ChatMessageType.FILE -> "Shared a file"
                else -> ""
            }
            messagesView.addView(TextView(requireContext()).apply {
                text = "${message.displayName}: $body"
                setTextColor(tokens.colors().text().primary().value())
                // Padding is in raw pixels, so it is not scaled by screen density.
                setPadding(48, 16, 48, 16)
            })
        }
    }
}
