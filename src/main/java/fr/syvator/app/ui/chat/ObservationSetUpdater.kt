package fr.syvator.app.ui.chat

import app.chat.MessageActionType

/**
 * Action for [loadObservations] — stores the available observation action types.
 */
internal suspend fun ChatViewModel.updateObservationSet(actionTypes: Set<MessageActionType>) {
    // Replaces the previous set entirely; an empty set removes every observation action.
    selectedMembers = actionTypes
}
