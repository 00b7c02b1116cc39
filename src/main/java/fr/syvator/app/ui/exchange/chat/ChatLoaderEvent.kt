/*
 * Sealed event type whose only case, NavigateToChatLoader, carries a MessageStoreKey.
 */
package fr.syvator.app.ui.exchange.chat

import fr.syvator.app.store.MessageStoreKey

sealed class ChatLoaderEvent {
    data class NavigateToChatLoader(val key: MessageStoreKey) : ChatLoaderEvent()
}
