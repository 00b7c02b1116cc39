/*
 * Drives the form for adding a survey to a patient, using team, patient, survey and nextSurveySlug
 * read from the saved state. The available templates, the patient's survey record and the module
 * definition are combined into formDataState, and each emission passes through applyState.
 * applyState rewrites the form: the drop-down options and default choice, whether the send switch
 * is enabled and its value, and the contact warning text. On submit the form is validated, a
 * PatientSurveyCreateSurveyRequest is built from the chosen slug, the patient type and the send
 * flag, and SubmitSurveyCoroutine runs in viewModelScope. Results sent through dispatch reach the
 * screen via formStoreFlow.
 */
package patient.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.toBoolean
import app.repository.AvailablePatientSurveyFlow
import app.repository.PatientRepository
import app.repository.PatientSurveyRepository
import app.ui2.EventDispatcher
import fr.syvator.app.ui.patient.survey.CreateSurveyResult
import app.text.StringResource
import app.ui.actions.ActionDispatcher
import app.braterel.BrateRelFormActions
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurveyRequest
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.SealedFormEvents
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class PatientSurveyAddSurveyFormViewModel(
    savedStateHandle: SavedStateHandle,
    internal val patientSurveyRepository: PatientSurveyRepository,
    private val patientRepository: PatientRepository,
) : ViewModel(), EventDispatcher<CreateSurveyResult> {

    /**
     * If "team", "patient" or "survey" is missing or null, the IllegalArgumentException aborts
     * construction of the view model.
     */
    internal val addArgs = run {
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
        if (!savedStateHandle.contains("survey")) {
            throw IllegalArgumentException("Required argument \"survey\" is missing and does not have an android:defaultValue")
        }
        val survey = savedStateHandle.get<String>("survey")
            ?: throw IllegalArgumentException("Argument \"survey\" is marked as non-null but was passed a null value")
        // The "nextSurveySlug" key must exist, but unlike the others its value may be null.
        if (!savedStateHandle.contains("nextSurveySlug")) {
            throw IllegalArgumentException("Required argument \"nextSurveySlug\" is missing and does not have an android:defaultValue")
        }
        // A null value here later means the drop-down preselects its first option instead of a
        // named one.
        val nextSurveySlug = savedStateHandle.get<String>("nextSurveySlug")
        PatientSurveyAddSurveyFormFragmentArgs(team, patient, survey, nextSurveySlug)
    }

    /**
     * The key pairs the team with the patient slug, so surveyFlow observes this patient's survey
     * data within the team.
     */
    internal val teamKey = TeamStoreKey(addArgs.team, addArgs.patient)
    // Flow of session data
    private val sessionDataFlow = patientSurveyRepository.sessionDataSource.getConfigFlow(addArgs.team)
    private val surveyKey = TeamStoreKey(addArgs.team, addArgs.survey)
    // Flow containing the available survey templates
    private val surveyTemplatesFlow = AvailablePatientSurveyFlow(sessionDataFlow, addArgs.survey)

    // Flow containing the patient survey data
    private val surveyFlow = patientSurveyRepository.patientSurveyDataSource.patientSurveys.observe(teamKey)

    // Refreshes the session data when collection starts
    private val templatesFlow = patientRepository.dataSource.modules.observe(addArgs.team).map { it?.get(addArgs.survey) }
        .onStart {
            // This runs when collection of the modules flow begins, before any module is emitted.
            // Because formDataState below collects eagerly, that happens as soon as the view model
            // starts collecting.
            patientRepository.fetchSessionData(addArgs.team)
        }

    // Flow holding the form data state
    val formDataState = combine(surveyTemplatesFlow, surveyFlow, templatesFlow) { surveyTemplates, patient, moduleDefinition ->
        PatientSurveyState2(
            urgenceMedSurveyList = surveyTemplates,
            patient = patient,
            moduleDefinition = moduleDefinition,
        )
    }
        .onEach {
            // combine emits only after all three sources have emitted at least once, so until then
            // formDataState holds the empty PatientSurveyState2(). After that, every update
            // reconfigures the fields before it becomes the state value.
            applyState(it)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PatientSurveyState2())

    // Shared flow used to broadcast events to the form
    private val formStore = MutableSharedFlow<CreateSurveyResult>()
    /**
     * The shared flow has no replay, so the screen receives only results emitted while it is
     * collecting.
     */
    internal val formStoreFlow = formStore.asSharedFlow()

    // Main form holder object
    val form = form(ActionDispatcher(7, SurveyFormFunctions.SubmitFunction(::onSubmit)) as FormBuilder.() -> Unit)

    /**
     * Nothing happens unless validate() reports no errors. A missing slug or a non-Boolean switch
     * value returns silently, while a missing patient type is logged before returning.
     */
    private fun onSubmit() {
        if (form.validate().isEmpty()) {
            val values = form.allValues()
            val selectedSlug = values["available-survey"] as? String ?: return
            val patient = formDataState.value.patient?.patientType
            if (patient == null) {
                Timber.e(IllegalArgumentException("Patient is null"))
                return
            }
            val sendEmail = values["send-survey-to-patient"] as? Boolean ?: return

            val request = PatientSurveyCreateSurveyRequest(
                selectedSlug,
                patient,
                sendEmail,
            )

            // The submission runs in viewModelScope and is cancelled if the view model is cleared.
            viewModelScope.launch { SubmitSurveyCoroutine(this@PatientSurveyAddSurveyFormViewModel, request).run() }
        }
    }

    // Function to update the form UI on state change
    private fun applyState(state: PatientSurveyState2) {
        // The drop-down is refreshed first, so isSelectedSurveyEditable below reads the newly
        // chosen value.
        updateAvailablePatientSurveyDropDown(state)
        with(state.urgenceMedSurveyList) {
            (form.getFieldByTag("available-survey") as? DropDownField<String>)?.onValueChange =
                BrateRelFormActions(
                    viewModel = this@PatientSurveyAddSurveyFormViewModel,
                    selectedSurvey = state.patient,
                    documents = this,
                ) as (String?) -> Unit
            // The switch is enabled only when the patient has an email or a phone and the selected
            // template counts as editable.
            form.getFieldByTag("send-survey-to-patient")?.enabledCondition =
                Condition(
                    (state.patient?.email.toBoolean() || state.patient?.phone.toBoolean()) &&
                            isSelectedSurveyEditable(this),
                )
            (form.getFieldByTag("send-survey-to-patient") as? SwitchField)
                ?.value =
                    state.moduleDefinition?.moduleOptions?.sendEmail.toBoolean()
                            && (state.patient?.email.toBoolean() || state.patient?.phone.toBoolean())
            // At most one of these three warnings matches. For example, no email and a phone
            // selects the first text. When both contacts exist, none matches and the paragraph
            // keeps its previous value.
            if (!state.patient?.email.toBoolean() && state.patient?.phone.toBoolean()) {
                (form.getFieldByTag("information-toast") as? ParagraphField)
                    ?.value = persistentListOf(StringResource(R.string.patient_survey_warning_toast_text_email_no_phone_yes))
            }
            if (!state.patient?.phone.toBoolean() && state.patient?.email.toBoolean()) {
                (form.getFieldByTag("information-toast") as? ParagraphField)
                    ?.value = persistentListOf(StringResource(R.string.patient_survey_warning_toast_text_email_yes_phone_no))
            }
            if (!state.patient?.phone.toBoolean() && !state.patient?.email.toBoolean()) {
                (form.getFieldByTag("information-toast") as? ParagraphField)
                    ?.value = persistentListOf(StringResource(R.string.patient_survey_warning_toast_text_email_no_phone_no))
            }
        }
    }

    private fun updateAvailablePatientSurveyDropDown(state: PatientSurveyState2) {
        // For slugs ["a","b"], a nextSurveySlug of "b" selects "b", and a nextSurveySlug of "c"
        // finds no match and selects null. A null nextSurveySlug selects "a", and an empty list
        // selects null.
        val possibleValues = state.urgenceMedSurveyList.map { DropdownOption(it.slug, StringResource(it.title)) }
        (form.getFieldByTag("available-survey") as? DropDownField<String>)?.possibleValues = possibleValues

        (form.getFieldByTag("available-survey") as? DropDownField<String>)?.run {
            val value = if (addArgs.nextSurveySlug != null) {
                possibleValues.firstOrNull { it.value == addArgs.nextSurveySlug }?.value as String?
            } else {
                possibleValues.firstOrNull()?.value as String?
            }
            this.value = value
        }
    }

    /**
     * Returns false when nothing is selected or no template matches the selection. Otherwise it
     * returns whether the matching template's remotelyEditable is non-null.
     */
    internal fun isSelectedSurveyEditable(list: List<Config.PatientSurveyTemplate>): Boolean {
        val selectedValue = (form.getFieldByTag("available-survey") as? DropDownField<String>)?.value
        val selectedSurvey = list.firstOrNull { it.slug === selectedValue }
        return list.firstOrNull { it.slug === selectedSurvey?.slug }?.remotelyEditable != null
    }

    /** Hands the creation's outcome to the screen (formStoreFlow). */
    override fun dispatch(event: CreateSurveyResult) {
        // Emitting requires a coroutine because dispatch itself does not suspend.
        viewModelScope.launch { formStore.emit(event) }
    }

    /**
     * The form screen's events: its fields' value changes. Nothing more follows from them here;
     * the survey drop-down's own handler (BrateRelFormActions, set in applyState) already updates
     * the send switch, and the submit button sends the form.
     */
    fun process(event: SealedFormEvents) {
        // ValueChange is the only event type handled, and it triggers nothing.
        when (event) {
            is SealedFormEvents.ValueChange -> Unit
        }
    }
}
