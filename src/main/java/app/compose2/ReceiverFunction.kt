package app.compose2

import android.net.Uri
import fr.syvator.app.ui.chat.ChatViewModel

/**
 * The attachment picker's captured photo handed to a chat as a file to send ([ChatViewModel.addUriFile]), as
 * `ChatFragmentActionLambda` binds it for the chat screen (ExchangeChatBinder, for the exchange chat).
 */
class ReceiverFunction(private val chatViewModel: ChatViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = chatViewModel.addUriFile(uri)
}
