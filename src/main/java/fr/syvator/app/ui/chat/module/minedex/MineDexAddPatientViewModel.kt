/*
 * Backs the MineDex add-patient form. It reads team, channel and optional patient slug from the
 * navigation arguments, builds a form with a required-doctor rule and a default threshold, and
 * derives a UI state from composable sources: the picked doctor, the team config's protocol
 * options and the stored patient. When a patient first loads, its values fill the form once.
 * Doctor chip actions and the later-effect class send navigation events through a shared flow, and
 * screen events come back through dispatch, which sets the doctor slug that drives the doctor
 * lookup.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppUiState
import app.repository.module.MineDexRepository
import app.ui2.EventDispatcher
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexPatient
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.DropdownOption
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import results.Outcome
import app.minedex.MineDexAddPatientArgs
import app.minedex.MineDexAddPatientUiState
import app.datasource2.MineDexConstantsRepository as PainCareConstantStore
import app.datasource2.PainCarePatientKey
import strings.TextRes
import fr.syvator.app.domain.entities.LightUser
import fr.syvator.app.domain.entities.ILightUser
import util.toDropdownLabel
import app.conference.collectStateOnce

/**
 * Joins the base chat view model to this form's event dispatching; the chat-lookup overrides below
 * do nothing here.
 */
internal class MineDexAddPatientViewModel(
    appUiState: AppUiState,
    messageRepository: MessageRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    chanRepository: ChanRepository,
    private val mineDexConstantStore: PainCareConstantStore,
    internal val mineDexRepository: MineDexRepository,
    sessionRepository: SessionRepository,
    userRepository: UserRepository
) : BaseChatViewModel(
    router,
    appUiState,
    chanRepository,
    messageRepository,
    userRepository,
), EventDispatcher<MineDexFormEvent> {

    // Set once the form has been filled from the loaded patient
    private var isFormInitialized = false

    internal val initialPatient: MineDexAddPatientArgs
    private val patientTag: TeamStoreKey
    internal val patientStoreKey: PainCarePatientKey?
    private val label: String
    private val teamConfig: StateFlow<Config?>

    init {
        // A missing "team" key fails construction with IllegalArgumentException, as does a null
        // value on the next line; "chanSlug" follows the same rules.
        require(savedStateHandle.contains("team")) {
            "Required argument \"team\" is missing and does not have an android:defaultValue"
        }
        val teamSlug: String = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        require(savedStateHandle.contains("chanSlug")) {
            "Required argument \"chanSlug\" is missing and does not have an android:defaultValue"
        }
        val chanSlug: String = savedStateHandle.get<String>("chanSlug")
            ?: throw IllegalArgumentException("Argument \"chanSlug\" is marked as non-null but was passed a null value")
        require(savedStateHandle.contains("patientSlug")) {
            "Required argument \"patientSlug\" is missing and does not have an android:defaultValue"
        }
        // This key must exist, but its value may be null; then there is no patient store key and
        // no patient is loaded.
        val patientSlug: String? = savedStateHandle.get<String>("patientSlug")

        initialPatient = MineDexAddPatientArgs(teamSlug, chanSlug, patientSlug)
        patientTag = TeamStoreKey(teamSlug, chanSlug)
        patientStoreKey = patientSlug?.let {
            PainCarePatientKey(
                team = teamSlug,
                chanSlug = chanSlug,
                id = it
            )
        }
        // Used as the threshold field's label and exposed as thresholdInputId.
        label = "-threshold-input"
        // The team config is the source of the protocol dropdown options.
        teamConfig = sessionRepository.observeConfig(teamSlug)
    }

    /** The picked doctor's slug (the submit sends it as "doctor"). */
    internal val doctorSlugState: MutableState<String?> = mutableStateOf(null)

    val form: Form = form {

        // The form-level rule rejects an empty doctor value.
        addValidationRule(DoctorRequiredRule)

        field(MineDexFields.Doctor) {
            chip {
                removable {
                    onRemove {
                        // Removing the doctor chip opens the add-doctor flow instead of just
                        // clearing it; emit is launched in a coroutine because it can suspend.
                        viewModelScope.launch {
                            interactionChannel.emit(MineDexNavigationEvent.OpenAddDoctor)
                        }
                    }
                }
            }
            attachment {
                onAdd {
                    viewModelScope.launch {
                        interactionChannel.emit(MineDexNavigationEvent.OpenAddDoctor)
                    }
                }
            }
        }

        field(MineDexFields.Threshold) {
            label(label)
            // The threshold starts at the store's default until a loaded patient overwrites it.
            value(mineDexConstantStore.getDefaultThreshold())
        }
    }

    val uiState: StateFlow<MineDexAddPatientUiState> = collectStateOnce {
        val doctor = rememberSelectedDoctor()
        val protocolOptions = rememberProtocolOptions()
        val patientResult by producePatient()
        val patient = remember(patientResult) { patientResult?.dataOrNull }

        // Keeps the form's doctor field in step with the looked-up doctor, including null when the
        // slug is cleared.
        LaunchedEffect(doctor.value) {
            form[MineDexFields.Doctor] = doctor.value
        }
        LaunchedEffect(protocolOptions) {
            // Picks the option whose value equals the patient's protocol; with no patient loaded
            // yet, or no match, the field is set to null.
            form[MineDexFields.Protocol] = protocolOptions.firstOrNull { it.value == patient?.protocol }
        }
        LaunchedEffect(patient) {
            // The flag is a view-model field, so only the first non-null patient fills the form,
            // and later emissions don't overwrite the user's edits.
            if (patient != null && !isFormInitialized) {
                isFormInitialized = true
                form[MineDexFields.Protocol] = protocolOptions.firstOrNull { it.value == patient.protocol }
                form[MineDexFields.Threshold] = patient.threshold
                // The rest of the form from the patient: its doctor, names, dates, alerts and constants.
                MineDexFormStateCoroutine(patient, this@MineDexAddPatientViewModel, protocolOptions).update()
            }
        }

        MineDexAddPatientUiState(doctor.value, protocolOptions)
    }

    /**
     * With no replay or buffer, emit waits for the active collectors, and an event sent while no
     * one collects is dropped.
     */
    internal val interactionChannel = MutableSharedFlow<MineDexNavigationEvent>()

    /**
     * The add-doctor flow asked for from a coroutine of the view model's scope
     * (`FragmentLambda` kind 2 launches it; its second argument is the continuation slot, null there):
     * [MineDexNavigationEvent.OpenAddDoctor] sent to the screen, as the doctor chip's remove and add
     * do.
     */
    class OpenAddDoctorLaterEffect(
        private val viewModel: MineDexAddPatientViewModel,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        // The scope argument is not used; the call only emits the event.
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
            viewModel.interactionChannel.emit(MineDexNavigationEvent.OpenAddDoctor)
    }
    val interactionFlow: SharedFlow<MineDexNavigationEvent> = interactionChannel

    private val _formEvents = MutableStateFlow<MineDexFormEvent?>(null)
    val formEvents: StateFlow<MineDexFormEvent?> = _formEvents

    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? {
        // Always null: this screen looks up no chat messages.
        return null
    }

    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {
        return
    }

    override fun dispatch(event: MineDexFormEvent) = handleEvent(event)

    fun handleEvent(event: MineDexFormEvent) {
        // The when covers the only subclass of the sealed interface; a new event type must be
        // added here or it won't compile.
        doctorSlugState.value = when (event) {
            is MineDexFormEvent.SetDoctor -> event.slug
        }
    }

    @Composable
    private fun rememberSelectedDoctor(): MutableState<IAggregatedLightUser?> {
        // Reading the state during composition subscribes to it, so a new slug recomposes and
        // restarts the lookup below.
        val slug = doctorSlugState.value
        // Unkeyed, so the same holder survives slug changes; only its value is replaced.
        val doctor = remember { mutableStateOf<IAggregatedLightUser?>(null) }
        LaunchedEffect(slug) {
            // A null slug clears the doctor; otherwise the user is fetched within the patient's
            // team.
            doctor.value = slug?.let { userRepository.getLightUser(patientTag.team, it) }
        }
        return doctor
    }

    @Composable
    private fun rememberProtocolOptions(): List<DropdownOption<String>> {
        val config by teamConfig.collectAsState()
        // Rebuilt only when the config changes; a null config or protocol map gives no options. A
        // map entry ("k", v) becomes an option with value "k" and v's dropdown label.
        return remember(config) {
            config?.mineDexProtocol?.map { (key, value) ->
                DropdownOption(key, value.toDropdownLabel())
            } ?: emptyList()
        }
    }

    @Composable
    private fun producePatient(): State<Outcome<MineDexPatient>?> =
        produceState<Outcome<MineDexPatient>?>(initialValue = null, patientStoreKey) {
            patientStoreKey?.let { key ->
                mineDexRepository.observePatient(key).collect { value = it }
            }
        }

    /** The suffix of each constant's threshold input tag. */
    internal val thresholdInputId: String get() = label

    /** The pain-care constants the form offers. */
    internal val constantStore: PainCareConstantStore get() = mineDexConstantStore

    /** True while the submit request runs (the submit button checks it; the submit coroutine clears it). */
    internal var isSubmitting = false

    /** A failed submit's message, for the screen's snackbar. */
    internal val submitFlag = MutableStateFlow<PlSnackbarEvent?>(null)
    val submitFlagFlow: StateFlow<PlSnackbarEvent?> = submitFlag.asStateFlow()

    /**
     * A field rule that accepts only a non-null doctor.
     */
    object DoctorRequiredRule : ValidationRule.Field<Any?>() {
        private val doctorRequiredError = object : ValidationError() {
            override val error = TextRes(R.string.pain_care_add_patient_form_doctor_required)
            override val isSilent: Boolean = false
        }

        // Null yields the non-silent "doctor required" error, and any other value passes; a
        // non-null value that is not an ILightUser makes the cast throw ClassCastException.
        override fun isValid(value: Any?): ValidationError? {
            val lightUser = value as ILightUser?
            if (lightUser != null) return null
            return doctorRequiredError
        }
    }
}
