package app.prescription.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose2.CaptureInvoker
import app.repository.UserRepository
import app.repository.module.ExchangeRepository
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The exchange list's filter screen (FilterActivity): the form of subject, sender, service, doctor,
 * patient name and creation dates, started from the "filter_data" payload's [ExchangeFilters].
 */
class ExchangeFilterState(
    savedStateHandle: SavedStateHandle,
    exchangeRepository: ExchangeRepository,
    userRepository: UserRepository,
) : ViewModel() {

    /** Throws while the view model is built when the payload is missing or holds other filters. */
    val filters: ExchangeFilters =
        (savedStateHandle.get<FilterActivityPayload<*>>("filter_data") ?: error("empty payload")).data as? ExchangeFilters
            ?: error("Payload's data cannot be cast as ExchangeFilters")

    /** [filters] as the form's field callbacks read it (the subject input's start value). */
    val state: ExchangeFilters get() = filters

    /** [filters] as the collector reads it (team, preselected service). */
    val key: ExchangeFilters get() = filters

    /** [filters] as the patient name input reads its start value (SearchFilterLambda kind 5). */
    val patient: ExchangeFilters get() = filters

    /** The chosen sender's slug; clearing the sender field sets null. */
    val search = MutableStateFlow(filters.sender)

    /** The chosen doctor's slug; clearing the doctor field sets null. */
    val selection = MutableStateFlow(filters.doctor)

    val teamSlugFlow: Flow<String?> get() = search
    val doctorSlugFlow: Flow<String?> get() = selection

    /** Which user the selector opened last picks: the sender or the doctor. */
    var mode: Mode = Mode.Sender

    /** Set once the filters are applied. */
    var applied: Boolean = false

    /** Events for the screen: a selector asked for its user list. */
    val events = MutableSharedFlow<FormCallback>()

    @Suppress("UNCHECKED_CAST")
    val form: Form = form(CaptureInvoker(3, this) as FormBuilder.() -> Unit)

    /** True once the service field holds a choice, so later service lists keep the user's choice. */
    val initialized: Boolean get() = form.getFieldByTag("service")?.value != null

    init {
        ExchangeFiltersCollector(exchangeRepository, userRepository, this).collect(viewModelScope)
    }

    enum class Mode { Sender, Doctor }

    sealed interface FormCallback {
        data object Success : FormCallback
    }
}
