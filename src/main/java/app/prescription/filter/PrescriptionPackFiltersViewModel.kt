/*
 * Builds the prescription pack filter form from the payload saved under filter_data and keeps its
 * tag selection group in step with the team's tags. Construction throws if the payload is absent
 * or its data is not PrescriptionPackFilters.
 */
package app.prescription.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TeamStoreProvider
import app.datasource2.AggregatedRootTagsFlow
import app.datasource2.PrescriptionTagFlow
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup
import app.store.observeTeamValues
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PrescriptionPackFiltersViewModel(
    prescriptionRepository: TeamStoreProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val filters = (savedStateHandle.get<FilterActivityPayload<*>>(
        "filter_data"
    ) ?: error("empty payload")).data.let {
        it as? PrescriptionPackFilters
            ?: error("Payload's data cannot be cast as PrescriptionPackFilters")
    }
    /**
     * Properties initialize in declaration order, so filters is set before this form is built and
     * before init reads both.
     */
    val form = form(FilterFormLambda(0, this))

    init {
        // Runs in viewModelScope, so the tag collection stops when the view model is cleared.
        viewModelScope.launch {
            launch {
                // Team tags turned into the tag selection fields
                val flow = AggregatedRootTagsFlow(
                    PrescriptionTagFlow(
                        observeTeamValues(
                            prescriptionRepository.cacheManager.tagStore, filters.team
                        )
                    )
                ).map {
                    PrescriptionTagFieldBuilder.buildTagFields(
                        it,
                        filters.tags
                    )
                }
                // collectLatest drops an unfinished update when newer tags arrive. The tag group
                // is hidden while the list is empty, and the !! throws if the form has no multiple
                // selection group under that tag.
                flow.collectLatest { tags ->
                    val s = "field-filters-tags"
                    val r = (form.getGroupByTag(s) as? SelectionGroup.Multiple<String>)!!
                    r.visibleCondition = Condition(tags.isNotEmpty())
                    form.formTransaction {
                        FilterFormActions(r, tags)(this)
                    }
                }
            }
        }
    }
}
