/*
 * Builds a ChatViewModel for the saved-state framework: the framework supplies the
 * SavedStateHandle, and this factory adds a MessageStoreKey made from the chat id, type and
 * context id plus any share data given at construction.
 */
package fr.syvator.app.ui.chat

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.share.ResolvedShareData

class ChatViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val chatId: String,
    private val chatType: ChatType,
    private val contextId: String,
    private val creator: ChatViewModel.ViewModelFactory,
    private val shareData: ResolvedShareData?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Neither key nor modelClass is read, so the cast to T is unchecked and holds only when
        // this factory is asked for the type that creator builds.
        @Suppress("UNCHECKED_CAST")
        return creator.create(
            handle,
            MessageStoreKey(chatId, chatType, contextId),
            shareData,
        ) as T
    }
}
