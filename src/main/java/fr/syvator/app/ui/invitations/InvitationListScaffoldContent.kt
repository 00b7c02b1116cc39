package fr.syvator.app.ui.invitations

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import actions.SortAction
import components.SearchListScreen
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import search.SearchQueryAction
import sort.SortSelection

class InvitationListScaffoldContent(
    private val searchCallback: ManagedActivityResultLauncher<SortSelection, SortSelection>,
    private val state: MutableState<InvitationViewModel.UiState>,
    private val fragment: InvitationFragment,
) {
    @Composable
    operator fun invoke() {
        // Remembered without keys, so the text survives recomposition but is not reset when state
        // or fragment change.
        val page = remember { mutableStateOf(TextFieldValue()) }

        // Title is empty. Search and sort are enabled; view toggle and filter are off.
        SearchListScreen(
            page,
            "",
            Modifier.fillMaxSize(),
            remember { SearchQueryAction(1) },
            enableViewToggle = false,
            enableFilter = false,
            enableSort = true,
            enableSearch = true,
            isDefaultSort = state.value.sortType == InvitationSearchListSortType.DEFAULT,
            onSortByChanged =
                remember(searchCallback, state) {
                    // Rebuilt only when the launcher or the state object changes. isDefaultSort is
                    // true only for DEFAULT.
                    SortAction(
                        2,
                        searchCallback,
                        state,
                    )
                },
        ) {
            InvitationListContent(
                fragment = fragment,
                state = state,
            )()
        }
    }
}
