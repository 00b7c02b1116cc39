package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.actions.medicalTeamScreen
import app.ui.search.SearchListViewModel
import app.compose2.ActionInvoker
import app.compose2.CaptureInvoker
import app.compose2.SupplierInvoker
import app.compose2.UiState

/**
 * Content slot for the care-team tab; it rebuilds its callbacks only when the fragment changes and
 * passes the admin flag from state.
 */
class CareTeamContentLambda(
    @JvmField val fragment: SpecificTeamHomeFragment,
    @JvmField val state: UiState,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The cached callback captures the fragment, so it is rebuilt when the fragment
        // changes.
        val onCreateViewModel = remember(fragment) { CaptureInvoker(0, fragment) }

        // Resolve the view model from the current store owner under the "care-team" key
        // Fails fast when no store owner is present, since the model has nothing to be scoped
        // to.
        // onCreateViewModel is combined with the owner's default extras when the owner offers
        // them, otherwise with androidx.lifecycle.viewmodel.CreationExtras.Empty.
        // "care-team" differs from the "member-team" key that MemberTeamContentLambda uses for
        // the same SearchListViewModel class.
        val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(key = "care-team") { factory ->
            onCreateViewModel(factory) as SearchListViewModel
        }

        val onItem = remember(fragment) { ActionInvoker(0, fragment) }

        val actualOnQueryChanged = remember(fragment) { SupplierInvoker(0, fragment) }
        medicalTeamScreen(
            viewModel,
            innerPadding,
            { slug -> onItem(slug) },
            { actualOnQueryChanged() },
            state.isAdmin,
        )
    }
}
