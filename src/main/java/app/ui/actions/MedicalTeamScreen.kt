package app.ui.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose2.PlusIconComposables
import app.search.LocalSearchListItem
import app.search.searchListContent
import app.search.slRequestContent
import app.ui.search.ListItem as SearchListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.Entity

/**
 * The care-team tab of a specific team's home (CareTeamContentLambda draws it): the search list of the
 * team's care teams ([viewModel] is keyed "care-team", its identifier the entity's sub-entities),
 * one [entityCard] a row; a click hands the care team's slug to [onEntityClick]. Admins get a
 * button that runs [onAdd] (a new care team). [innerPadding] is the tab scaffold's.
 */
@Composable
fun medicalTeamScreen(
    viewModel: SearchListViewModel,
    innerPadding: PaddingValues,
    onEntityClick: (String) -> Unit,
    onAdd: () -> Unit,
    isAdmin: Boolean,
) {
    slRequestContent(
        viewModel,
        Modifier.padding(innerPadding),
        footer = {
            if (isAdmin) {
                FloatingActionButton(onClick = onAdd) { PlusIconComposables.plusIconContent() }
            }
        },
    ) {
        searchListContent(viewModel, contentPadding = PaddingValues()) {
            val item = LocalSearchListItem.current
            if (item is SearchListItem.EntityItem) {
                entityCard(item.entity, onEntityClick)
            }
        }
    }
}

/** One care team of the list: its name; a click hands its slug to [onClick]. */
@Composable
fun entityCard(entity: Entity, onClick: (String) -> Unit) {
    ListItem(
        headlineContent = { Text(entity.name) },
        modifier = Modifier.clickable { onClick(entity.slug) },
    )
}
