package fr.syvator.app.ui.directory

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.NavHostFragment
import app.compose2.ActionInvoker
import app.compose2.CaptureInvoker
import app.compose2.UiState
import app.ui.actions.medicalTeamScreen
import app.ui.search.SearchListViewModel
import fr.syvator.app.R

/**
 * The care-team tab of [SpecificTeamHomeFragment]: [medicalTeamScreen] over the search list of the
 * entity's care teams, inside the tab scaffold's [innerPadding]. Plain Compose for what
 * the hand-driven care-team slot class beside it (left out) draws; its callbacks are rebuilt only when the
 * fragment changes.
 */
@Composable
internal fun SpecificTeamHomeFragment.CareTeamContent(uiState: UiState, innerPadding: PaddingValues) {
    val fragment = this
    // CaptureInvoker kind 0 builds the list from the assisted factory: the nav args' team, and the
    // entity as the top entity of SearchListIdentifier.Entities.
    val onCreateViewModel = remember(fragment) { CaptureInvoker(0, fragment) }
    // "care-team" differs from the "member-team" key of the members tab, which uses the same
    // SearchListViewModel class.
    val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(key = "care-team") { factory ->
        onCreateViewModel(factory) as SearchListViewModel
    }
    // ActionInvoker kind 0 opens the specific team home of the care team clicked.
    val onEntityClick = remember(fragment) { ActionInvoker(0, fragment) }
    medicalTeamScreen(
        viewModel,
        innerPadding,
        { slug -> onEntityClick(slug) },
        { fragment.openNewCareTeam() },
        uiState.isAdmin,
    )
}

/**
 * Opens the new care team form (new_entity_fragment) under this team's entity, with the nav args'
 * team and entity under the keys "team" and "entity".
 */
private fun SpecificTeamHomeFragment.openNewCareTeam() {
    val bundle = Bundle()
    bundle.putString("team", navArgs.team)
    bundle.putString("entity", navArgs.entity)
    NavHostFragment.findNavController(this).navigate(R.id.new_entity_fragment, bundle, null)
}
