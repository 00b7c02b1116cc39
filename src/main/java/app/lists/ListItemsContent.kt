package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow.getNavigationController
import app.ui.vidal.VidalHomeArgs
import app.ui.vidal.VidalIndicationFragmentArgs
import app.ui.vidal.VidalListUiState
import fr.syvator.app.R
import fr.syvator.app.ui.vidal.VidalHomeFragment
import fr.syvator.app.ui.vidal.VidalListEvent

/**
 * The rows of a vidal list. Kind 1 is the vidal home's list (HomeListContent): the drugs, then the
 * indication groups, of [state]; a drug row opens the drug's page, a group row the group's
 * indications. No other kind is built. [dispatch] is the list's event handler.
 */
class ListItemsContent(
    private val state: VidalListUiState,
    private val fragment: VidalHomeFragment,
    private val dispatch: (VidalListEvent) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (kind != 1) return
        scope.items(state.listOfDrug) { drug ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openDrug(drug) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                Text(drug.title ?: stringResource(R.string.value_not_available))
            }
        }
        scope.items(state.listOfIndicationGroup) { group ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openGroup(group) },
            ) {
                fr.syvator.app.ui.vidal.IndicationGroupTitleContent(group)()
            }
        }
    }

    private val team: String get() = VidalHomeArgs.fromBundle(fragment.requireArguments()).team

    private fun openDrug(drug: fr.syvator.app.domain.entities.search.VidalDrugListResponse) {
        app.ui.vidal.openDrug(fragment.requireContext(), team, drug)
    }

    private fun openGroup(group: fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse) {
        val args = VidalIndicationFragmentArgs(team, group.title ?: "${group.id}", group.id, -1)
        fragment.getNavigationController()?.navigate(R.id.vidal_indication_fragment, args.toBundle(), null)
    }
}
