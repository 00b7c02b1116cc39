package app.search

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import app.ui.search.SearchListUiState
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.SearchListIdentifier

/**
 * The header's sort button (SearchListContent): opens the sort screen of [identifier] on the
 * list's current sort, whose answer [launcher] hands back. [kind] is the merged action's kind; only
 * kind 0 is built.
 */
class SortClickAction(
    private val launcher: ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload?>,
    private val identifier: SearchListIdentifier,
    private val state: State<SearchListUiState>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        launcher.launch(SortActivityPayload(identifier, state.value.sort?.name))
    }
}
