package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose2.FormSectionLambda
import app.compose2.MultiCaseLambda
import app.compose2.MultiCaseSupplier
import app.compose2.UiState
import app.team.flows.SearchMembersScaffold
import app.ui.search.SearchListViewModel

/**
 * The members tab of [SpecificTeamHomeFragment]: [SearchMembersScaffold] over the search list of
 * the entity's members, inside the tab scaffold's [innerPadding]. Plain Compose for what
 * the hand-driven members slot class beside it (left out) draws, with its own key and callbacks.
 */
@Composable
internal fun SpecificTeamHomeFragment.MemberTeamContent(uiState: UiState, innerPadding: PaddingValues) {
    val fragment = this
    // FormSectionLambda kind 0 builds the list from the assisted factory: the nav args' team and
    // SearchListIdentifier.EntityMembers of the entity.
    val onCreateViewModel = remember(fragment) { FormSectionLambda(0, fragment) }
    // The "member-team" key is kept distinct from "care-team" used for the same model class.
    val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(key = "member-team") { factory ->
        onCreateViewModel(factory) as SearchListViewModel
    }
    // MultiCaseLambda captures both state and fragment, so a change to either must rebuild it; a
    // stale state would keep an old admin flag.
    val onMemberClick = remember(uiState, fragment) { MultiCaseLambda(0, uiState, fragment) }
    // The "+" (admins only) opens the add-members screen.
    val onAdd = remember(fragment) { MultiCaseSupplier(0, fragment) }
    SearchMembersScaffold(
        viewModel,
        innerPadding,
        { slug -> onMemberClick(slug) },
        { onAdd() },
        uiState.isAdmin,
    )
}
