/*
 * Folds the latest search outcome into the indication view model's local state and snackbar event.
 * A successful page either replaces the lists (page 1) or appends to them (later pages). A failure
 * is logged and turned into a snackbar. A null outcome changes nothing.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import app.ui2.createSnackbarEvent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import results.Outcome
import timber.log.Timber
import app.ui.vidal.withSummary
import fr.syvator.app.ui.vidal.VidalIndicationSublistViewModel as VidalIndicationViewModel

internal fun VidalIndicationViewModel.VidalIndicationStateLambda(resultState: State<Outcome<SearchListResponse<*>>?>) {
    resultState.value.let { outcome ->
        outcome?.dataOrNull?.let { response ->
            localState.update {
                val nbPages = response.nbPages
                // The total page count is stored in the request on every successful page, not just
                // the first.
                request.lastPage.set(nbPages)

                // A page holds either groups or drugs; the other list stays empty
                val groups = response.results.takeIf { list -> list.all { it is VidalIndicationGroupSublistResponse } }.orEmpty()
                val groupsMapped =
                    groups.map { it as VidalIndicationGroupSublistResponse }.toImmutableList()
                val drugs = response.results.takeIf { list -> list.none { it !is VidalDrugListResponse } }.orEmpty()
                val drugsMapped =
                    drugs.map { withSummary(it as VidalDrugListResponse) }.toImmutableList()
                // For example, page 1 of 3 discards earlier items and sets hasNextPage true, while
                // page 3 of 3 appends and sets it false.
                if (response.page == 1) {
                    VidalIndicationViewModel.LocalState(
                        hasNextPage = response.page < response.nbPages,
                        groupDatasource = groupsMapped,
                        drugDatasource = drugsMapped,
                    )
                } else {
                    VidalIndicationViewModel.LocalState(
                        hasNextPage = response.page < response.nbPages,
                        groupDatasource = (it.groupDatasource + groupsMapped).toImmutableList(),
                        drugDatasource = (it.drugDatasource + drugsMapped).toImmutableList(),
                    )
                }
            }
        }
        // Checked independently of the data branch, so an outcome carrying both would update the
        // lists and also show a snackbar.
        outcome?.errorOrNull?.let { error ->
            Timber.Forest.e(error.exception)
            this.snackbarEvent.update {
                createSnackbarEvent(error.errorMessage())
            }
        }
    }
}
