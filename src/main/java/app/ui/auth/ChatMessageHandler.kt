/*
 * Handles two chat-screen events chosen by kind. Kind 0 forwards the text field's current text and
 * the focus flag to an optional autofill helper. Any other kind opens extras for a chat message
 * through the fragment's navigation controller. Each does nothing when its helper or controller is
 * null.
 */
package app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.openMessageExtra
import app.forms.ChatActionRunnable
import app.flow.AutofillHelper
import app.flow.getNavigationController
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

/**
 * Callbacks of the chat screen: reporting focus changes of the text field and navigating for a chat message.
 */
class ChatMessageHandler(
    private val kind: Int,
    private val target: Any?,
    private val state: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val focus = value as t1.e0_2
                val helper = target as AutofillHelper?
                if (helper != null) {
                    val controller = (state as MutableState<*>).value as TextFieldValue
                    // The text comes from the MutableState held in state and is read at the moment
                    // focus changes.
                    helper.onFocusChanged(controller.text, focus.b())
                }
            }
            else -> {
                val message = value as ChatMessage
                val chatFragment = target as ExchangeChatFragment
                val container = chatFragment.getNavigationController()
                if (container != null) {
                    // Passes the view model's store key and a ChatActionRunnable of kind 2 bound
                    // to the fragment and the message.
                    openMessageExtra(container, (state as ChatViewModel).storeKey, message, ChatActionRunnable(2, chatFragment, message))
                }
            }
        }
    }
}
