package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.vidal.drugItem
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse

/**
 * An indication row of VidalIndicationContent's list: its title ([VidalIndicationItem]); a tap
 * opens the indication's own list ([VidalIndicationNavigator]).
 */
@Composable
internal fun ListItemContent(
    group: VidalIndicationGroupSublistResponse,
    fragment: VidalIndicationFragment,
    onEvent: (VidalPagingEvent) -> Unit,
) {
    Surface(
        onClick = remember(fragment, group) { VidalIndicationNavigator(fragment, group) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        VidalIndicationItem(group)
    }
}

/** A drug row of VidalIndicationContent's list ([drugItem]); a tap opens the drug's page ([VidalShareAction]). */
@Composable
internal fun ListItemContent(
    drug: VidalDrugListResponse,
    fragment: VidalIndicationFragment,
    onEvent: (VidalPagingEvent) -> Unit,
) {
    drugItem(drug, remember(fragment, drug) { VidalShareAction(fragment, drug) })
}
