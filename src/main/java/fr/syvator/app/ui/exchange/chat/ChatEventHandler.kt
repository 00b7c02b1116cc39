/*
 * Turns each ChatEffect into calls on ChatViewModel, on the fragment's navigation controller, or
 * on the Android clipboard and ChatNavigator. Message-modal effects first look up the message by
 * key and payload id, and do nothing when it is missing. The reply effect updates the view model's
 * UI state directly with a compare-and-set loop. Actions that need a context read fragment.context
 * only when they run and stop when it is null.
 */
package fr.syvator.app.ui.exchange.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.viewModelScope
import app.chat.ChatDeleteCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatState
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatEvents.ChatEffect
import app.navigation.ChatDialogs
import app.navigation.ChatNavigator
import app.chat.MessageActionType
import app.chat.MessageModalOutPayload

class ChatEventHandler(
    private val viewModel: ChatViewModel,
    private val fragment: ExchangeChatFragment
) : suspend (CoroutineScope, ChatEffect) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, event: ChatEffect) {
        when (event) {
            is ChatEffect.HandleMessageModal -> {
                val key: MessageStoreKey = event.key
                val payload: MessageModalOutPayload = event.payload
                // Every modal action is gated on this lookup: a null result returns before any
                // reaction, navigation or action runs.
                val message: ChatMessage? = viewModel.findMessage(key, payload.id)
                when {
                    message == null -> { return }
                    // Reminder is tested before react is applied. A Reminder payload therefore
                    // opens the reminder screen and returns without sending payload.react, even
                    // when react is set.
                    payload.action != null && payload.action == MessageActionType.Reminder -> {
                        ChatNavigator.openMessageReminder(NavHostFragment.findNavController(fragment), key, message)
                        return
                    }
                    else -> {
                        val messageId = payload.id
                        val action: String? = payload.react
                        // A reaction is sent whenever payload.react is non-null, and then any
                        // action is also handled. A payload carrying only react stops at the null
                        // check just below.
                        if (action != null) {
                            viewModel.react(key.team, messageId, action)
                        }
                        val actionType: MessageActionType? = payload.action
                        if (actionType == null) { return }
                        else when(actionType) {
                            MessageActionType.ObservationAnthadine -> {
                                viewModel.sendPatientModule(PatientObsModule.Anthadine)
                            }
                            MessageActionType.ObservationVauban -> {
                                viewModel.sendPatientModule(PatientObsModule.Vauban)
                            }
                            MessageActionType.Copy -> {
                                // Copy does nothing when fragment.context is null or the message has
                                // no text; the clip label is "message".
                                fragment.context?.let { context: Context ->
                                    message.message?.message?.let { text: String ->
                                        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        val clip: ClipData = ClipData.newPlainText("message", text)
                                        clipboard.setPrimaryClip(clip)
                                    }
                                }
                            }
                            MessageActionType.Reply -> {
                                viewModel.setReply(message)
                            }
                            MessageActionType.Share -> {
                                // Share has no effect when the fragment has no context or the
                                // message has no attachment.
                                val context: Context = fragment.context ?: return
                                val attachment: IMessage.Attachment = message.attachment ?: return
                                ChatNavigator.shareAttachment(context, attachment)
                            }
                            MessageActionType.Pin -> {
                                viewModel.pinMessage(key, messageId, true)
                            }
                            MessageActionType.UnPin -> {
                                viewModel.pinMessage(key, messageId, false)
                            }
                            MessageActionType.Reminder -> {
                                // Already handled above
                            }
                            MessageActionType.Delete -> {
                                // Deletion runs only from the dialog callback.
                                fragment.context?.let { context: Context ->
                                    ChatDialogs.showDeleteMessageDialog(context) {
                                        // The delete is launched in viewModel.viewModelScope, not
                                        // in the scope passed to invoke, so it follows the view
                                        // model's lifetime. It uses payload.id and key.team.
                                        viewModel.viewModelScope.launch { ChatDeleteCoroutine(viewModel, payload.id, key.team)() }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is ChatEffect.SetMessageToReply -> {
                val key: MessageStoreKey = event.key
                val messageId: String = event.messageId
                // Nothing changes when no message matches the key and id.
                viewModel.findMessage(key, messageId)?.let { message: ChatMessage ->
                    do {
                        // Each pass rereads _uiState and retries until compareAndSet sees the
                        // value just read, so an update made in between is not overwritten. Only
                        // messageToReply changes in the copy.
                        val stateFlow = viewModel._uiState
                        val state = stateFlow.value as ChatState
                    } while (!stateFlow.compareAndSet(state, state.copy(messageToReply = message)))
                }
            }
            is ChatEffect.SetTargetMessage -> {
                viewModel.setTarget(event.targetMessage, false)
            }
            is ChatEffect.NewVisio -> {
                val key: MessageStoreKey? = event.key
                // The conference starts only when the effect's key equals storeKey. Because == is
                // used, two null keys also count as equal.
                if (viewModel.storeKey == key) {
                    viewModel.startVideoConference()
                }
            }
        }
    }
}
