package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.AudioRecordStateCache
import app.flow.toLocalDateTime
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import java.time.format.DateTimeFormatter
import utils.DateFormats

/**
 * One message of the search results: its sender (own messages show none), its date, its text (or
 * its extra's title, or its attachment's name), an audio record's length once known, and its
 * reactions. A tap goes to [ChatMessageCallbacks.onMessageClicked], a long press to
 * onMessageLongClicked, a tap on the extra to onExtraClicked and on a reaction to
 * onReactionClicked. While an observation session runs, a check box adds the message to it or
 * takes it out ([onToggleObservation]).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchMessageRow(
    message: ChatMessage,
    audioRecordCache: AudioRecordStateCache,
    callbacks: ChatMessageCallbacks,
    onToggleObservation: (ChatMessage) -> Unit,
    observationSession: State<ObservationSession?>,
    modifier: Modifier = Modifier,
    dateDisplayMode: ChatMessageDateDisplayMode = ChatMessageDateDisplayMode.SHORT,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { callbacks.onMessageClicked(message) },
                onLongClick = { callbacks.onMessageLongClicked(message) },
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val session = observationSession.value
        if (session != null) {
            Checkbox(checked = session.hasMessage(message.id), onCheckedChange = { onToggleObservation(message) })
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = if (message.isCurrent) Alignment.End else Alignment.Start,
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                val sender = message.senderUser
                if (!message.isCurrent && sender != null) {
                    Text(sender.label, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
                }
                Text(message.date.toLocalDateTime().format(dateDisplayMode.formatter()), style = MaterialTheme.typography.labelSmall)
            }
            message.message?.message?.let { text ->
                Text(text, style = MaterialTheme.typography.bodyMedium)
            }
            val extraLabel = message.extra?.title ?: message.attachment?.filename
            if (extraLabel != null) {
                Text(
                    text = extraLabel,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.combinedClickable(onClick = { callbacks.onExtraClicked(message) }),
                )
            }
            if (message.extraData?.type == IExtra.Type.AUDIO_RECORD) {
                val audio by remember(message.id) { audioRecordCache.stateFor(message.id) }.collectAsState()
                if (audio.durationMillis >= 0) {
                    val seconds = audio.durationMillis / 1000
                    Text("%d:%02d".format(seconds / 60, seconds % 60), style = MaterialTheme.typography.labelSmall)
                }
            }
            // One chip per emoji still active, with how many people reacted with it.
            val reactions = message.reactions.orEmpty().filter { it.archivedAt == null }.groupBy { it.emoji }
            if (reactions.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    reactions.forEach { (emoji, list) ->
                        AssistChip(onClick = { callbacks.onReactionClicked(message) }, label = { Text("$emoji ${list.size}") })
                    }
                }
            }
        }
    }
}

/** FULL shows the day and the time, SHORT the time alone. */
internal fun ChatMessageDateDisplayMode.formatter(): DateTimeFormatter = when (this) {
    ChatMessageDateDisplayMode.FULL -> DateFormats.dateTimeFormatter
    ChatMessageDateDisplayMode.SHORT -> DateTimeFormatter.ofPattern("HH:mm")
}
