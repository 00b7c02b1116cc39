/*
 * The effects a chat screen consumes; being sealed lets the collector's when cover all three
 * without an else.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.store.MessageStoreKey

sealed class ReactionHistoryEffect {

    data object NavigateToStartDestination : ReactionHistoryEffect()

    data class NavigateToLoader(val key: MessageStoreKey) : ReactionHistoryEffect()

    data object PopBackStack : ReactionHistoryEffect()

}
