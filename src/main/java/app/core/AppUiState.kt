/*
 * Holds app-wide UI flags as state flows that screens write and observers read, plus a one-shot
 * event flow for closing modals. The modal, sheet and drawer flags, the current destination and
 * the selected exchange chat all feed canMarkAsRead, which recomputes whenever any of them
 * changes. It is true only when nothing covers the screen and the destination is chat_fragment, or
 * exchange_chat_fragment with a chat selected. For example, exchange_chat_fragment with no
 * selected chat gives false.
 */
package app.core

import app.navigation.ExchangeChatUiState
import fr.syvator.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class AppUiState {
    val modalOpenState = MutableStateFlow(false)
    val sheetOpenState = MutableStateFlow(false)
    val dialogOpenState = MutableStateFlow(false)
    val drawerOpenState = MutableStateFlow(false)
    /**
     * Starts at -1 so neither chat destination matches, and canMarkAsRead stays false until a real
     * destination id is written.
     */
    val destinationId = MutableStateFlow(-1)
    val visibleState = MutableStateFlow(true)
    private val closeModalEvents = MutableSharedFlow<Unit>()
    private val selectedChatState =
        MutableStateFlow<ExchangeChatUiState?>(null)

    /**
     * These are read-only views of the same flows, so a write through the matching State field
     * shows up here at once.
     */
    val modalOpen = modalOpenState.asStateFlow()
    val sheetOpen = sheetOpenState.asStateFlow()
    val dialogOpen = dialogOpenState.asStateFlow()
    val visible = visibleState.asStateFlow()
    val closeModalEvent = closeModalEvents.asSharedFlow()
    val selectedChat = selectedChatState.asStateFlow()
    /** The dialog over the current route; navigation clears it. */
    val dialogState = MutableStateFlow<Any?>(null)

    /**
     * Whether received messages of the current discussion can be marked as read.
     */
    val canMarkAsRead = combine(
        modalOpenState,
        sheetOpenState,
        drawerOpenState,
        destinationId,
        selectedChatState
    ) { modalOpen, sheetOpen, drawerOpen, destinationId, selectedChat ->
        !modalOpen && !sheetOpen && !drawerOpen && (
                destinationId == R.id.chat_fragment || (
                        selectedChat != null &&
                                destinationId == R.id.exchange_chat_fragment
                        )
                )
    }

    /**
     * The shared flow has no replay, so emit suspends until the current collectors of
     * closeModalEvent take the event. With no collectors, the event is lost.
     */
    suspend fun closeAllModals() {
        Timber.d("Close all modal event sent")
        closeModalEvents.emit(Unit)
    }

    /** The chat the exchange screen shows, writable (ExchangeChatMenuRefresher); read as [selectedChat]. */
    internal val appUiState: MutableStateFlow<ExchangeChatUiState?> get() = selectedChatState
}
