/*
 * Dispatches on i between two unrelated jobs and casts owner to whichever view model that branch
 * needs, so an owner that does not match i fails with a ClassCastException.
 */
package app.prescription.documents

import android.os.Parcelable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import app.prescription.documents.PackQueryUpdater
import app.ui.search.FilterActivityPayload

/**
 * Either restores pack filters returned to the pack tab (search text and
 * filters), or reports the "vhc-export" option of the invitation form.
 */
class FilterRestoreLambda(
    val owner: ViewModel,
    val i: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (i) {
            0 -> {
                // A null payload, or one whose data is not a PrescriptionPackFilters, leaves both
                // the query field and the search state untouched.
                val result = p1 as FilterActivityPayload<*>?
                val identifier: Parcelable? = result?.data
                val filters = identifier as? PrescriptionPackFilters
                if (filters != null) {
                    val viewModel = owner as RxSelDocsPackTabViewModel
                    // A null filter name becomes an empty query, and the cursor goes to its end,
                    // e.g. name "abc" gives length 3 and selection 3..3, before the filters
                    // themselves are applied.
                    val query = filters.name ?: ""
                    val length = query.length
                    viewModel.uiState.value.query.value = TextFieldValue(
                        text = query,
                        selection = TextRange(length, length),
                    )
                    viewModel.searchState.updateFiltersAndSort(filters)
                }
                return Unit
            }

            else -> {
                return (owner as PrilaTorViewModel).isOptionSelected("vhc-export", null)
            }
        }
    }
}
