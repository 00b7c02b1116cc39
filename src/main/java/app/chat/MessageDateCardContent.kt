/*
 * Draws the contents of a date header card as a full-width, centered column. It shows the
 * formatted date, then the title. A highlighted action label is added only when there are members,
 * which matches MessageDateCard, where the card becomes clickable only in that case.
 * MessageDateCard supplies the formatter, so date formatting stays configured in one place.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Declared on ColumnScope so it fits the Card content slot, but it lays out inside its own nested
 * Column.
 */
@Composable
internal fun ColumnScope.MessageDateCardContent(
        formatter: DateTimeFormatter,
        date: LocalDateTime,
        title: String,
        members: List<String>)
{
    Column(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally)
    {
        // The date line uses the smallest label style, so the title below stands out.
        Text(text = formatter.format(date), style = MaterialTheme.typography.labelSmall)
        Text(text = title, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelLarge)
        // An empty members list hides the label, matching the non-clickable card.
        if (members.isNotEmpty())
        {
            val text =  stringResource(id = R.string.user_changes_message_action_label)
            Text(
                    text = text,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium)
        }
    }
}
