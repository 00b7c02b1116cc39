/*
 * Holds the user search filter taken from saved state, the set of chosen professions and the form
 * built on them, and sends a navigation event carrying the chosen professions' slugs.
 * toggleProfession changes the set, then the profession-chips field. collectUserHomeFilters,
 * called directly or through UserHomeFiltersCollector, emits the event.
 */
package app.prescription.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datasource2.ProfessionStore
import strings.toStringResource
import app.ui.form2.DropdownField
import app.ui.form.ChatFormLambda
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.search.request.UserFilter
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.DropdownOption
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserHomeFiltersViewModel(
    savedStateHandle: SavedStateHandle,
    val professionStore: ProfessionStore
) : ViewModel() {

    sealed class UserHomeFilterEvent {
        data class NavigateToProfessionSearch(val selected: ArrayList<String>) :
            UserHomeFilterEvent()
    }

    val filter = (savedStateHandle.get<FilterActivityPayload<*>>(
        "filter_data"
    ) ?: error("empty payload")).data.let {
        it as? UserFilter
            ?: error("Payload's data cannot be cast as PrescriptionModelFilters")
    }

    /**
     * With no replay or buffer, emit suspends until the current collectors take the event, and an
     * event sent while nothing collects is lost.
     */
    val filterEvents = MutableSharedFlow<UserHomeFilterEvent>()
    val filterEventsState = filterEvents.asSharedFlow()

    /** The screen's events, as FilterActivity observes them (the profession search to open). */
    val events get() = filterEventsState

    // Current applied filters state
    val selectedProfessions = (filter.profession?.map {
        // A null profession list gives an empty set; equal professions collapse into one entry,
        // and the set keeps insertion order.
        professionStore.getProfession(it)
    } ?: listOf()).toMutableSet()
    val form = form { ChatFormLambda(1, this@UserHomeFiltersViewModel)(this) }

    /**
     * Toggling the same profession twice restores the set. The chips field's value is replaced
     * from the whole set each time, and only the set changes if no such field exists.
     */
    fun toggleProfession(profession: Profession) {
        with(selectedProfessions) {
            if (contains(profession)) remove(profession)
            else add(profession)
        }

        (form.getFieldByTag("profession-chips") as? DropdownField<Profession>)?.value =
            selectedProfessions.mapTo(mutableListOf()) { item ->
                DropdownOption(item, item.default.toStringResource())
            }
    }

    /** Coroutine body that sends the current selection ([collectUserHomeFilters]). */
    class UserHomeFiltersCollector(
        private val viewModel: UserHomeFiltersViewModel,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.collectUserHomeFilters()
    }

    suspend fun collectUserHomeFilters() {
        // Slugs follow the set's insertion order, so with A chosen before B the list holds A's
        // slug and then B's.
        filterEvents.emit(
            UserHomeFilterEvent.NavigateToProfessionSearch(
                ArrayList(
                    selectedProfessions
                        .mapTo(mutableListOf(), Profession::slug)
                )
            )
        )
    }
}
