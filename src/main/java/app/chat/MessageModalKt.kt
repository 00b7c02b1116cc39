/*
 * Builds the action row and the data for a message's modal. MessageActions lays out a delete
 * button and an edit button that share one enabled flag. buildModalPayload turns a ChatMessage
 * into a MessageModalInPayload, deciding from its content, author and age which actions the modal
 * offers.
 */
package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageReminderFragment.ConfirmReminderReference
import fr.syvator.app.ui.chat.MessageModalInPayload
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.toImmutableList

@Composable
fun MessageActions(enabled: Boolean, deleteAction: ConfirmReminderReference, editAction: ValidateAndSubmitReminderAction) {
  Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
    // The delete button uses the theme's error colour and keeps its natural width.
    Button(onClick = deleteAction, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error), content = ButtonLabels.deleteContent)
    Spacer(Modifier.width(8.dp))
    // weight(1f) lets the edit button fill the rest of the row after the spacer.
    Button(onClick = editAction, modifier = Modifier.weight(1f), enabled = enabled, content = ButtonLabels.editContent)
  }
}

fun buildModalPayload(
  message: ChatMessage,
  isArchived: Boolean,
  observationItems: Set<MessageActionType>
): MessageModalInPayload = MessageModalInPayload(
  messageId = message.id,
  messageDate = message.date,
  canShare = message.extraData != null && listOf(
    IExtra.Type.ATTACHMENT,
    IExtra.Type.DOCUMENT,
    IExtra.Type.IMAGE,
    IExtra.Type.AUDIO_RECORD
  ).contains(message.extraData?.type),
  canDelete = message.isCurrent && message.date.plus(1, ChronoUnit.HOURS).isAfter(Instant.now()),
  isPinned = message.pin != null,
  pin = message.pin?.reminder,
  observationItems = observationItems.toImmutableList(),
  isArchived = isArchived
)
