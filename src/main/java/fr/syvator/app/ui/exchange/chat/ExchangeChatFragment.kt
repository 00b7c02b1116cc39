package fr.syvator.app.ui.exchange.chat

import androidx.navigation.fragment.navArgs
import app.core.AppUiState
import app.navigation.HiltFragment
import app.ui2.AttachmentOpener
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys

/**
 * The exchange's chat screen (its top and sub chans as two tabs). The fragment component sets the
 * injected fields (FragmentInjector.inject).
 */
class ExchangeChatFragment : HiltFragment() {

    lateinit var chatTheme: AppUiState

    lateinit var viewModelFactory: ChatViewModel.ViewModelFactory

    lateinit var chatNavigator: AttachmentOpener

    val navArgs = navArgs<ExchangeChatFragmentArgs>()

    companion object {
        /** The result keys the chat sheets answer this screen with (as ChatFragment's, under its own names). */
        val requestKeys = ParentFragmentRequestKeys(
            messageModalRequestKey = "exchangeChatFragmentMessageModalRequestKey",
            messageToReplyIdRequestKey = "exchangeChatFragmentMessageToReplyIdRequestKey",
            targetMessageRequestKey = "exchangeChatFragmentTargetMessageRequestKey",
            observationExtraRequestKey = "exchangeChatFragmentObservationExtraRequestKey",
        )
    }

    /** The injected app UI state, as ExchangeChatMenuRefresher reads it ([chatTheme]). */
    val appUiState: AppUiState get() = chatTheme
}
