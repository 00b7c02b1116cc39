package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.chat.AudioRecordStateCache
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.search.SearchMessageRow

/**
 * One message as a list row, in the parameter names AttachmentHomeFragment uses: the row that
 * search results draw (sender, date, text, extra, audio length, reactions, the observation check
 * box while [settingsFormLambda] holds a session, [actionResponse]'s clicks), and for an audio
 * record a play button that sends [globalAction] a Play of the record's address.
 */
@Composable
fun ChatMessageContent(
    modelMessage: ChatMessage,
    audioRecordCache: AudioRecordStateCache,
    actionResponse: ChatMessageCallbacks,
    globalAction: (PlayerCommand) -> Unit,
    settingsFormLambda: State<ObservationSession?>,
    dateDisplayOption: ChatMessageDateDisplayMode,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        SearchMessageRow(
            modelMessage,
            audioRecordCache,
            actionResponse,
            actionResponse.onToggleObservation,
            settingsFormLambda,
            Modifier,
            dateDisplayOption,
        )
        val url = modelMessage.attachment?.cdnUrl
        if (modelMessage.extraData?.type == IExtra.Type.AUDIO_RECORD && url != null) {
            IconButton(onClick = { globalAction(PlayerCommand.Play(url)) }) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
            }
        }
    }
}
