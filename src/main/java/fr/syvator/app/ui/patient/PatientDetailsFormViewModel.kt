/*
 * Backs the patient create/edit form. The navigation arguments decide whether an existing patient
 * is observed in the patient store. A loaded record fills the form once and seeds two slug sets,
 * one for entities and one for doctors. Each change to a set prunes and refills a name cache from
 * the directory or user repository, then rebuilds the form's top group inside a form transaction.
 * Two more loops show the add-self button only while the value from the team flow isn't among the
 * doctors, and enable submit once the form is ready. Navigation events go out through a shared
 * flow, with one event parked while nobody collects.
 */
package fr.syvator.app.ui.patient

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.toLocalDate
import app.ui2.EventDispatcher
import fields.ColumnLayoutField
import fields.UserItem
import fields.UserSearchField
import fr.syvator.app.domain.entities.LightEntity
import fr.syvator.app.domain.entities.patient.BasePatient
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.IPatientSurveyGeneric
import fr.syvator.app.domain.entities.patient.IPatientVauban
import fr.syvator.app.domain.entities.patient.PatientAnthadine
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationTriggerSource
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorGroupField
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.toUserItem
import app.ui.patient.PatientDetailsFormFragmentArgs
import app.ui.patient.PatientObservationForm
import app.repository.DirectoryRepository
import app.repository.PatientRepository
import app.repository.UserRepository
import util.toPairs
import java.io.Serializable
import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

/**
 * Property initializers run in order and init comes after form, so the loops started there can
 * read form. Moving init above it would leave form uninitialized when they start.
 */
class PatientDetailsFormViewModel(
    savedStateHandle: SavedStateHandle,
    private val directoryRepository: DirectoryRepository,
    internal val patientRepository: PatientRepository,
    private val userRepository: UserRepository,
) : ViewModel(), EventDispatcher<Unit> {
    // Navigation arguments read from the saved state
    val argsKey: PatientDetailsFormFragmentArgs = run {
        // Each required key must be present in the saved state; a missing key throws while the
        // ViewModel is being built.
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("patientSlug")) {
            throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
        }
        // The patientSlug key must exist but its value may be null, which marks a new patient.
        val patientSlug = savedStateHandle.get<String>("patientSlug")
        if (!savedStateHandle.contains("patientType")) {
            throw IllegalArgumentException("Required argument \"patientType\" is missing and does not have an android:defaultValue")
        }
        // The check looks only at PatientType's class, so it either throws on every construction
        // or on none.
        if (!Parcelable::class.java.isAssignableFrom(PatientType::class.java) &&
            !Serializable::class.java.isAssignableFrom(PatientType::class.java)
        ) {
            throw UnsupportedOperationException(
                PatientType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val patientType = savedStateHandle.get<PatientType>("patientType")
            ?: throw IllegalArgumentException("Argument \"patientType\" is marked as non-null but was passed a null value")
        PatientDetailsFormFragmentArgs(team, patientSlug, patientType)
    }
    /**
     * A null slug gives a null key, and the rest of the class then treats the form as a new
     * patient: nothing is loaded and submit is enabled from the start.
     */
    internal val storeKey: TeamStoreKey? = argsKey.patientSlug?.let {
        TeamStoreKey(argsKey.team, it)
    }

    // ── ViewModel-owned state (non-UI related) ───────────────────────────────
    val isCreating = MutableStateFlow(storeKey == null)
    /**
     * For an existing patient the flags start as isCreating false and isEditing true, which keeps
     * submit disabled until applyPatientCoroutine flips both after the first fill.
     */
    private val isEditing = MutableStateFlow(storeKey != null)

    // Currently selected entity slugs — the source of truth for which entities are
    // assigned to this patient
    @JvmField val selectedEntitySlugs = MutableStateFlow<Set<String>>(emptySet())

    // Currently selected doctor slugs — the source of truth for which doctors are
    // assigned to this patient
    @JvmField val selectedDoctorSlugs = MutableStateFlow<Set<String>>(emptySet())

    // Cache: slug -> LightEntity(slug -> name), populated as entity names are resolved
    internal val entitiesBySlug = mutableMapOf<String, LightEntity>()

    /**
     * Doctor cache keyed by slug; addUser puts a bare UserItem(slug) here until the fetched user
     * replaces it.
     */
    private val usersBySlug = mutableMapOf<String, UserItem>()

    private val searchSlug = MutableStateFlow<String?>(null)
    val searchSlugFlow = searchSlug.asStateFlow()

    private val refreshTrigger = MutableStateFlow(Unit)


    override fun dispatch(event: Unit) {
    }

    /**
     * Re-adding a selected slug leaves the set unchanged, and an existing cache entry is kept
     * rather than overwritten by a bare one.
     */
    fun addUser(slug: String) {
        clearErrors()
        selectedDoctorSlugs.update { it + slug }
        if (usersBySlug.containsKey(slug)) return

        usersBySlug[slug] = UserItem(slug)
    }

    /**
     * Only the group tagged top-group is touched: its value-change validation errors are cleared
     * and its ValidationErrorGroupField rows removed. Nothing happens if the group isn't found.
     */
    fun clearErrors() {
        form.getGroupByTag("top-group")?.let { topGroup ->
            topGroup.clearValidationErrors(ValidationTriggerSource.VALUE_CHANGE)
            topGroup.removeFields(topGroup.fields.filterIsInstance<ValidationErrorGroupField>())
        }
    }

    // Event kept until a collector subscribes
    private var pendingEvent: PatientNavEvent? = null

    /**
     * No replay and no buffer: with no subscriber an emit is dropped, which is why emit parks the
     * event in pendingEvent instead.
     */
    private val eventChannel = MutableSharedFlow<PatientNavEvent>()
    /**
     * A new subscriber first receives the parked event, which is cleared so a later subscriber
     * doesn't get it again.
     */
    val effect: SharedFlow<PatientNavEvent> = eventChannel.onSubscription {
        pendingEvent?.let {
            pendingEvent = null
            emit(it)
        }
    }

    // ── Form definition ───────────────────────────────────────────────────────
    val form: Form = io.github.brarotro.kotoseform.dsl.form(
        PatientObservationForm(
            {
                // The form's callbacks don't suspend, so each navigation emit runs in its own
                // coroutine, carrying the selection as it stood at click time.
                viewModelScope.launch {
                    emit(PatientNavEvent.NavToEntitySearch(selectedEntitySlugs.value.toList()))
                }
            },
            {
                viewModelScope.launch {
                    emit(PatientNavEvent.NavToUserSearch(selectedDoctorSlugs.value.toList()))
                }
            },
            ::onAddSelf,
            argsKey.patientSlug,
            ::submit,
        )
    )

    // ── Lifecycle ─────────────────────────────────────────────────────────────
    init {
        // The loops are children of one coroutine in viewModelScope and all stop when the
        // ViewModel is cleared. The patient is observed only when a slug was given.
        viewModelScope.launch {
            if (storeKey != null) launch { loadPatientCoroutine() }

            launch { observeSlugsCoroutine() }

            launch { observeUsersCoroutine() }

            launch { observeSelfButtonCoroutine() }

            launch { observeSubmitCoroutine() }
        }
    }

    /**
     * Only one event is parked, and a later emit with no subscriber replaces it. Example:
     * NavToEntitySearch and then NavToHome before the fragment subscribes delivers only NavToHome.
     */
    private suspend fun emit(event: PatientNavEvent) {
        if (eventChannel.subscriptionCount.value > 0) {
            eventChannel.emit(event)
        } else {
            pendingEvent = event
        }
    }

    // ── Effect loops ──────────────────────────────────────────────────────────

    private suspend fun loadPatientCoroutine() {
        // storeKey is non-null here because init starts this loop only then. collectLatest cancels
        // an unfinished apply when the store emits again, and only the pair's second value is
        // applied.
        patientRepository.dataSource.patients.observe(storeKey ?: return).toPairs()
            .collectLatest { pair ->
                applyPatientCoroutine(pair.second)
            }
    }

    /** React to selected entity slug changes by pruning the cache and fetching the selected entities. */
    private suspend fun observeSlugsCoroutine() {
        // Example: the cache holds a and b and the selection becomes {b, c}. Then a is dropped and
        // b and c are fetched, while flatMapLatest abandons any fetch for an older selection.
        selectedEntitySlugs.onEach { slugs ->
            entitiesBySlug.keys.removeAll(entitiesBySlug.keys - slugs)
        }.flatMapLatest { slugs ->
            directoryRepository.getEntities(argsKey.team, slugs.toList())
        }.collectLatest { entities ->
            entitiesBySlug.putAll(entities.map { LightEntity(it.slug, it.name) }.associateBy { it.slug })
            // Fetched entities overwrite cached ones with the same slug, and the top group is then
            // rebuilt from the whole cache.
            refreshTopGroup()
        }
    }

    /** React to selected doctor slug changes by pruning the cache and fetching the selected users. */
    private suspend fun observeUsersCoroutine() {
        // Runs the same prune, fetch and rebuild cycle as the entity loop, applied to the selected
        // doctors.
        selectedDoctorSlugs.onEach { slugs ->
            usersBySlug.keys.removeAll(usersBySlug.keys - slugs)
        }.flatMapLatest {
            userRepository.getFullLightUsers(argsKey.team, it.toList())
        }.collectLatest { users ->
            usersBySlug.putAll(users.map { it.toUserItem() }.associateBy { it.slug })
            refreshTopGroup()
        }
    }

    private suspend fun observeSelfButtonCoroutine() {
        // Re-evaluated whenever the selected doctors or the team flow's value changes. If the
        // button field isn't found, the result is dropped.
        combine(
            selectedDoctorSlugs,
            userRepository.getTeamFlow(argsKey.team)
        ) { doctorSlugs, currentUserSlug ->
            !doctorSlugs.contains(currentUserSlug)
        }.collectLatest { shouldDisplay ->

            form.getFieldByTag("add-self-button")?.visibleCondition = Condition(shouldDisplay)
        }
    }

    /**
     * Nothing else drives the submit button's enabled state: only these two flags count.
     */
    private suspend fun observeSubmitCoroutine() {
        combine(
            isCreating,
            isEditing,
        ) { creating, editing -> creating && !editing }
            .collectLatest {
                form.getFieldByTag("submit-button")?.enabledCondition = Condition(it)
            }
    }

    private suspend fun applyPatientCoroutine(iPatient: IPatient?) {
        iPatient ?: return
        // The archive check runs before the first-fill guard, so an archived patient sends the
        // user home on any emission, not only the first.
        if (iPatient.isArchived == true) {
            emit(PatientNavEvent.NavToHome)
            return
        }

        // Stored values fill the form on the first load only, so later emissions keep the user's
        // edits and selections.
        if (isCreating.value) return

        // Keys are the form's field names and missing data stays null. The phone is parsed into
        // PhoneData and the birthdate converted to a local date.
        val values = mutableMapOf(
            "firstname" to iPatient.firstname,
            "lastname" to iPatient.lastname,
            "address" to iPatient.address,
            "city" to iPatient.city,
            "zip" to iPatient.zip,
            "phone" to iPatient.phone?.let { PhoneData.parse(it) },
            "email" to iPatient.email,
            "birthdate" to iPatient.birthdate?.toLocalDate(),
            "matricule" to iPatient.matricule,
            "ipp" to iPatient.ipp,
        )
        // Among the listed types only PatientGeneric adds a value; every other listed type adds
        // nothing.
        when (iPatient) {
            is BasePatient,
            is IPatientVauban,
            is PatientAnthadine,
                -> Unit

            is PatientGeneric -> {
                values["noMatricule"] = iPatient.noMatricule
            }

            is IPatientSurveyGeneric -> Unit
        }

        // The values are set before the slug sets change, so the top-group rebuilds triggered next
        // run on an already filled form.
        form.setValues(values)

        // Seeding the slug sets wakes the entity and doctor loops, which fetch names and rebuild
        // the top group.
        selectedEntitySlugs.update { iPatient.entitiesSlugList.orEmpty() }
        selectedDoctorSlugs.update { iPatient.doctors.orEmpty().toSet() }

        // After this flip, later emissions skip the fill and the submit loop enables the button.
        if (!isCreating.value) {
            isCreating.update { true }
            isEditing.update { false }
        }
    }

    /**
     * Works from the caches as they are now. The field lists are taken from the top group before
     * the transaction, and nothing happens when that group is absent.
     */
    private fun refreshTopGroup() {
        val selectedEntities = entitiesBySlug.values
        val selectedUserSlug = usersBySlug.values
        form.getGroupByTag("top-group")?.let { topGroup ->
            val formColumLayouts = topGroup.fields.filterIsInstance<ColumnLayoutField>()
            val usersSearch =
                topGroup.fields.filterIsInstance<UserSearchField>()
            form.formTransaction {
                this@PatientDetailsFormViewModel.updateColumnLayoutAndButtons(
                    formColumLayouts = formColumLayouts,
                    untypedFields = usersSearch,
                    topGroup = topGroup,
                    viewModel = this@PatientDetailsFormViewModel,
                    entities = selectedEntities,
                    userLights = selectedUserSlug
                )
            }
        }


    }

    /**
     * Looks up the slug stored for this team in userSlugStore; when none is stored, the click does
     * nothing.
     */
    private fun onAddSelf() {
        val selfSlug = userRepository.userDataSource.userSlugStore[argsKey.team]
        selfSlug?.let {
            addUser(it)
        }
    }

    /**
     * Any validation error stops the submit. Otherwise the values are read synchronously, so the
     * coroutine sends the snapshot taken at click time.
     */
    private fun submit() {
        val errors = form.validate()
        if (errors.isNotEmpty()) return
        val values = form.allValues()
        viewModelScope.launch {
            PatientDetailsSubmitCoroutine(this@PatientDetailsFormViewModel, values)(this)
        }
    }

    /** The snackbar the form shows (a failed submit's message), null when there is none. */
    val events = MutableStateFlow<PlSnackbarEvent?>(null)

    /** True while PatientDetailsSubmitCoroutine sends the patient. */
    val isSubmitting = MutableStateFlow(false)

    /** Sends a navigation event to the fragment, or parks it until the fragment collects. */
    suspend fun emitEvent(event: PatientNavEvent) = emit(event)

    /** The shown snackbar is done: it is cleared unless a newer one replaced it already. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        events.compareAndSet(event, null)
    }

    /**
     * The fragment's arguments, handed on each time its view is created: the patient they name
     * (none for a new patient) is fetched into the store that loadPatientCoroutine observes.
     */
    fun updateFromArgs(navArgs: Lazy<PatientDetailsFormFragmentArgs>) {
        // Reading navArgs.value resolves the lazy arguments, and a null slug (a new patient) loads
        // nothing.
        val args = navArgs.value
        val slug = args.patientSlug ?: return
        viewModelScope.launch {
            patientRepository.loadPatient(TeamStoreKey(args.team, slug), args.patientType)
        }
    }
}
