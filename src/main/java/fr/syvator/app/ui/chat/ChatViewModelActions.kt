package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.patient.ObservationMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** Toggles the pressed reaction on its message, in this view model's chat. */
fun ChatViewModel.toggleReaction(reaction: MessageReaction) =
    toggleReaction(storeKey, reaction.message, reaction.reaction)

/**
 * Back to the newest messages: the highlighted target is dropped and the latest page of the chat
 * is loaded again (the loaded window may be an older one, around a target).
 */
fun ChatViewModel.scrollToBottom() {
    _uiState.update { it.copy(target = null) }
    loadMessages(storeKey)
}

/**
 * True once the message last sent (the one watched) has reached the server; the "message not
 * sent" dialog is then closed.
 */
fun ChatViewModel.watchMessageSent(): Flow<Boolean> =
    watchMessageState().map { it?.sendState == SendStatus.SENT }

/**
 * An observation chosen on the observation extra screen for this chat: it goes to the team's
 * observation store as a new message.
 */
fun ChatViewModel.setObservationExtra(message: ObservationMessage) =
    patientRepository.sendObservation(storeKey.team, message)
