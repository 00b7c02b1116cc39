package fr.syvator.app.ui.chat

import androidx.lifecycle.viewModelScope
import app.chat.EnableChanCoroutine
import app.chat.ExtraDataRemover
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.launch
import fr.syvator.app.domain.entities.patient.ObservationMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import app.chat.ResetChatAction
import fr.syvator.app.domain.entities.Messages
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Back to the newest messages: the highlighted target is dropped and the latest page of the chat
 * is loaded again in place of the loaded window (which may be an older one, around a target).
 */
fun ChatViewModel.resetConversation() {
    _uiState.update { it.copy(target = null) }
    messageRepository.loadMessages(MessageRequest(storeKey.team, storeKey.type, storeKey.slug), true)
}

/** The next page of the chat in [direction] (older messages, or newer ones after a target). */
fun ChatViewModel.onLoadMore(direction: IMessages.Direction) =
    messageRepository.loadMessages(MessageRequest(storeKey.team, storeKey.type, storeKey.slug, direction), false)

/** The chat's stored list as it loads: a page loading, the last load's error, what is left to load. */
val ChatViewModel.listStatus: Flow<IMessages?>
    get() = messageRepository.dataSource.store.observe(storeKey)

/** A press on the load's error: the chat is loaded again from scratch (ResetChatAction). */
fun ChatViewModel.retryLoad() = ResetChatAction(this)()

/** The running load of this chat's messages, if any (ResetChatAction cancels it). */
val ChatViewModel.loadJob: Job?
    get() = messageRepository.loadJobs[storeKey]

/** This chat's stored list, as it loads: a reset clears its error (ResetChatAction). */
val ChatViewModel.state: MutableStateFlow<Messages?>
    get() = messageRepository.dataSource.store.getOrCreateStateFlow(storeKey)

/** The last message read before the chat opened has been seen: the list no longer offers it. */
fun ChatViewModel.onLastReadMessageVisible() {
    unreadMarker.value = null
}

/** A press on the notice over the list: the conference in progress is joined. */
fun ChatViewModel.onToastTopBarClicked(notice: ChatViewModel.InputNotice) {
    if (notice == ChatViewModel.InputNotice.VisioNotice) joinVideoConference()
}

/** A message that reached the server (one received, or one of ours that was sent). */
val ChatMessage.isSent: Boolean
    get() = sendState != SendStatus.SENDING && sendState != SendStatus.FAILED

/** A press on a message's extra: a message not sent yet offers its resend, any other opens. */
fun ChatViewModel.onExtraClicked(message: ChatMessage, showNotSent: (ChatMessage) -> Unit, open: (ChatMessage) -> Unit) =
    if (message.isSent) open(message) else showNotSent(message)

/**
 * A message's observation toggle while an observation [session] is open: a message already in the
 * session leaves it, another one opens the observation extra screen ([openExtra]) that adds it.
 */
fun ChatViewModel.onObservationExtraClicked(session: ObservationSession?, message: ChatMessage, openExtra: (ChatMessage) -> Unit) {
    if (session == null) return
    if (session.hasMessage(message.id)) {
        val messages = session.messages.filterNot { it.id == message.id }.toSet()
        patientRepository.dataSource.setObservationSession(storeKey.team, session.copy(messages = messages))
    } else {
        openExtra(message)
    }
}

/** Leaves the observation mode: the team's open session is closed (a module opens one). */
fun ChatViewModel.toggleObservationMode() {
    if (observationSession.value != null) patientRepository.dataSource.setObservationSession(storeKey.team, null)
}

/** The chan of the input banner is reactivated; the banner shows its loading meanwhile. */
fun ChatViewModel.onBannerActionClicked(key: MessageStoreKey) {
    _uiState.update { it.copy(isBannerLoading = true) }
    viewModelScope.launch { EnableChanCoroutine(key) }
}

/** A long message closed on a mention (its key): the user mentioned opens. */
fun ChatViewModel.onActivityResult(key: MessageStoreKey?) {
    key?.let { mentionUser(it.slug) }
}

/** Drops a recording in progress (its file is deleted); nothing when none runs. */
fun ChatViewModel.cancelRecord() {
    if (audioRecorder.outputUri != null) audioRecorder.stop(true)
}

/** Takes a picked file out of the files to send. */
fun ChatViewModel.deleteFtu(file: ChatViewModel.FileToUpload) = RemoveAttachmentFunction(
    1, this, ChatViewModel::class.java, "deleteFtu",
    "deleteFtu(Lfr/syvator/app/ui/chat/ChatViewModel\$FileToUpload;)V", 0,
)(file)

/** Takes an extra out of the extras to send. */
fun ChatViewModel.deleteExtra(extra: IMessage.ExtraData) = ExtraDataRemover(this)(extra)

/**
 * An observation chosen on the observation extra screen for this chat: it goes to the team's
 * observation store as a new message.
 */
fun ChatViewModel.setObservationExtra(message: ObservationMessage) =
    patientRepository.sendObservation(storeKey.team, message)
