package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.team.flows.SearchMembersScaffold
import app.ui.search.SearchListViewModel
import app.compose2.FormSectionLambda
import app.compose2.MultiCaseLambda
import app.compose2.MultiCaseSupplier
import app.compose2.UiState

/**
 * Content slot for the member tab, built the same way as CareTeamContentLambda but with its own
 * key and callbacks.
 */
class MemberTeamContentLambda(
    @JvmField val fragment: SpecificTeamHomeFragment,
    @JvmField val state: UiState,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val onCreateViewModel = remember(fragment) { FormSectionLambda(0, fragment) }

        // Resolve the view model from the current store owner under the "member-team" key
        // Without a store owner this throws rather than creating an unscoped model.
        // The "member-team" key is kept distinct from "care-team" used for the same model
        // class.
        val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(key = "member-team") { factory ->
            onCreateViewModel(factory) as SearchListViewModel
        }

        // MultiCaseLambda captures both state and fragment, so a change to either must rebuild
        // it; a stale state would keep an old admin flag or tab.
        val actualOnQueryChanged = remember(state, fragment) { MultiCaseLambda(0, state, fragment) }

        val actualOnQueryChanged_1 = remember(fragment) { MultiCaseSupplier(0, fragment) }
        SearchMembersScaffold(
            viewModel,
            innerPadding,
            { slug -> actualOnQueryChanged(slug) },
            { actualOnQueryChanged_1() },
            state.isAdmin,
        )
    }
}
