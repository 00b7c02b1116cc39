/*
 * Lays out the exchange chat screen as a full-size column padded for the keyboard, with a tab row
 * above the body of the current tab. Public and Private each open one channel of the payload's
 * team, with a ChatViewModel built through ChatViewModelProviderFactory; any other tab shows
 * ExchangeScreen. Reading uiState.value during composition makes a tab change recompose the body.
 */
package fr.syvator.app.ui.exchange.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.LoadableContent as ContentState
import app.exchange.ExchangeScreen
import app.navigation.ExchangeChatState
import app.navigation.ChatTab
import app.navigation.ExchangeChatTab as ExchangeChatTabItem
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.chat.ChatViewModel.ViewModelFactory as ChatViewModelFactory
import fr.syvator.app.ui.chat.ChatViewModelProviderFactory
import fr.syvator.app.ui.share.ResolvedShareData

/**
 * Contenu de l'écran
 */
class ExchangeChatScreenContent(
    private val chatIndex: Int,
    private val fragment: ExchangeChatFragment,
    private val items: ArrayList<ExchangeChatTabItem>,
    private val uiState: State<ExchangeChatState>
) {
    @Composable
    fun Content() {
        val modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(MaterialTheme.colorScheme.background)
        Column(
            modifier = modifier
        ) {
            // -1 stands for no selected tab, so the tab row is skipped entirely and ContentState
            // is shown with true and an empty body.
            if (chatIndex == -1) {
                ContentState(true) {}
            } else {
                // chatIndex only sets the highlighted tab, while the body below follows
                // uiState.value.currentTab, so both must agree for the indicator to match the
                // content.
                TabRow(selectedTabIndex = chatIndex, modifier = Modifier.fillMaxWidth()) {
                    ExchangeChatMessageList(items, fragment, uiState).Content()
                }
                // Any tab other than TOP and SUB (the Pulse tab) shows the exchange's details,
                // ExchangeScreen.
                when (uiState.value.currentTab) {
                    ChatTab.Public -> {
                        // The key carries team and slug, so each channel keeps its own view model;
                        // team t with topChan general gives exchange-chat-screen-t-chan-general.
                        ChatContent(
                            team = fragment.navArgs.value.payload.team,
                            slug = fragment.navArgs.value.payload.topChan,
                            // Les données partagées ne vont qu'au canal ciblé par le partage
                            shareData = if (fragment.navArgs.value.payload.shareChan == ExchangeChatPayload.Chan.TOP) {
                                fragment.navArgs.value.payload.shareData
                            } else {
                                null
                            },
                            factory = fragment.chatViewModelFactory,
                            key = "exchange-chat-screen-${fragment.navArgs.value.payload.team}-chan-${fragment.navArgs.value.payload.topChan}"
                        )
                    }

                    // Same as Public but on subChan; with shareChan TOP the shared data goes only
                    // to the Public chat and this tab gets null.
                    ChatTab.Private -> {
                        ChatContent(
                            team = fragment.navArgs.value.payload.team,
                            slug = fragment.navArgs.value.payload.subChan,
                            shareData = if (fragment.navArgs.value.payload.shareChan == ExchangeChatPayload.Chan.SUB) {
                                fragment.navArgs.value.payload.shareData
                            } else {
                                null
                            },
                            factory = fragment.chatViewModelFactory,
                            key = "exchange-chat-screen-${fragment.navArgs.value.payload.team}-chan-${fragment.navArgs.value.payload.subChan}"

                        )
                    }

                    else -> ExchangeScreen()
                }
            }
        }
    }

    /**
     * Contenu du chat
     */
    @Composable
    private fun ChatContent(
        team: String,
        slug: String,
        shareData: ResolvedShareData?,
        factory: ChatViewModelFactory,
        key: String
    ) {
        // viewModel() calls the factory only when nothing is stored under this key yet, so a later
        // different shareData for the same key does not reach the existing instance.
        val chatViewModel: ChatViewModel = viewModel(
            key = key,
            factory = ChatViewModelProviderFactory(
                fragment,
                fragment.arguments,
                team,
                ChatType.CHAN,
                slug,
                factory,
                shareData
            )
        )
        // Drawing is left to the fragment, which receives this channel's view model plus the chat
        // effects of the fragment's own view model.
        fragment.RenderContent(
            chatViewModel,
            fragment.viewModel.chatEffects
        )
    }

}
