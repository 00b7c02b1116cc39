/*
 * Maps navigation effects from the fragment's view model to navigation calls, but only while the
 * fragment's view lifecycle is at least STARTED. The outer run must be called from a coroutine.
 * Each time the view reaches STARTED it starts a fresh EffectsCollectorJob and cancels it when the
 * view drops below, so this collector does not handle effects emitted while the view is stopped.
 * EffectHandler silently skips the navigation effects when no navigation controller is found.
 */
package fr.syvator.app.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.BaseChatFragment
import app.navigation.ChatNavigator
import fr.syvator.app.flow.getNavigationController
import fr.syvator.app.ui.chat.ReactionHistoryEffect.NavigateToLoader
import fr.syvator.app.ui.chat.ReactionHistoryEffect.NavigateToStartDestination
import fr.syvator.app.ui.chat.ReactionHistoryEffect.PopBackStack
import kotlinx.coroutines.flow.FlowCollector

class CollectEffectsJob(private val fragment: BaseChatFragment) {
    class EffectsCollectorJob(private val fragment: BaseChatFragment) {
        class EffectHandler(private val fragment: BaseChatFragment) :
            FlowCollector<ReactionHistoryEffect> {
            override suspend fun emit(value: ReactionHistoryEffect) {
                when (value) {
                    PopBackStack ->
                        fragment.getNavigationController()?.popBackStack()

                    // The back stack is popped down to the chat destination, not inclusive, so the
                    // chat screen stays on top. Nothing happens if no chat destination id is
                    // found.
                    NavigateToStartDestination -> fragment.getNavigationController()?.let { navController ->
                        ChatNavigator.findChatDestinationId(navController)
                            ?.let { destinationId -> navController.popBackStack(destinationId, false) }
                    }

                    is NavigateToLoader ->
                        fragment.deleteMessage(value.key)
                }
            }
        }

        suspend fun run() {
            fragment.viewModel.navigationEffect.collect(EffectHandler(fragment))
        }
    }

    suspend fun run() {
        // repeatOnLifecycle suspends the caller until the view lifecycle is destroyed, restarting
        // the block on every return to STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EffectsCollectorJob(fragment).run()
        }
    }
}
