/*
 * Drives the survey patient details screen by reading team, patient slug and survey type from the
 * navigation arguments and deriving patient, tab and form flows from the repositories, keyed by
 * team and slug. uiState merges these flows with a loading flag and the slug waiting for archive
 * confirmation. The screen calls process, which maps each action to an event for dispatch. A
 * successful delete, or a PopBackStack sent to sharingStarted, emits on events so the screen can
 * leave.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.EventDispatcher
import app.flow.withPrevious
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.store.TeamStoreKey
import app.storage.SearchListInvalidationBus
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import patientform.PatientHeader
import patientform.PatientHeaderField
import app.repository.PatientSurveyRepository
import app.repository.apiDeleteArchivePatientGeneric
import results.Outcome
import app.repository.UserRepository
import patient.survey.PatientSurveyState
import patient.survey.PatientSurveyTab
import app.conference.collectStateOnce

internal class PatientSurveyDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val surveyRepository: PatientSurveyRepository,
    private val userRepository: UserRepository,
    searchListInvalidationBus: SearchListInvalidationBus,
) : ViewModel(), EventDispatcher<PatientSurveyCreateEvent> {
    /**
     * error() throws IllegalStateException, so a missing argument fails construction instead of
     * running with an empty key.
     */
    internal val team = savedStateHandle.get<String>("team") ?: error("Missing team arg")
    private val patientSlug =
        savedStateHandle.get<String>("patientSlug") ?: error("Missing patientSlug arg")
    internal val surveyType =
        savedStateHandle.get<String>("surveyType") ?: error("Missing surveyType arg")

    /**
     * The same key is used for observing, loading, refreshing and deleting, so every repository
     * call targets one team and patient pair.
     */
    internal val storeKey = TeamStoreKey(team, patientSlug)

    /**
     * withPrevious yields (previous, current) pairs, which is how onEach spots a patient turning
     * into null. For example, the emissions P and then null give the pair (P, null) and one
     * refresh.
     */
    private val patientFlow: Flow<PatientSurveyGeneric?> =
        surveyRepository.patientSurveyDataSource.patientSurveys.observe(storeKey).withPrevious()
            .onEach { (previous, current) ->
                // The cached patient went away: ask the repository for it again
                if (previous != null && current == null) {
                    surveyRepository.refreshPatientSurvey(storeKey)
                }
            }
            .map { it.second }

    private val editionFlow =
        userRepository.observeTeam(team).map { it.contains("patient-edition") }

    /**
     * This is recomputed on each patient or permission change. A null patient or a
     * partner-urgence-med patient always gives just Details and Survey.
     */
    private val tabsFlow = combine(
        patientFlow,
        userRepository.observeTeam(team)
    ) { patient, permissions ->
        persistentListOf<PatientSurveyTab>().mutate { tabs ->
            tabs.add(PatientSurveyTab.Details)
            tabs.add(PatientSurveyTab.Survey)
            if (permissions.contains("patient-document") && patient != null &&
                patient.patientType != "partner-urgence-med"
            ) {
                tabs.add(PatientSurveyTab.Document)
            }
        }
    }

    /**
     * This keeps the user's choice even while that tab is unavailable, and uiState falls back to
     * Details in that case.
     */
    private val selectedTab =
        MutableStateFlow(PatientSurveyTab.Details)

    /**
     * The form is rebuilt once per patient emission and shared eagerly, starting from an empty
     * Form. Each editionFlow value then rewrites the header field in place on that same Form,
     * keeping the name and replacing the edit flag.
     */
    private val formFlow = combine(
        patientFlow.map { buildForm(it) }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Form()
        ),
        editionFlow
    ) { form, canEdit ->
        // Keep the header's edit flag in line with the team permission
        val field = form.getFieldByTag("patient_header_field") as? PatientHeaderField
        if (field != null) {
            // A null header stays null, so the flag only applies once a header exists.
            field.value = field.value?.let { PatientHeader(it.name, canEdit) }
        }
        form
    }

    /**
     * A null value means no archive confirmation is pending. onContactLoaded sets it, and both
     * dismiss and delete clear it.
     */
    private val slugState = MutableStateFlow<String?>(null)

    val uiState: StateFlow<PatientSurveyState> = collectStateOnce {
        val patient by patientFlow.collectAsState(initial = null)
        val form by formFlow.collectAsState(initial = Form())
        val loading by surveyRepository.loadingStates.observe(storeKey).collectAsState()
        val tabs by tabsFlow.collectAsState(initial = persistentListOf())
        val currentTab by selectedTab.collectAsState(initial = PatientSurveyTab.Details)
        val slug by slugState.collectAsState()
        // The tab is recomputed only when currentTab or tabs changes. If Document disappears after
        // a permission change, Details is shown while selectedTab still holds Document.
        val tab by remember {
            derivedStateOf {
                if (currentTab in tabs) currentTab else PatientSurveyTab.Details
            }
        }
        PatientSurveyState(
            initLoading = loading ?: false,
            patient = patient,
            tabs = tabs.toImmutableSet(),
            currentTab = tab,
            form = form,
            patientToArchive = slug
        )
    }

    /**
     * There is no replay or buffer, so emit waits for the current collectors, and an emission with
     * no collector is lost.
     */
    private val _events = MutableSharedFlow<Unit>()

    val events: SharedFlow<Unit> = _events.asSharedFlow()

    override fun dispatch(event: PatientSurveyCreateEvent) {
        when (event) {

            is PatientSurveyCreateEvent.SetCurrentTabEvent -> {
                selectedTab.value = event.tab
            }


            is PatientSurveyCreateEvent.SetPatientToArchiveEvent -> {
                slugState.update {
                    null
                }
            }

            PatientSurveyCreateEvent.DeletePatientEvent -> {
                // The slug is cleared before the request starts, so the dialog closes whatever the
                // outcome, and a failed delete emits nothing.
                slugState.update {
                    null
                }
                viewModelScope.launch {
                    // Deletes the survey patient on the server; only a success leaves the screen.
                    val deleted = surveyRepository.runInDispatcher { apiDeleteArchivePatientGeneric(surveyRepository, storeKey) }
                    if (deleted is Outcome.OutcomeSuccess) _events.emit(Unit)
                }
            }
        }

    }

    /** The screen's actions, as the events this view model handles. */
    fun process(action: SurveyDetailsAction) = dispatch(
        when (action) {
            SurveyDetailsAction.ConfirmDialog -> PatientSurveyCreateEvent.DeletePatientEvent
            SurveyDetailsAction.DismissDialog -> PatientSurveyCreateEvent.SetPatientToArchiveEvent()
            is SurveyDetailsAction.SelectTab -> PatientSurveyCreateEvent.SetCurrentTabEvent(action.tab)
        }
    )

    /** Fetches the survey patient for the screen (patientSurveys); a load already running is not repeated. */
    suspend fun load() = surveyRepository.loadPatientSurvey(storeKey)

    /**
     * A null patient gives an empty Form, so no fields show while the patient is missing.
     */
    private fun buildForm(patient: PatientSurveyGeneric?): Form {
        return if (patient == null) {
            Form()
        } else {
            form {
                // Loading the contact publishes this patient's slug into uiState.patientToArchive.
                patientSurveyDetailsForm(
                    patient,
                    onContactLoaded = {
                        slugState.value = patient.slug
                    },
                    onRefresh = {
                        viewModelScope.launch {
                            surveyRepository.refreshPatientSurvey(storeKey)
                        }
                    }
                )
            }
        }
    }

    /**
     * Where deletePatientLambda sends its navigation: PopBackStack leaves the screen through
     * [events], as a delete does here; EditPatient has no route from this screen and is dropped.
     */
    internal val sharingStarted: kotlinx.coroutines.flow.FlowCollector<PatientSurveyDetailsEvent> =
        kotlinx.coroutines.flow.FlowCollector { event ->
            if (event == PatientSurveyDetailsEvent.PopBackStack) _events.emit(Unit)
        }
}
