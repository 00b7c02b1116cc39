/*
 * Shows the MineDex home list, or a centered no-access message when the view state denies access.
 * With access, it gets a SearchListViewModel built through its assisted factory for the team and
 * the MineDexHome list identifier, observes its UI state and passes everything to
 * SearchListScaffoldV2, which shows an active-queue banner and one patient row per result.
 */
package app.minedex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2
import app.chan.form.ComposeUtils

class MineDexHomeContent(
    private val viewState: MineDexScreenUiState,
    private val teamStoreKey: TeamStoreKey,
    private val onSearchText: (String) -> Unit
) {
    @Composable
    operator fun invoke(insetsPadding: PaddingValues) {
        // Returns right after the message, so no view model is created without access.
        if (!viewState.access.canAccess) {
            Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopCenter) {
                Text(
                    text = ComposeUtils.getString2(R.string.pain_care_summary_no_access),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
            return
        }
        val vm = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
            creationCallback = { factory -> factory.create(teamStoreKey.team, teamStoreKey, null, SearchListIdentifier.MineDexHome(null)) }
        )
        val slState = vm.uiState.collectAsStateWithLifecycle()
        // True only when the filters are MineDexHomeFilters with activeQueue set; any other filter
        // type, or null, gives false. It is recomputed only when the filters change.
        val showActiveQueue = remember(slState.value.filters) {
            (slState.value.filters as? MineDexHomeFilters)?.activeQueue == true
        }
        // Kept per view model, so the same toggle is reused across recompositions.
        val filterDateToggle = remember(vm) { FilterDateToggle(vm) }
        val phase = mutableStateOf(filterDateToggle, structuralEqualityPolicy())
        // Each result row is drawn by a MineDexPatientResultItem that reports taps through
        // onSearchText.
        SearchListScaffoldV2(
            viewModel = vm,
            contentPadding = insetsPadding,
            banner = {
                ActiveQueueScaffoldContent(
                    phase,
                    slState,
                    showActiveQueue
                )
            },
            resultItem = { index, item ->
                MineDexPatientResultItem(onSearchText)(this, index, item)
            }
        )
    }

}
