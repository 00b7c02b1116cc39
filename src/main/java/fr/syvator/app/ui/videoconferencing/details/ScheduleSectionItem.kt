/*
 * Draws the scheduling form's closing row of two equal-width buttons from state it shares with the
 * title and subject fields and the date picker. Cancel sends ViewAction.Cancel as is. Confirm
 * builds a ViewAction.Edit through conferenceEdit from the holders' values as they stand at the
 * click, so edits made after this item was composed are still sent.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import java.time.LocalDateTime

/**
 * The scheduling form's buttons, as ConferenceDetailsContent's: cancel sends Cancel, confirm sends
 * the edit of [conference] with the [title], [subject] and [pickedDateTime] being edited; both only
 * when [canEdit]. Serves app.support.ConferenceDetailsLazyColumn.
 */
data class ScheduleSectionItem(
    val onAction: (Any?) -> Unit,
    val canEdit: Boolean,
    val pickedDateTime: State<Any?>,
    val conference: VideoConferenceFormatted,
    val title: MutableState<Any?>,
    val subject: MutableState<Any?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 32 dp top padding separates the buttons from the fields above, spacedBy puts 16 dp
        // between them, and weight(1f) on each button splits the remaining width evenly.
        Row(Modifier.fillMaxWidth().padding(top = 32.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(
                onClick = { onAction(ViewAction.Cancel) },
                modifier = Modifier.weight(1f),
                enabled = canEdit,
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                    contentColor = MaterialTheme.colorScheme.onErrorContainer
                )
            ) {
                // The platform's own cancel and ok strings are used, so the labels follow the
                // system language.
                Text(stringResource(android.R.string.cancel))
            }
            // The holders must hold a TextFieldValue for title and subject and a LocalDateTime for
            // the date, or the casts throw on click. Only the field text is sent, so selection and
            // composition ranges are dropped.
            Button(
                onClick = {
                    onAction(
                        conferenceEdit(
                            conference = conference,
                            title = (title.value as TextFieldValue).text,
                            subject = (subject.value as TextFieldValue).text,
                            date = pickedDateTime.value as LocalDateTime
                        )
                    )
                },
                modifier = Modifier.weight(1f),
                enabled = canEdit,
                shape = MaterialTheme.shapes.medium
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}
