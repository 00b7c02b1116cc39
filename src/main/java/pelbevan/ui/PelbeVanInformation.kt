package pelbevan.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import java.time.Instant

/*
 * The rows of the chemo history ("ok-chimio-history", attachmentItems), one per done action by its
 * kind; their restart lambdas are AggregatedActionContent, AttachmentDetailContent,
 * AttachmentListContent and AttachmentSummaryContent. An attachment's press goes to the callback.
 */

/** A done action of no other kind: its task (else its name), then who did it, when, and its attachment. */
@Composable
fun showAction(action: PelbeVanAggregatedAction, onAttachmentClick: (BaseAttachment) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = action.taskName ?: action.name, style = MaterialTheme.typography.bodyLarge)
        DatedActionItem(action, onAttachmentClick)
    }
}

/** A sent document: [label] (who sent it), when, then the [attachment]. */
@Composable
fun showUpload(timestamp: Instant, label: String, attachment: BaseAttachmentImpl, onAttachmentClick: (BaseAttachment) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.ok_chimio_summary_action_upload), style = MaterialTheme.typography.bodyLarge)
        AttachmentRows(timestamp, label, attachment, onAttachmentClick)
    }
}

/** A done evaluation: [label] (who filled it in), when, then its form's [attachment]. */
@Composable
fun showEvaluation(timestamp: Instant, label: String, attachment: BaseAttachmentImpl, onAttachmentClick: (BaseAttachment) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.ok_chimio_summary_action_evaluation), style = MaterialTheme.typography.bodyLarge)
        AttachmentRows(timestamp, label, attachment, onAttachmentClick)
    }
}

/** A done validation: its [title] (the task), [subtitle] (who validated), and when. */
@Composable
fun showValidation(title: String, timestamp: Instant, subtitle: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
        Text(text = timestamp.toActionDateLabel(), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun AttachmentRows(timestamp: Instant, label: String, attachment: BaseAttachmentImpl, onAttachmentClick: (BaseAttachment) -> Unit) {
    Text(text = label, style = MaterialTheme.typography.bodyMedium)
    Text(text = timestamp.toActionDateLabel(), style = MaterialTheme.typography.bodySmall)
    Text(
        text = attachment.filename ?: attachment.cdnUrl,
        modifier = Modifier.clickable { onAttachmentClick(attachment) },
    )
}
