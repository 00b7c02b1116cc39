/*
 * Holds the prescription model filter form. It reads the current filters from saved state and
 * builds the form, then keeps the tag selection group in step with the team's tag store. Each time
 * the aggregated root tag list emits, fresh tag fields with the saved filter values preselected
 * are swapped into the group in one form transaction.
 */
package app.prescription.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.AggregatedRootTagsFlow
import app.datasource2.PrescriptionTagFlow
import app.repository.TeamFlowsBuilder
import app.repository.TeamStoreProvider
import app.repository.UserRepository
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class PrescriptionModelFiltersViewModel(
    medAppRepository: TeamFlowsBuilder,
    prescriptionRepository: TeamStoreProvider,
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository
) : ViewModel() {
    val filters: PrescriptionModelFilters
    val form: Form

    init {
        // A missing "filter_data" entry, or payload data of another type, makes construction fail
        // with IllegalStateException instead of leaving filters unset.
        val payload = savedStateHandle.get<FilterActivityPayload<*>>("filter_data")
            ?: throw IllegalStateException("empty payload")
        filters = payload.data as? PrescriptionModelFilters
            ?: throw IllegalStateException("Payload's data cannot be cast as PrescriptionModelFilters")
        // Built only after filters is assigned, because FormCallback receives this view model
        // while it is still being constructed.
        form = io.github.brarotro.kotoseform.dsl.form(FormCallback(this))
        filters.templates?.size

        medAppRepository.userTeamFlow(filters.team).flatMapLatest { members ->
            userRepository.getUsers(filters.team, members)
        }

        viewModelScope.launch {
            launch { }
            launch {
                val tagDataSource = prescriptionRepository.cacheManager
                val team = filters.team
                val tagsQuery = app.store.observeTeamValues(tagDataSource.tagStore, team)
                // collectLatest cancels handling of a stale tag list when a newer one arrives, so
                // only the latest list is written into the form.
                AggregatedRootTagsFlow(PrescriptionTagFlow(tagsQuery))
                    .map { tags -> PrescriptionTagFieldBuilder.buildTagFields(tags, filters.tags) }
                    .collectLatest { fields ->
                        // Replace the selectable tag fields, hiding the group when there are none
                        val group = (form.getGroupByTag("field-filters-tags") as? SelectionGroup.Multiple<String>)!!
                        // The cast and !! on the previous line throw if the form holds no multiple
                        // selection group tagged "field-filters-tags".
                        group.visibleCondition = Condition(fields.isNotEmpty())
                        val actions = FilterFormActions(group, fields)
                        form.formTransaction { actions(this) }
                    }
            }
        }
    }
}
