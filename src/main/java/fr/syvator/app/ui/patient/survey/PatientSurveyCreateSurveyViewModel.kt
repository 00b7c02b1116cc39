package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.conference.collectStateOnce
import extensions.isTrue
import app.fields.FieldValuesMapper
import app.flow.withPrevious
import app.repository.AvailablePatientSurveyFlow
import app.repository.PatientRepository
import app.repository.PatientSurveyRepository
import app.storage.AppResources
import app.storage.SharedPreferencesHelper
import patient.survey.PatientSurveyCreatedSurveyFragmentArgs
import patient.survey.PatientSurveyState3
import patient.survey.SurveyTab
import patient.survey.SurveySectionGenerator
import patient.survey.TabState
import app.ui2.StateMachine

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.syvator.app.domain.entities.patient.Consent
import fr.syvator.app.domain.entities.patient.LanguageDatas
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.store.TeamStoreKey

import io.github.brarotro.kotoseform.Form

import java.util.EnumSet

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.app.Activity
import app.repository.runInDispatcher
import fr.syvator.app.R
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import results.Outcome
import survey.SurveyEffect
import survey.SurveyEvent
import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import patient.survey.SaveCommentCoroutine
import patient.survey.SubmitSurveyCoroutine2
import patient.survey.saveSurveyCoroutine
import patient.survey.ValidateSurveyCoroutine
import fr.syvator.app.domain.entities.patient.PatientSurveyTerminateSurveyPostRequest

/**
 * Screen model for a created survey. It combines the created survey, the patient survey, module
 * definitions and tab state into one PatientSurveyState3, and it handles SurveyFormAction events.
 */
@HiltViewModel
class PatientSurveyCreateSurveyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val patientSurveyRepository: PatientSurveyRepository,
    private val patientRepository: PatientRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val resourceHelper: AppResources
) : ViewModel(), StateMachine<SurveyFormAction> {

    // Lecture des arguments de navigation, tous obligatoires et non nuls
    internal val args = run {
        // contains() is checked before get(), so a missing key and a key stored as null fail with
        // different messages.
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("patient")) {
            throw IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue")
        }
        val patient = savedStateHandle.get<String>("patient")
            ?: throw IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("teamType")) {
            throw IllegalArgumentException("Required argument \"teamType\" is missing and does not have an android:defaultValue")
        }
        val teamType = savedStateHandle.get<String>("teamType")
            ?: throw IllegalArgumentException("Argument \"teamType\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("surveySlug")) {
            throw IllegalArgumentException("Required argument \"surveySlug\" is missing and does not have an android:defaultValue")
        }
        val surveySlug = savedStateHandle.get<String>("surveySlug")
            ?: throw IllegalArgumentException("Argument \"surveySlug\" is marked as non-null but was passed a null value")
        PatientSurveyCreatedSurveyFragmentArgs(team, patient, teamType, surveySlug)
    }

    /**
     * The created-survey store is keyed by (team, surveySlug), while the patient-survey store is
     * keyed by (team, patient).
     */
    private val teamStoreKey = TeamStoreKey(args.team, args.surveySlug)

    private val patientTeamStoreKey = TeamStoreKey(args.team, args.patient)

    /**
     * withPrevious exposes the previous value so that a present-to-absent transition can trigger a
     * refresh. PatientSurveyFlow then drops the previous element, so collectors see only the
     * current survey.
     */
    private val patientFlow = PatientSurveyFlow(
        patientSurveyRepository.patientSurveyDataSource.patientSurveys.observe(patientTeamStoreKey)
            .withPrevious()
            .onEach { (previousPatientSurvey, patientSurvey) ->
                // Le questionnaire patient vient de disparaître
                if (previousPatientSurvey != null && patientSurvey == null) {
                    // This refresh runs only on a non-null to null change. A store that is empty
                    // from the start does not trigger it.
                    patientSurveyRepository.refreshPatientSurvey(patientTeamStoreKey)
                }
            }
    )

    private val availablePatientSurveysFlow = AvailablePatientSurveyFlow(
        patientSurveyRepository.sessionDataSource.getConfigFlow(args.team),
        args.teamType
    )

    private val createSurveysFlow = patientSurveyRepository.patientSurveyDataSource.createSurveys
        .observe(teamStoreKey)

    /**
     * Side effects run before each rebuild. flatMapLatest cancels a form build that is still
     * running when the next pair arrives.
     */
    private val formState = createSurveysFlow
        .withPrevious()
        .onEach { (previousSurvey, survey) ->
            // Le questionnaire créé vient de disparaître
            if (previousSurvey != null && survey == null) {
                patientSurveyRepository.refreshCreatedSurvey(teamStoreKey)
            }
            // Questionnaire terminé : l'état des onglets reçoit toutes les valeurs de SurveyTab
            if (survey?.survey?.isComplete.isTrue()) {
                // This only widens surveyCompleteTabs. No branch here narrows it again when a survey
                // becomes incomplete.
                tabState.update { it.copy(surveyCompleteTabs = EnumSet.allOf(SurveyTab::class.java)) }
            }
        }
        .flatMapLatest { (previousSurvey, survey) ->
            flow<Form?> {
                // FormBuilder2 emits nothing when both surveys are equal, so the previous form
                // stays in the state.
                FormBuilder2(previousSurvey, survey, this@PatientSurveyCreateSurveyViewModel).emitTo(this)
            }
        }

    private val modulesFlow = patientRepository.moduleDataSource.moduleDefinitionsStore
        .observe(TeamStoreKey(args.team, args.teamType))
        .onStart { patientRepository.refreshSurveyModuleDefinitions(args.team) }

    /**
     * This recomputes when either source emits. combine produces nothing until both sources have
     * emitted once.
     */
    private val languageDatasFlow = combine(createSurveysFlow, modulesFlow) { surveyCreate, moduleDefinitions ->
        val slug = surveyCreate?.survey?.slug
        if (slug != null) {
            // Langue déduite du slug du questionnaire
            val languageKey = when {
                // The checks run in order, so a slug containing both words resolves to arabic. For
                // example, "intake-english" gives english and "intake" gives french.
                slug.contains("arabic") -> "arabic"
                slug.contains("english") -> "english"
                else -> "french"
            }
            val wordings: Consent? = moduleDefinitions?.moduleOptions?.wordings
            val moduleLanguageData = wordings?.consent?.get(languageKey)

            // Any missing level yields the empty LanguageDatas(): no definitions, no wordings, or
            // no entry for the language.
            moduleLanguageData?.let { LanguageDatas(it.title, it.content, it.question, it.accept, it.refuse) } ?: LanguageDatas()
        } else {
            LanguageDatas()
        }
    }

    private val tabState = MutableStateFlow(TabState())

    /**
     * This is held as Compose state rather than a flow, so the molecule body reads it directly and
     * recomposes when it changes.
     */
    private val areButtonsEnabled = mutableStateOf(true)

    /**
     * Until the flows emit, the first state holds an empty Form, a null survey and patient, and a
     * default LanguageDatas.
     */
    val state = collectStateOnce {
        val form = formState.collectAsState(Form())
        val createdSurvey = createSurveysFlow.collectAsState(null)
        val patient = patientFlow.collectAsState(null)
        val isMedicalHistoryComplete = patientSurveyRepository.medicalHistoryCompleteStore
            .observe(patientTeamStoreKey)
            .collectAsState()
        val currentTabState = tabState.collectAsState()
        val surveyModuleDefinitions = modulesFlow.collectAsState(null)
        val availablePatientSurvey = availablePatientSurveysFlow.collectAsState(null)
        val languageDatas = languageDatasFlow.collectAsState(LanguageDatas())
        val buttonsEnabled = remember { areButtonsEnabled }
        // isMedicalHistoryComplete is false while the store holds no value.
        PatientSurveyState3(
            form = form.value,
            createdSurvey = createdSurvey.value,
            patient = patient.value,
            isMedicalHistoryComplete = isMedicalHistoryComplete.value ?: false,
            tabState = currentTabState.value,
            surveyModuleDefinitions = surveyModuleDefinitions.value,
            availablePatientSurvey = availablePatientSurvey.value,
            languageDatas = languageDatas.value,
            areButtonsEnabled = buttonsEnabled.value
        )
    }

    private val _events = MutableSharedFlow<SurveyScreenEvent>()
    val events = _events

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    /**
     * FormBuilder2 uses this instance for its date formatter and completedValues, and
     * buildPostRequest uses it to filter the request.
     */
    val answersMapper = FieldValuesMapper()

    /** The form's field sections (patient.survey.SurveyFormBuilder). */
    internal val sectionGenerator = SurveySectionGenerator()

    override fun dispatch(event: SurveyFormAction) {
        when (event) {
            SurveyFormAction.DeleteSurvey -> {
                // Unlike EditComment, deletion is not gated by areButtonsEnabled.
                viewModelScope.launch { deleteSurvey() }
            }
            SurveyFormAction.EditComment -> {
                // Only the first tap while buttons are enabled opens the comment. Later taps are
                // ignored until areButtonsEnabled is true again.
                if (areButtonsEnabled.value) {
                    areButtonsEnabled.value = false
                    viewModelScope.launch { this@PatientSurveyCreateSurveyViewModel.openCustomComment() }
                }
            }
            is SurveyFormAction.SaveComment -> {
                // If the patient type or the filtered answers are not loaded yet, the comment is
                // dropped without feedback.
                val currentState = state.value
                val patientType = currentState.patient?.patientType
                val filteredAnswers = currentState.createdSurvey?.survey?.filteredAnswers
                if (patientType != null && filteredAnswers != null)
                    viewModelScope.launch {
                        saveComment(filteredAnswers, patientType, event.comment, this@PatientSurveyCreateSurveyViewModel)
                    }
            }
            is SurveyFormAction.SetCurrentTab -> {
                // Only the current tab changes; surveyCompleteTabs is left as it is.
                tabState.update { it.copy(surveyCompleteCurrentTab = event.tab) }
            }
            is SurveyFormAction.SubmitForm -> {
                val form = state.value.form
                // The form is submitted only when it has no validation errors and the patient type
                // is loaded. Otherwise the action is ignored.
                if (form != null && form.validate().isEmpty()) {
                    val bodyRequest = form.allValues()
                    val patientType = state.value.patient?.patientType
                    if (patientType != null) {
                        val surveySlug = args.surveySlug
                        val isCompleted = form.validate().isEmpty()
                        val postRequest = this@PatientSurveyCreateSurveyViewModel.buildPostRequest(bodyRequest, patientType, event.isConsent, isCompleted)
                        viewModelScope.launch {
                            submitSurvey(surveySlug, postRequest)
                        }
                    }
                }
            }
        }
    }


    /** Sends the edited answers of survey [surveySlug] (SubmitSurveyCoroutine2). */
    private suspend fun submitSurvey(surveySlug: String, request: PatientSurveyEditCreatedSurveyPostRequest) =
        SubmitSurveyCoroutine2(this, surveySlug, request)()

    /**
     * Builds the request from the entered values merged with the template defaults. The last
     * argument is always null here.
     */
    internal fun buildPostRequest(
        bodyRequest: Map<String, Any?>,
        patientType: String,
        isConsent: Boolean?,
        isCompleted: Boolean
    ): PatientSurveyEditCreatedSurveyPostRequest {
        // Récupérer les valeurs par défaut depuis la définition du formulaire
        val fields = state.value.createdSurvey?.surveyTemplate?.fields
        // Typeless fields carry fixed values keyed by slug. For example, a typeless "version"
        // field with default "2" sends version=2 whatever the form holds.
        val defaultValues = fields?.filter { it.type == null }
            ?.associate { it.slug to it.default }
            ?: emptyMap()

        // Les valeurs par défaut l'emportent sur les valeurs saisies de même clé
        val hereIsTheForm = bodyRequest + defaultValues
        return PatientSurveyEditCreatedSurveyPostRequest(
            answersMapper.filter(hereIsTheForm),
            patientType,
            isConsent,
            isCompleted,
            null
        )
    }

    private val _effects = MutableSharedFlow<SurveyEffect>(extraBufferCapacity = 8)

    /** One-shot effects the screen runs (leave, a message). */
    val effectFlow: SharedFlow<SurveyEffect> = _effects.asSharedFlow()

    /** The last failure's message, drawn above the survey; null while nothing failed. */
    val errorState: StateFlow<String?> = message

    /** The created-survey screen's events, mapped onto the form actions. */
    fun process(event: SurveyEvent) {
        when (event) {
            // The arguments are the ones the view model was created with; the survey is fetched again.
            is SurveyEvent.Load -> viewModelScope.launch { patientSurveyRepository.refreshCreatedSurvey(teamStoreKey) }
            // An activity the screen launched may have changed the survey.
            is SurveyEvent.ActivityResult -> if (event.resultCode == Activity.RESULT_OK) {
                viewModelScope.launch { patientSurveyRepository.refreshCreatedSurvey(teamStoreKey) }
            }
            SurveyEvent.DismissDialog -> areButtonsEnabled.value = true
            // The consent wording was accepted: the form goes out with the consent.
            is SurveyEvent.ConfirmDialog -> dispatch(SurveyFormAction.SubmitForm(isConsent = true))
            is SurveyEvent.ConfirmSurvey -> dispatch(SurveyFormAction.DeleteSurvey)
            SurveyEvent.PreviousTab -> moveTab(-1)
            SurveyEvent.NextTab -> moveTab(1)
        }
    }

    /** Fetches the created survey again; its form is then built again from its template. */
    internal suspend fun refreshCreatedSurvey() {
        patientSurveyRepository.refreshCreatedSurvey(teamStoreKey)
    }

    /** Selects the tab [step] places from the selected one; nothing past either end. */
    private fun moveTab(step: Int) {
        val current = tabState.value
        val tabs = current.tabs
        val target = tabs.getOrNull(tabs.indexOf(current.selectedTab) + step) ?: return
        dispatch(SurveyFormAction.SetCurrentTab(target))
    }

    /** Archives the survey; the screen leaves on success, a failure shows its message. */
    private suspend fun deleteSurvey() {
        val result = runInDispatcher(patientSurveyRepository) {
            patientSurveyRepository.requireSurveyApi(args.team).archiveSurvey(args.surveySlug)
        }
        if (result is Outcome.OutcomeSuccess) {
            _effects.emit(SurveyEffect.Close)
        } else {
            _message.value = result.errorMessage
        }
    }

    /**
     * Validates the survey without the last diagnostic scoring and opens the comment editor on its
     * scores (openCustomCommentLambda); the buttons are enabled again afterwards.
     */
    private suspend fun openCustomComment() {
        openCustomCommentLambda()()
    }

    /** Sends [comment] with the survey's answers, as completed (SaveCommentCoroutine). */
    private suspend fun saveComment(
        answers: Map<String, String>,
        patientType: String,
        comment: String?,
        viewModel: PatientSurveyCreateSurveyViewModel
    ) {
        SaveCommentCoroutine(answers, patientType, comment, viewModel)()
    }

    /** Sends [request] for survey [surveySlug] (saveSurveyCoroutine): its outcome shows as a snackbar. */
    internal suspend fun postEditedSurvey(surveySlug: String, request: PatientSurveyEditCreatedSurveyPostRequest) {
        saveSurveyCoroutine(this, surveySlug, request)
    }

    /**
     * The bottom bar's save (PatientSurveyCreatedSurveyLambda): the answers go out uncompleted
     * (submitSurveyModification).
     */
    fun onSave() = submitSurveyModification()

    /**
     * The bottom bar's submit (PatientSurveyCreatedSurveyLambda): asks for the patient's consent first
     * (patientConsentEmitter); the consent dialog's answer submits the form.
     */
    fun isPatientConsent() {
        viewModelScope.launch { patientConsentEmitter()() }
    }

    /** Set once the survey's diagnostic has been validated (ValidateSurveyCoroutine). */
    internal val validatedState = MutableStateFlow(false)

    /**
     * The survey's diagnostic validated on the server (ValidateSurveyCoroutine); the
     * buttons take no taps until it is answered.
     */
    fun dispatchValidation() {
        if (!areButtonsEnabled.value) return
        areButtonsEnabled.value = false
        viewModelScope.launch {
            ValidateSurveyCoroutine(this@PatientSurveyCreateSurveyViewModel, PatientSurveyTerminateSurveyPostRequest(validation = true))()
            areButtonsEnabled.value = true
        }
    }

    /** The survey repository, as openCustomCommentLambda names it. */
    internal val surveyRepository: PatientSurveyRepository get() = patientSurveyRepository

    /** The pending snackbar event, as openCustomCommentLambda names it. */
    internal val snackbarState: MutableStateFlow<PlSnackbarEvent?> get() = snackbarEvent

    /** Whether the comment and delete buttons take taps, as openCustomCommentLambda names it. */
    internal val loadingState: MutableState<Boolean> get() = areButtonsEnabled

    /** The survey repository, as the survey coroutines name it. */
    internal val repository: PatientSurveyRepository get() = patientSurveyRepository

    /** The created survey's key (team, survey slug), as those coroutines name it. */
    internal val storeKey: TeamStoreKey get() = teamStoreKey

    /** The created survey's key, as saveSurveyCoroutine names it (`teamKeys.teamId`). */
    internal val teamKeys: TeamStoreKey get() = teamStoreKey

    /** The created survey's slug, as loadSurveyTemplateCoroutine names it (the survey its reminder is for). */
    internal val documentId: String get() = args.surveySlug

    /** The pending snackbar event, as saveSurveyCoroutine names it. */
    internal val snackbar: MutableStateFlow<PlSnackbarEvent?> get() = snackbarEvent

    /** The survey's team, as SubmitSurveyInnerCoroutine reads it (`teamRef.id`). */
    internal val teamRef: TeamRef get() = TeamRef(args.team)

    /** The app's strings, as SubmitSurveyInnerCoroutine reads them. */
    internal val resourceProvider: AppResources get() = resourceHelper

    /** The outcome of a save or a submit, shown by the fragment's snackbar host until it is consumed. */
    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    /** The snackbar host showed [event]: it is cleared (PatientSurveyStateResetter). */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        PatientSurveyStateResetter(this)(event, result)
    }

    /** A team, by its slug ([id]). */
    data class TeamRef(val id: String)
}
