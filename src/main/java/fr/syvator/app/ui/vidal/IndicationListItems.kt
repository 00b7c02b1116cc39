package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import app.ui.vidal.VidalIndicationFragmentArgs
import app.ui.vidal.drugItem
import app.ui.vidal.openDrug
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse

/** An indication row of VidalIndicationContent's list: its title ([VidalIndicationItem]). */
@Composable
internal fun ListItemContent(
    group: VidalIndicationGroupSublistResponse,
    fragment: VidalIndicationFragment,
    onEvent: (VidalPagingEvent) -> Unit,
) {
    VidalIndicationItem(group)
}

/** A drug row of VidalIndicationContent's list ([drugItem]); a tap opens the drug's page for the fragment's team. */
@Composable
internal fun ListItemContent(
    drug: VidalDrugListResponse,
    fragment: VidalIndicationFragment,
    onEvent: (VidalPagingEvent) -> Unit,
) {
    drugItem(drug) {
        val team = VidalIndicationFragmentArgs.fromBundle(fragment.requireArguments()).team
        openDrug(fragment.requireContext(), team, drug)
    }
}
