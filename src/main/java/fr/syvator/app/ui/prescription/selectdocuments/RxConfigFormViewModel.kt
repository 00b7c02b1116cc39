/*
 * Keeps the prescription setup form's state for the team given by the "team" navigation argument.
 * Doctor slugs for that team are expanded into a doctor list, and each list is written into the
 * state. The team value from the user repository is matched against that list to pick a default
 * doctor. At start-up the default is applied to the state together with its first organization.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.prescription.RxDoctorFlatMapLatest
import app.prescription.RxDoctorListFlow
import app.prescription.RxDoctorProvider
import app.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class RxConfigFormViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    rxDoctorProvider: RxDoctorProvider,
    userRepository: UserRepository,
) : ViewModel() {
    /**
     * The error call throws IllegalStateException when the argument is absent, so the view model
     * cannot be built without a team.
     */
    private val team: String = savedStateHandle["team"] ?: error("team arg not found")

    /**
     * The form starts open, with no doctor or organization chosen, empty patient names and no
     * doctors.
     */
    private val stateFlow = MutableStateFlow(
        RxConfigFormState(
            isScreenOpened = true,
            selectedDoctor = null,
            selectedOrganization = null,
            patientFirstName = "",
            patientLastName = "",
            doctors = emptyList()
        )
    )
    val uiState = stateFlow.asStateFlow()

    /** The form's state as the overlay's handlers update it (a pick, the screen reopened). */
    val formState: MutableStateFlow<RxConfigFormState> get() = stateFlow

    /**
     * transformLatest cancels the expansion of an older slug list once a newer one arrives.
     * Because sharing is Eager, collection starts at construction, so the state's doctors are
     * filled even before anything observes this flow.
     */
    private val doctorsFlow: StateFlow<List<RxConfigFormState.Doctor>> =
        rxDoctorProvider.medAppRepository
            .observeMedAppUserSlugs(team)
            .transformLatest { slugs -> RxDoctorFlatMapLatest(rxDoctorProvider, team).invoke(this, slugs) }
            .let(::RxDoctorListFlow)
            .onEach { stateFlow.update { prevState -> prevState.copy(doctors = it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * A doctor whose slug equals the team value wins; failing that, a sole doctor is used. With
     * doctors [a] and team value b the result is a; with [a, c] and b it is null.
     */
    val defaultDoctorFlow = userRepository.getTeamFlow(team).combine(doctorsFlow) { slug, doctors ->
        doctors.find { it.slug == slug } ?: doctors.takeIf { it.size == 1 }?.first()
    }

    init {
        viewModelScope.launch {
            launch {
                // Null results are dropped, and a default equal to the last one is not applied
                // again, so the state is only changed when the default itself changes.
                defaultDoctorFlow
                    .onEach { Timber.d("defaultDoctorFlow: $it") }
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collectLatest { doctor ->
                        stateFlow.update { prevState ->
                            val defaultOrganization = doctor.organizations.first()
                            // first() throws NoSuchElementException if the default doctor has no
                            // organizations.
                            prevState.copy(
                                selectedDoctor = doctor,
                                selectedOrganization = defaultOrganization
                            )
                        }
                    }
            }
        }
    }
}
