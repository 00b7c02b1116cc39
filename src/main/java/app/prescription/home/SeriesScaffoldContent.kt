/*
 * Lays out the prescription tab as a full-size column holding a search field, with the series
 * search list as that field's content. The field's filter and sort indicators compare the current
 * request with its defaults. Its filter and sort buttons go straight to the list callbacks.
 */
package app.prescription.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.ui.components.SearchField
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType

class SeriesScaffoldContent(
    private val state: PrescriptionHomeUiState.TabState,
    private val keyboardController: SoftwareKeyboardController?,
    private val callbacks: PrescriptionListCallbacks,
) {
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            val request = state.request
            // The search key action only hides the keyboard. When the controller is null, the
            // action does nothing.
            SearchField(
                state.query,
                stringResource(R.string.prescription_home_search_list_placeholder),
                keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
                isDefaultFilters = request.filters.isDefault,
                isDefaultSort = request.sort == PrescriptionHomeSortType.DEFAULT,
                onFiltersClick = callbacks.onFilterButtonClicked,
                onSortClick = callbacks.onSortButtonClicked,
            ) {
                // The scaffold padding passes through to the list so the rows are not hidden under
                // the surrounding bars.
                SeriesSearchScreen(state, callbacks, padding)()
            }
        }
    }
}
