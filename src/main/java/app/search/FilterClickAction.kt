package app.search

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import app.ui.search.FilterActivityPayload
import app.ui.search.SearchListUiState
import fr.syvator.app.domain.entities.search.SearchListIdentifier

/**
 * The header's filter button (SearchListContent): opens the filter screen of [identifier] on the
 * list's current filters, whose answer [launcher] hands back.
 */
class FilterClickAction(
    private val launcher: ManagedActivityResultLauncher<FilterActivityPayload<*>, FilterActivityPayload<*>?>,
    private val identifier: SearchListIdentifier,
    private val state: State<SearchListUiState>,
) : () -> Unit {
    override fun invoke() {
        launcher.launch(FilterActivityPayload(identifier, state.value.filters))
    }
}
