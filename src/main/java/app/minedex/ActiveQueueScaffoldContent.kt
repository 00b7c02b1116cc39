package app.minedex

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.search.SlRequestState
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters

/**
 * The pain-care home's banner while its filters show the active queue ([showActiveQueue]): the
 * active queue's title and the date filter's switch, on while the filters hold a date; a change
 * goes through [phase]'s toggle, which puts the filters with or without today's date in the list.
 */
@Composable
fun ActiveQueueScaffoldContent(
    phase: MutableState<FilterDateToggle>,
    slState: State<SlRequestState>,
    showActiveQueue: Boolean,
) {
    if (!showActiveQueue) return
    val filters = slState.value.filters as? MineDexHomeFilters ?: return
    Surface(color = MaterialTheme.colorScheme.secondaryContainer) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.pain_care_home_filter_active_queue_label),
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(stringResource(R.string.pain_care_home_filter_date_from_label), Modifier.padding(end = 8.dp))
            Switch(checked = filters.date != null, onCheckedChange = { phase.value(filters, it) })
        }
    }
}
