/*
 * Loads one team's patient survey and its form template, and turns them into a form prefilled with
 * the survey's values, exposed as a state flow. The saved-state arguments give the store keys.
 * patientFlow fetches the survey once, and templateFlow follows the stored template, reloading it
 * when it is absent. combine pairs the two results, caches them in patientSurvey and template, and
 * then builds FormLoadState from them. dispatch runs screen events as coroutines, effects signals
 * closing, and events carries navigation.
 */
package fr.syvator.app.ui.patient.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.EventDispatcher
import app.fields.FormBuilder2
import patient.survey.FormLoadState
import patient.survey.PatientSurveyDetailsFormFragmentArgs
import app.json.DateFormats
import app.json.InstantQuery
import app.repository.PatientSurveyRepository
import app.sharing.defaultSharingStarted
import app.update.DateConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableMap
import timber.log.Timber

class PatientSurveyDetailsFormViewModel(savedStateHandle: SavedStateHandle,
                                        private val moshi: Moshi,
                                        private val patientSurveyRepository: PatientSurveyRepository): ViewModel(), EventDispatcher<SurveyDetailsFormEvent> {
    /**
     * Construction fails with IllegalArgumentException unless team, patientSlug and surveyType are
     * all present; team and surveyType must also be non-null, while a null patientSlug is
     * accepted.
     */
    internal val surveyArgs = run {
        require(savedStateHandle.contains("team")) { "Required argument \"team\" is missing and does not have an android:defaultValue" }
        val team = requireNotNull(savedStateHandle.get<String>("team")) { "Argument \"team\" is marked as non-null but was passed a null value" }
        require(savedStateHandle.contains("patientSlug")) { "Required argument \"patientSlug\" is missing and does not have an android:defaultValue" }
        val patientSlug = savedStateHandle.get<String>("patientSlug")
        require(savedStateHandle.contains("surveyType")) { "Required argument \"surveyType\" is missing and does not have an android:defaultValue" }
        val surveyType = requireNotNull(savedStateHandle.get<String>("surveyType")) { "Argument \"surveyType\" is marked as non-null but was passed a null value" }
        PatientSurveyDetailsFormFragmentArgs(team, patientSlug, surveyType)
    }
    /**
     * A null patientSlug leaves no patient key, so patientFlow emits null and the form is built
     * without prefilled values.
     */
    private val patientKey = surveyArgs.patientSlug?.let { TeamStoreKey(surveyArgs.team, it) }
    private val surveyKey = surveyArgs.surveyType.let { TeamStoreKey(surveyArgs.team, it) }

    private val jsonMapper by lazy { moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)) }
    internal val groupMapper = FormBuilder2()

    /**
     * Triggers a load, waits for the first non-null stored survey, emits it once and completes;
     * combine then keeps reusing that value.
     */
    private val patientFlow = flow<PatientSurveyGeneric?> {
        patientKey?.let {
            patientSurveyRepository.loadPatientSurvey(it)
            val survey = patientSurveyRepository.patientSurveyDataSource.patientSurveys.observe(it).first { patientSurvey -> patientSurvey != null }
            emit(survey)
        } ?: emit(null)
    }

    // Reloads a missing template up to three times before closing the screen
    private val templateFlow = flow<Template> {
        var retry = 0

        // Each null from the store counts as one attempt: nulls one to three reload the template
        // (retry becomes 1, 2, 3), and the fourth and every later null emits Close.
        patientSurveyRepository.patientSurveyDataSource.templates.observe(surveyKey).collect {
            it?.run { emit(this) } ?: run {
                if (retry >= 3) {
                    mutableEffects.emit(SurveyDetailsFormEffect.Close)
                } else {
                    retry++
                    patientSurveyRepository.loadPatientTemplate(surveyKey)
                }
            }
        }
    }

    /**
     * combine emits nothing until both flows have emitted, and it re-emits with the cached survey
     * each time the template store yields a new template.
     */
    private val _state = combine(patientFlow, templateFlow) { patientSurvey, template ->
        Pair(patientSurvey, template)
    }.onEach { (patientSurvey, template) ->
        this.patientSurvey = patientSurvey
        this.template = template
        // An archived survey closes the screen, but the pair still flows on to build the form.
        if (patientSurvey?.isArchived == true) {
            mutableEffects.emit(SurveyDetailsFormEffect.Close)
        }
    }

    /**
     * The survey is serialized with Moshi and parsed back as a generic map, so its JSON property
     * names become the form's value keys.
     */
    val state = _state.map { (patientSurvey, template) ->
        val values: Map<String, Any?>? = patientSurvey?.let { survey ->
            val json = moshi.adapter(PatientSurveyGeneric::class.java).toJson(survey)
            try {
                jsonMapper.fromJson(json)
            } catch (e: Exception) {
                Timber.e(e)
                // A parse failure returns early from let, which skips the birthdate and extraData
                // handling and prefills the form with nothing.
                return@let emptyMap<String, Any?>()
            }?.toMutableMap()?.also { map ->
                val birthdate = (map["birthdate"] as? String)?.let { DateConverter.toLocalDate(DateFormats.isoOffsetDateTime.parse(it, InstantQuery())) }
                map["birthdate"] = birthdate

                // extraData entries are copied to the top level and overwrite same-named survey
                // fields, while the extraData key itself remains.
                @Suppress("UNCHECKED_CAST")
                (map["extraData"] as? Map<String, Any?>)?.let(map::putAll)
            }?.toImmutableMap()
        }

        // A template without formFields yields an empty Form, and values are applied only when a
        // survey exists.
        FormLoadState(
            form = template.formFields?.let { fields ->
                val groups = groupMapper.build(fields)
                form {
                    +groups
                }.also { builtForm -> values?.let { builtForm.setValues(it) } }
            } ?: Form()
        )
    }.stateIn(viewModelScope, defaultSharingStarted, FormLoadState())

    /**
     * It has no replay, so an effect emitted while nothing collects is lost.
     */
    private val mutableEffects = MutableSharedFlow<SurveyDetailsFormEffect>()
    val effects = mutableEffects.asSharedFlow()

    /** What the screen does next: leave after a failure or a submitted change, or open a created patient. */
    val events = MutableSharedFlow<CreateSurveyEvent>()

    /**
     * Starts as null; it is internal so that submitting code elsewhere in the module can set it.
     */
    internal val mutableSubmitted = MutableStateFlow<Any?>(null)
    val submitted = mutableSubmitted.asStateFlow()

    /**
     * Holds the last pair seen by _state's onEach, so both stay null until state is first
     * collected.
     */
    var patientSurvey: PatientSurveyGeneric? = null
    var template: Template? = null

    /**
     * Each event launches its own coroutine in viewModelScope, so repeated events can run
     * concurrently.
     */
    override fun dispatch(event: SurveyDetailsFormEvent) {
        when(event) {
            SurveyDetailsFormEvent.OnFailure -> viewModelScope.launch { PatientSurveyFailureEffect(this@PatientSurveyDetailsFormViewModel).run() }
            SurveyDetailsFormEvent.OnSubmitFormModification -> viewModelScope.launch { SubmitFormModificationJob(this@PatientSurveyDetailsFormViewModel)() }
        }
    }

    /** The survey repository, as patient.survey's submitSurvey (PatientSurveySubmitCoroutine) reads it. */
    internal val repository: PatientSurveyRepository get() = patientSurveyRepository

    /** Opens the survey just created under [slug] (submitSurvey's creation branch). */
    internal suspend fun navigateTo(slug: String) = events.emit(CreateSurveyEvent.OnCreatePatientSuccess(slug))

    /** The submitted change was saved: the screen leaves as for OnSubmitFormModification (submitSurvey's update branch). */
    internal suspend fun handleModification() = SubmitFormModificationJob(this)()
}
