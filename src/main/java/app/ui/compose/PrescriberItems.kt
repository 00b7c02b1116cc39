package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.forms2.LazyValueSupplier
import app.forms2.RegisterPrescriberViewModel
import app.forms2.SearchResult
import app.forms2.searchPrescriber
import app.ui.common.BottomSheetState
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.ui.text.getString2
import fr.syvator.app.R

/**
 * The professional identification step's list (PrescriberScreen): the RPPS/ADELI search field
 * ([searchText], each change handed to the view model's debounced search: RppsAdeliSection), the search's state and
 * results (the SSO notice above them: PrescriberNameItem; the state and its retry: renderStatus),
 * and the way on ([source], the next form). A picked prescriber's gender and identifier go
 * into the account request first (PrescriberListItem). When the SSO session already gave an identifier that may not be
 * edited, the view model has put it in the request: only that identifier and the way on show.
 */
internal fun LazyListScope.prescriberItems(
    prescriberState: State<RegisterPrescriberViewModel.UiState>,
    source: LazyValueSupplier,
    showDialog: MutableState<Boolean>,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    prescriberViewModel: RegisterPrescriberViewModel,
    searchText: MutableState<String>,
) {
    val state = prescriberState.value
    val known = state.knownProfessionalIdentifier
    item { PrescriberNameItem(prescriberState) }
    if (state.canEditUserInfo == false && known != null) {
        // The identifier's kind ("Numéro RPPS"), then the identifier itself (ValueDisplayItem), read
        // only, and the way on.
        item { Text(R.string.register_please_fill_rpps_adeli_number_to_facilitate_your_registration.getString2()) }
        item { TypedValueLabel(prescriberState) }
        item { ValueDisplayItem({ source() }, prescriberState).run { Content() } }
        return
    }
    // The hint and the RPPS/ADELI field (RppsAdeliSection), each change handed to the view model.
    item { RppsAdeliSection(focusRequester, focusManager, prescriberViewModel, searchText).run { Content() } }
    // The way on without a pick, beside the field: the arrow at the row's trailing edge (IconButtonItem).
    item { IconButtonItem(source).run { invoke() } }
    // The search's state; retry runs the search again for the current query.
    item {
        renderStatus(state.loading, state.error, PaddingValues(0.dp)) {
            prescriberViewModel.searchJob?.cancel()
            prescriberViewModel.searchJob = prescriberViewModel.viewModelScope.launch {
                prescriberViewModel.searchPrescriber(prescriberViewModel.queryState.value)
            }
        }
    }
    // A picked card (PrescriberListItem, its PrescriberSelectedAction) hides the search sheet, puts
    // the prescriber's gender and identifier into the account request and goes on.
    val sheet = BottomSheetState(showDialog)
    items(state.datasource) { result ->
        when (result) {
            is SearchResult.Prescriber -> PrescriberListItem(result, sheet, prescriberViewModel, source).run { invoke() }
            SearchResult.NoResult -> Text(R.string.register_no_healthcare_professional_found.getString2())
            SearchResult.SearchRefine, SearchResult.TooShort -> Text(R.string.register_please_refine_your_search.getString2())
        }
    }
    item { TextButton(onClick = { source() }) { Text(R.string.register_user_do_not_have_rpps_adeli_number.getString2()) } }
}
