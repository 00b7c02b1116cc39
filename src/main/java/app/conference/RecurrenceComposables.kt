/*
 * Draws a video-conference recurrence row and a clickable choice row. A recurrence gets a details
 * block only when its type string matches a RecurrenceType label and its period has an interval
 * count. The label is then fetched synchronously from a suspend resolver. The next-date and
 * end-condition texts become StringResources, and each derived value is kept with remember under
 * its own inputs. Without details, the row shows only the name and a remove button.
 */
package app.conference

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import utils.DateFormats.dateFormatter
import app.flow.toLocalDateTime
import app.text.StringResource
import app.theme.LocalSpacing
import app.ui.info.InfoLine
import app.ui.info.InfoLines
import app.ui.search.ListItem
import app.ui.search.VcRecurrenceLabelSuspend
import app.update.toDate
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceType
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking

@Composable
fun RecurrenceItem(
    item: ListItem.VcRecurrenceItem,
    onRemove: () -> Unit
) {
    val recurrence = item.recurrence
    // The type is matched on the label string, so an unknown type gives null and no details.
    val mappedRecurrenceType = RecurrenceType.entries.firstOrNull {
        it.label == recurrence.type
    }
    val everyNumber = recurrence.period?.everyNumber
    val details: ListItem.VcRecurrenceItem.Details? = if (mappedRecurrenceType != null && everyNumber != null) {
        // Read so the label is recomputed when the configuration changes
        LocalConfiguration.current
        val resources = LocalContext.current.resources
        // Resolved once, with the calling thread blocked until resolve returns, and reused until
        // the type, interval count or resources change.
        val label = remember(mappedRecurrenceType, everyNumber, resources) {
            runBlocking {
                VcRecurrenceLabelSuspend.resolve(resources, mappedRecurrenceType, everyNumber, item)
            }
        }
        // A null label drops the whole details block, not just the label line.
        if (label == null) {
            remember<ListItem.VcRecurrenceItem.Details?>(recurrence) { null }
        } else {
            val until = recurrence.until
            val nextDate = dateFormatter.format(recurrence.nextRecurrence.toLocalDateTime())
            val nextText = remember(until, nextDate) {
                // An occurrence-based end with zero occurrences left shows the next date as the
                // last date. For example, type "occurrences" with count 0 uses vcr_last_date.
                if (until?.type == "occurrences" && until.numberOfOccurrence == 0) {
                    StringResource(R.string.vcr_last_date, persistentListOf(nextDate))
                } else {
                    StringResource(R.string.vcr_next_date, persistentListOf(nextDate))
                }
            }
            // A positive count, for example 3, picks the plural form for 3 and passes 3 as its
            // argument. A "date" end with a date shows that date formatted. Any other end gives no
            // second line.
            val untilText = if (until?.type == "occurrences" &&
                until.numberOfOccurrence != null && until.numberOfOccurrence > 0
            ) {
                val occurrences = until.numberOfOccurrence
                remember(occurrences) {
                    StringResource(
                        R.plurals.vcr_until_occurrence,
                        until.numberOfOccurrence,
                        persistentListOf(until.numberOfOccurrence),
                    )
                }
            } else if (until?.type == "date" && until.date != null) {
                val date = until.date
                remember(date) {
                    StringResource(
                        R.string.vcr_until_date,
                        persistentListOf(dateFormatter.format(until.date.toDate())),
                    )
                }
            } else {
                null
            }
            // This is cached per recurrence. The lines always start with the next-date line,
            // followed by the end line when there is one.
            remember<ListItem.VcRecurrenceItem.Details?>(recurrence) {
                ListItem.VcRecurrenceItem.Details(
                    label,
                    persistentListOf<InfoLine>().mutate {
                        it.add(InfoLine(nextText))
                        if (untilText != null) {
                            it.add(InfoLine(untilText))
                        }
                    },
                )
            }
        }
    } else {
        // This branch also yields null, when the type is unmapped or the interval count is
        // missing.
        remember<ListItem.VcRecurrenceItem.Details?>(recurrence) { null }
    }

    Surface(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = LocalSpacing.current.itemHorizontal,
                vertical = LocalSpacing.current.itemVertical,
            )
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The name always shows. The label and info lines are added only when details
                // exist.
                Text(text = item.recurrence.name, style = MaterialTheme.typography.titleMedium)
                if (details != null) {
                    Text(text = details.label, style = MaterialTheme.typography.titleSmall)
                    InfoLines(lines = details.lines)
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = { onRemove() },
                colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * The whole surface is clickable and shows the source title above the item's prepared info lines.
 */
@Composable
fun ChoiceRow(item: ListItem.VideoConferenceItem, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = LocalSpacing.current.itemHorizontal,
                vertical = LocalSpacing.current.itemVertical,
            )
        ) {
            Column(modifier = Modifier) {
                Text(text = item.source.title, style = MaterialTheme.typography.titleMedium)
                InfoLines(lines = item.lines)
            }
        }
    }
}
