package pelbevan.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * An action of the summary's actions card that is already done (it has a date): who did it and
 * when, then its attachment, which a press opens through [onAttachmentClick].
 */
@Composable
internal fun DatedActionItem(action: PelbeVanAggregatedAction, onAttachmentClick: (BaseAttachment) -> Unit) {
    action.userLabel?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
    action.date?.let {
        Text(
            text = it.toActionDateLabel(),
            style = MaterialTheme.typography.bodySmall,
        )
    }
    action.attachment?.let { attachment ->
        Text(text = attachment.filename ?: attachment.cdnUrl, modifier = Modifier.clickable { onAttachmentClick(attachment) })
    }
}

/** When a chemo action was done, as its rows and the validation form's history show it. */
fun Instant.toActionDateLabel(): String =
    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(atZone(ZoneId.systemDefault()))
