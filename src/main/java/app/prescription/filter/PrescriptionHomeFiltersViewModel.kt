/*
 * Backs the prescription home filter screen: it reads the current filters from saved state, builds
 * a form with a doctor group and a template group, and keeps both filled from live repository
 * flows. The team's doctor flow fills the doctor group directly. Combined with the team's
 * templates, it also fills the template group. Each update is applied through a form transaction
 * whose action reads filters back from this view model to decide preselection.
 */
package app.prescription.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TeamFlowsBuilder
import app.repository.TeamStoreProvider
import app.repository.UserRepository
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.form.Template
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class PrescriptionHomeFiltersViewModel(
    medAppRepository: TeamFlowsBuilder,
    prescriptionRepository: TeamStoreProvider,
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
) : ViewModel() {

    /**
     * Fails at construction if the "filter_data" entry is absent or its data is not a
     * PrescriptionHomeFilters.
     */
    val filters: PrescriptionHomeFilters =
        (savedStateHandle.get<FilterActivityPayload<*>>("filter_data") ?: error("empty payload")).data as? PrescriptionHomeFilters
            ?: error("Payload's data cannot be cast as PrescriptionHomeFilters")

    /**
     * These tags must match the lookups in init, whose non-null assertions throw if a group is
     * missing.
     */
    val form = form {
        +multipleSelectionGroup<String> { tag = "field-filters-patient-doctor" }
        +multipleSelectionGroup<String> { tag = "field-filters-templates" }
    }

    /**
     * Starts as the saved selection size, then holds the size of the last doctor list received.
     */
    var doctorCount = filters.doctor?.size ?: 0
        private set

    /**
     * Starts as the saved selection size until the first combined template list arrives, then
     * holds its size.
     */
    var templateCount = filters.templates?.size ?: 0
        private set

    init {
        val teamFlow = medAppRepository.userTeamFlow(filters.team)
        // flatMapLatest drops the previous user query whenever the team flow emits again.
        val doctorFlow = teamFlow.flatMapLatest { doctors ->
            userRepository.getUsers(filters.team, doctors)
        }
        viewModelScope.launch {
            launch {
                // collectLatest cancels an unfinished update if a newer doctor list arrives.
                doctorFlow.collectLatest { data ->
                    doctorCount = data.size
                    val group = (form.getGroupByTag("field-filters-patient-doctor") as? SelectionGroup.Multiple<String>)!!
                    form.formTransaction(
                        init = DoctorFilterAction(
                            group = group,
                            doctors = data,
                            vm = this@PrescriptionHomeFiltersViewModel,
                        ),
                    )
                }
            }
            launch {
                val templateFlow = prescriptionRepository.dataSource.observeTemplates(filters.team)
                // combine emits only once both flows have produced a value, then again on every
                // change of either.
                doctorFlow.combine(templateFlow) { doctors, templates ->
                    val slugs = doctors.flatMap { it.prescriptionTemplates ?: emptyList() }.toSet()
                    templates.map { template ->
                        TemplateItem(
                            source = template,
                            enabled = template.slug in slugs,
                        )
                    }
                }.collectLatest { data ->
                    templateCount = data.size
                    // Looked up again on each emission rather than cached, using the same tag
                    // declared in the form.
                    val group = (form.getGroupByTag("field-filters-templates") as? SelectionGroup.Multiple<String>)!!
                    // Hides the template group while the team has no templates.
                    group.visibleCondition = Condition(data.isNotEmpty())
                    form.formTransaction(
                        init = TemplateFieldsAction(
                            group = group,
                            templates = data,
                            vm = this@PrescriptionHomeFiltersViewModel,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Pairs a template with whether any current doctor lists its slug.
     */
    data class TemplateItem(val source: Template, val enabled: Boolean)
}
