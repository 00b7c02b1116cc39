/*
 * Builds the invitation search screen: a SearchListScreen with sorting and searching on, filtering
 * and the view toggle off, and the invitation list as its body. Picking a sort launches the sort
 * activity through the given launcher with the current sort type's name, and whoever registered
 * the launcher handles the result.
 */
package fr.syvator.app.ui.invitations

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import components.SearchListScreen
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import app.ui.search.SortActivityPayload

internal class InvitationListScaffoldContent(
    private val searchCallback: ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload?>,
    private val state: State<InvitationViewModel.UiState>,
    private val fragment: InvitationFragment,
) {
    @Composable
    operator fun invoke() {
        // Remembered without keys, so the query text survives recompositions but is lost when this
        // content leaves the composition.
        val query = remember { mutableStateOf(TextFieldValue()) }

        // isDefaultSort is true only for InvitationSearchListSortType.DEFAULT; any other sort type
        // marks the sort as non-default.
        SearchListScreen(
            query,
            "",
            Modifier.fillMaxSize(),
            KeyboardActions(),
            enableViewToggle = false,
            enableFilter = false,
            enableSort = true,
            enableSearch = true,
            isDefaultSort = state.value.sortType == InvitationSearchListSortType.DEFAULT,
            onSortByChanged =
                remember(searchCallback, state) {
                    {
                        // Reads state.value at click time, so the payload carries the sort type
                        // current when the user taps, not the one current when the lambda was
                        // remembered.
                        searchCallback.launch(SortActivityPayload(SearchListIdentifier.Invitations, state.value.sortType.name))
                    }
                },
        ) {
            InvitationListContent(
                fragment = fragment,
                state = state,
            )()
        }
    }
}
