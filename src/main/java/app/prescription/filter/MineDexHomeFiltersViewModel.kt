/*
 * Drives the doctor filter form for a MineDex home screen. The saved "filter_data" payload
 * supplies the current filters and the team key. The `doctors` flow watches the team's channel,
 * resolves its doctor slugs into user records, and on each emission rebuilds the
 * "field-filters-doctors" multiple-selection group in `form`, preselecting previously chosen
 * doctors. `options` exposes the same flow to the screen.
 */
package app.prescription.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.DispatchersIO
import app.repository.UserRepository
import app.repository.module.MineDexRepository
import strings.toStringResource
import app.ui.callbacks.MultiFormLambda
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class MineDexHomeFiltersViewModel(
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    mineDexRepository: MineDexRepository
) : ViewModel() {

    /**
     * Construction throws IllegalStateException if "filter_data" is missing or its data is not
     * MineDexHomeFilters.
     */
    val filters: MineDexHomeFilters =
        (savedStateHandle.get<FilterActivityPayload<*>>("filter_data") ?: error("empty payload")).data
            .let { it as? MineDexHomeFilters }
            ?: error("Payload's data cannot be cast as MineDexFilters")

    val teamKey = TeamStoreKey(filters.team, filters.chan)

    /**
     * flatMapLatest cancels the previous user lookup whenever the channel emits again, so only the
     * latest doctor list rebuilds the form.
     */
    val doctors: StateFlow<ImmutableList<IAggregatedLightUser>> = mineDexRepository.observeChan(teamKey, true)
        .flatMapLatest { resource ->
            val team = teamKey.team
            // A null resource or missing data yields an empty list, which clears every doctor
            // option.
            val doctors = resource?.dataOrNull?.doctor.orEmpty()
            userRepository.getAggregatedLightUsersFlow(team, doctors).map { it.toImmutableList() }
        }
        .onEach { newCollection ->
            (form.getGroupByTag("field-filters-doctors") as? SelectionGroup.Multiple<String>)!!
                .run {
                    // All existing options are removed before the new ones are added, so repeated
                    // emissions never duplicate fields. If the tagged group is missing or has
                    // another type, `!!` throws.
                    removeFields(selectableFields)

                    addFields(
                        fields = newCollection
                            .map { user ->
                                MultipleSelectionField(selectableValue = user.slug, labelForValue = user.label.toStringResource()).apply {
                                    // A null saved doctor list preselects every doctor. For
                                    // example, with a saved list ["a"] and users "a" and "b", only
                                    // "a" gets a value and "b" is left unselected.
                                    val tmpCol = filters.doctor
                                    value = if (tmpCol == null || tmpCol.contains(
                                            user.slug
                                        )
                                    ) {
                                        user.slug
                                    } else {
                                        null
                                    }
                                }
                            }
                    )
                }

            // The form is reloaded after the fields change.
            form.reload()
        }.stateIn(viewModelScope, DispatchersIO.sharingStarted, persistentListOf())

    /**
     * The field layout comes from MultiFormLambda kind 3, which must declare the group tagged
     * "field-filters-doctors".
     */
    val form: Form = form { MultiFormLambda(3, this@MineDexHomeFiltersViewModel)(this) }

    /** The doctors offered as filter options (FilterActivity collects them while the screen shows). */
    val options: StateFlow<ImmutableList<IAggregatedLightUser>> get() = doctors
}
