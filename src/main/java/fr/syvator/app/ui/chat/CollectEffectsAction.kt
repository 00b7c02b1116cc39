/*
 * Collects effects from the fragment's chatBinding.chanFlow only while its view lifecycle is at
 * least STARTED, restarting on each return to STARTED and suspending until the view is destroyed.
 * NavigateToStartDestination scrolls to the last message, NavigateToLoader deletes the keyed
 * message, and PopBackStack pops navigation when a controller exists.
 */
package fr.syvator.app.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.BaseChatScreen

class CollectEffectsAction(private val fragment: BaseChatScreen) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.chatBinding.chanFlow.collect { effect ->
                when (effect) {
                    ReactionHistoryEffect.NavigateToStartDestination -> {
                        fragment.scrollToLastMessage()
                    }
                    is ReactionHistoryEffect.NavigateToLoader -> {
                        fragment.deleteMessage(effect.key)
                    }
                    ReactionHistoryEffect.PopBackStack -> {
                        fragment.navigationController?.popBackStack()
                    }
                }
            }
        }
    }

}
