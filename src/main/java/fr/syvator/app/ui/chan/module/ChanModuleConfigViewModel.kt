/*
 * Drives the screen that turns one chan module on and configures it, picked by the navigation key
 * and module. At construction it observes the chan. When a module is attached, it loads that
 * module's saved data into the form group. Otherwise it clears the group and stops loading. User
 * searches for role fields go out on events, and their answers come back through dispatch, which
 * stores the picked slug for the waiting role and rebuilds role fields with ensureUsers.
 * submitForm validates, sets loading and launches the module's save, whose outcome applySaveResult
 * turns into a snackbar and the end of loading; updateFormFields mirrors the enabled and loading
 * flags onto the form's buttons after each change.
 */
package fr.syvator.app.ui.chan.module

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.search.SearchUserContractInput
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import app.ui2.createSnackbarEvent
import app.storage.AppResources
import app.repository.ChanRepository
import app.repository.UserRepository
import app.repository.module.AsthmaRepository
import app.repository.module.PelbeVanRepository
import app.repository.module.MineDexRepository
import app.repository.module.SurveyRepository
import app.repository.module.VhcRepository
import app.chan.form.PelbeVanForm
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.chan.PelbeVanUsers
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.utils.toInstant
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import module.ChanModuleConfigFragmentArgs
import module.ChanModuleConfigTransaction
import module.ChanModuleEnabledField
import module.ChanModuleFormBuilder
import module.ModuleRole
import module.SaveMineDexCoroutine
import module.saveSurvey
import module.saveVhc
import module.ModuleRoleFieldsTransaction
import module.ChanModuleOptions
import results.Outcome
import timber.log.Timber
import java.time.LocalDate
import java.time.Instant
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import io.github.brarotro.kotoseform.utils.toLocalDate

/**
 * As a StateMachine of SearchResultEvent, dispatch is the single entry point for user search
 * answers coming back from the screen.
 */
class ChanModuleConfigViewModel internal constructor(
	savedStateHandle: SavedStateHandle,
	private val resourceHelper: AppResources,
	private val asthmaRepository: AsthmaRepository,
	internal val chanRepository: ChanRepository,
	internal val pelbeVanRepository: PelbeVanRepository,
	internal val mineDexRepository: MineDexRepository,
	internal val surveyRepository: SurveyRepository,
	private val userRepository: UserRepository,
	internal val vhcRepository: VhcRepository,
) : ViewModel(), StateMachine<SearchResultEvent> {

	private val navArgs = ChanModuleConfigFragmentArgs.fromSavedStateHandle(savedStateHandle)
	/** The screen's key and module, as the save and role pieces of package module read them. */
	internal val moduleConfig: ChanModuleConfigFragmentArgs get() = navArgs
	/**
	 * Loading starts true, so both button cards are disabled until the first chan emission
	 * settles. isEnabled starts false until the chan shows an attached module. The form is built
	 * once, from this view model and the module.
	 */
	private val _state = MutableStateFlow(
		State(
			module = navArgs.module,
			form = form(ChanModuleFormBuilder(this, navArgs.module)),
			loading = true,
			isEnabled = false,
			moduleData = null
		),
	)
	val state = _state.asStateFlow()
	/** The screen's state as the module saves (package module) read and update it. */
	internal val uiState get() = _state

	/**
	 * A MutableSharedFlow with no replay: an input emitted while no collector is subscribed is
	 * dropped, not kept for later.
	 */
	private val _events = MutableSharedFlow<SearchUserContractInput>()
	val events = _events.asSharedFlow()

	/**
	 * Being a StateFlow, the last snackbar stays readable until another replaces it, and setting
	 * an equal event again emits nothing new.
	 */
	internal val _message = MutableStateFlow<PlSnackbarEvent?>(null)
	val message = _message.asStateFlow()
	/** The snackbar message as the module saves (package module) set it. */
	internal val messageState get() = _message

	/**
	 * Role users of the OK_CHIMIO module, created on first use through getUsers.
	 */
	internal val users: PelbeVanUsers by lazy { PelbeVanUsers() }
	/**
	 * PAIN_CARE slugs per role; as sets, picking the same user twice adds nothing.
	 */
	internal val primaryUsers = mutableSetOf<String>()
	internal val secondaryUsers = mutableSetOf<String>()

	/**
	 * Each job is cancelled before being relaunched, so at most one user lookup and one
	 * module-data watch run at a time.
	 */
	private var usersJob: Job? = null
	private var watchJob: Job? = null

	// Pain care role waiting for the result of a user search.
	var pendingRole: ModuleRole? = null

	init {
		viewModelScope.launch {
			launch {
				// collectLatest abandons handling of an older chan value when a newer one arrives.
				// watchModuleData runs in its own job, so that job is stopped only by its own
				// cancel.
				chanRepository
					.observeChan(navArgs.key)
					.collectLatest { chan ->

						val isActive = chan?.module != null
						// The flag is set and pushed to the buttons before any module data is
						// fetched, so the right card shows at once.
						_state.update { it.copy(isEnabled = isActive) }
						updateFormFields()

						if (chan?.module != null) {
							watchModuleData()
						} else {
							// With no module, the group is rebuilt with no values and loading ends
							// here, since no fetch will end it.
							fillGroup(emptyMap())
							_state.update { it.copy(loading = false) }
							updateFormFields()
						}
					}
			}
		}
	}

	override fun dispatch(event: SearchResultEvent) {
		when (event) {
			is SearchResultEvent.OnUserSearchResult -> {
				// A null user means the search gave no pick, and nothing changes.
				event.user?.let { slug ->
					when (navArgs.module) {

						ChanModule.PAIN_CARE -> {
							// The role is cleared before use, so a second answer without a new
							// search is ignored.
							pendingRole?.let { role ->
								pendingRole = null
								when (role) {
									ModuleRole.PrimaryCaregiver -> primaryUsers.add(slug)
									ModuleRole.Doctor -> secondaryUsers.add(slug)
								}
								ensureUsers()
							}
						}

						ChanModule.OK_CHIMIO -> {
							// Same pattern as pain care, but the role is an OK_CHIMIO role name
							// kept in selectedRole, and the slug goes into the users holder.
							selectedRole?.let { role ->
								selectedRole = null
								getUsers().addUser(role, slug)
								ensureUsers()
							}
						}

						// These modules have no role fields, so search answers are ignored.
						ChanModule.ASTHMA,
						ChanModule.EXCHANGE,
						ChanModule.MEDICAL_ADVICE,
						ChanModule.SURVEY,
						ChanModule.VHC -> Unit
					}
				}
			}
		}
	}

	/**
	 * Gathers every slug known to either module's role store. It then rebuilds the role fields of
	 * the module's group from each emission of the user lookup. Calling it again cancels the
	 * running lookup first. For example, primary {a} and secondary {b} with an empty holder
	 * request users a and b.
	 */
	internal fun ensureUsers() {
		usersJob?.cancel()
		val teamId = navArgs.key.teamId
		val slugs = getUsers().allSlugs.plus(primaryUsers).plus(secondaryUsers).toList()
		usersJob = viewModelScope.launch {
			userRepository.getFullLightUsers(
				teamId,
				slugs,
			).collectLatest { users ->
				val form = _state.value.form
				// Must match the tag fillGroup builds, or the transaction works on a different
				// group.
				val groupTag = "chan-module-group-${navArgs.module.raw}"
				// OK_CHIMIO and PAIN_CARE have role maps. For any other module, the transaction
				// gets an empty map.
				val roles: Map<String, Any?> = when (navArgs.module) {
					ChanModule.OK_CHIMIO -> PelbeVanForm.roles
					ChanModule.PAIN_CARE -> ChanModuleOptions.mineDexOptions
					else -> emptyMap()
				}

				form.formTransaction(
					init = ModuleRoleFieldsTransaction(form, groupTag, roles, users, this@ChanModuleConfigViewModel),
				)
			}
		}
	}

	// OK Chimio role waiting for the result of a user search.
	private var selectedRole: String? = null

	fun submitForm() {
		// Proceeds only when validation returns no errors and no load or save is running, so
		// repeated taps during a save do nothing.
		if (_state.value.form.validate().isEmpty() && !_state.value.loading) {
			_state.update { it.copy(loading = true) }
			updateFormFields()
			when (navArgs.module) {
				ChanModule.ASTHMA -> {
					val isEnabled = _state.value.isEnabled
					val values = _state.value.form.allValues()
					// These casts throw on a null or non-String value. They hold only when the
					// form has filled these fields with text.
					val firstname = values["firstname"] as String
					val lastname = values["lastname"] as String
					viewModelScope.launch { saveAsthma(isEnabled, firstname, lastname) }
				}

				ChanModule.OK_CHIMIO -> {
					val isEnabled = _state.value.isEnabled
					val values = _state.value.form.allValues()

					val cycle = values["cycle"] as String
					val day1Date = values["day1"] as LocalDate
					val day1 = day1Date.toInstant()

					// The birthday is optional: the safe cast gives null when it is empty, and the
					// save receives null.
					val patientBirthday = (values["patientBirthday"] as? LocalDate)?.toInstant()
					val patientFirstname = values["patientFirstname"] as String
					val patientIpp = values["patientIpp"] as String
					val patientLastname = values["patientLastname"] as String

					// Role lists are read before the launch, so picks made while the save runs do
					// not change what is sent.
					val careNurse = getUsers().careNurse
					val hadanDoctor = getUsers().hadanDoctor
					val hematologist = getUsers().hematologist
					val pharmacist = getUsers().pharmacist
					val regularDoctor = getUsers().regularDoctor

					viewModelScope.launch {
						savePelbeVan(
							isEnabled = isEnabled,
							cycle = cycle,
							day1 = day1,
							patientBirthday = patientBirthday,
							patientFirstname = patientFirstname,
							patientIpp = patientIpp,
							patientLastname = patientLastname,
							careNurse = careNurse,
							hadanDoctor = hadanDoctor,
							hematologist = hematologist,
							pharmacist = pharmacist,
							regularDoctor = regularDoctor,
						)
					}
				}

				ChanModule.PAIN_CARE -> {
					val isEnabled = _state.value.isEnabled
					// Both sets are copied to lists here, before the coroutine starts, for the
					// same reason.
					val secondary = secondaryUsers.toList()
					val primary = primaryUsers.toList()
					viewModelScope.launch { saveMineDex(isEnabled, primary, secondary) }
				}

				ChanModule.SURVEY -> {
					val isEnabled = _state.value.isEnabled
					val title = _state.value.form.allValues()["type"] as String
					viewModelScope.launch { saveSurvey(isEnabled, title) }
				}

				ChanModule.VHC -> {
					val isEnabled = _state.value.isEnabled
					val values = _state.value.form.allValues()
					val firstname = values["firstname"] as String
					val lastname = values["lastname"] as String
					viewModelScope.launch { saveVhc(isEnabled, firstname, lastname) }
				}

				ChanModule.EXCHANGE,
				ChanModule.MEDICAL_ADVICE -> Unit
			}
		}
	}

	/**
	 * Fields missing from the form are skipped. Example: enabled and not loading hides the enable
	 * card and shows the save-and-disable card, both clickable. While loading, whichever card is
	 * visible is disabled.
	 */
	internal fun updateFormFields() {
		val s = _state.value
		val form = s.form
		val titleField = form.getFieldByTag("chan-module-title") as? ChanModuleEnabledField
		val isOn = s.isEnabled
		titleField?.value = isOn
		val enableCard = form.getFieldByTag("enable-module-button")
		val saveAndDisableCard = form.getFieldByTag("save-and-disable-buttons")
		val loading = s.loading
		enableCard?.apply {
			enabledCondition = Condition(!loading)
			visibleCondition = Condition(!isOn)
		}
		saveAndDisableCard?.apply {
			enabledCondition = Condition(!loading)
			visibleCondition = Condition(isOn)
		}
	}

	// The property's own getter is getUsers on the JVM too.
	@JvmName("usersHolder")
	internal fun getUsers() = users

	/**
	 * Rebuilds the module's group and then applies values to it. Several typed overloads below
	 * turn a loaded configuration into the key-to-value map used here.
	 */
	internal fun fillGroup(values: Map<String, Any?>) {
		val form = _state.value.form
		val module = navArgs.module
		val groupTag = "chan-module-group-${module.raw}"
		val groupElement: Group? = form.getGroupByTag(groupTag)
		val index = groupElement?.indexInForm ?: -1

		// Without the group there is nothing to fill: a warning is logged, and neither the
		// transaction nor the values are applied.
		if (index == -1) {
			Timber.w("Index for $groupTag is -1")
			return
		}

		form.formTransaction(
			init = ChanModuleConfigTransaction(groupElement!!, module, groupTag, index, this),
		)

		// Values are set after the transaction, onto the fields it leaves in the group.
		form.setValues(values)
	}

	/**
	 * Loading is set here without refreshing the buttons; applyModuleData refreshes them when data
	 * or an error arrives.
	 */
	internal fun watchModuleData() {
		watchJob?.cancel()
		_state.update { it.copy(loading = true) }
		watchJob = viewModelScope.launch {
			val key = navArgs.key
			when (navArgs.module) {
				ChanModule.PAIN_CARE -> {
					// Pain care keeps collecting, so every non-null emission updates moduleData
					// until the job is cancelled. Its callback does nothing, so the group's fields
					// are not refilled from it.
					mineDexRepository.observeChanData(key, true).collect { response ->
						if (response != null) {
							applyModuleData(response) {}
						}
					}
				}

				ChanModule.OK_CHIMIO -> {
					// The other modules fetch once, and on success refill the group through the
					// overload matching the loaded type.
					val response = pelbeVanRepository.pelbeVanSummary(key)
					applyModuleData(response) {
						fillGroup(it)
					}
				}

				ChanModule.ASTHMA -> {
					val response = asthmaRepository.asthmaGet(key.teamId, key.chanId)
					applyModuleData(response) {
						fillGroup(it)
					}
				}

				ChanModule.SURVEY -> {
					val response = surveyRepository.surveyGet(key.teamId, key.chanId)
					applyModuleData(response) {
						fillGroup(it)
					}
				}

				ChanModule.VHC -> {
					val response = vhcRepository.vhcGet(key.teamId, key.chanId)
					applyModuleData(response) {
						fillGroup(it)
					}
				}

				ChanModule.EXCHANGE,
				ChanModule.MEDICAL_ADVICE -> Unit
			}
		}
	}

	/**
	 * On success the data map is computed before the callback runs. On error a snackbar offers a
	 * retry, tagged so the screen can tell it apart, and moduleData becomes null. Both paths end
	 * loading and refresh the buttons.
	 */
	private fun <T> applyModuleData(
		e: Outcome<T>,
		onSuccess: (T) -> Unit
	) {
		val moduleData = when (e) {
			is Outcome.OutcomeSuccess -> {
				val throwable = e.data
				val retVal = moduleValuesDataMap(throwable)
				onSuccess(throwable)
				retVal
			}

			is Outcome.OutcomeError -> {
				_message.update {
					createSnackbarEvent(
						message = e.error.errorMessage(),
						actionLabel = resourceHelper.getStringResource(R.string.retry),
						tag = "get-module-data-retry",
					)
				}
				null
			}
		}

		_state.update {
			it.copy(loading = false, moduleData = moduleData)
		}

		updateFormFields()
	}

	/**
	 * Success runs the callback and then shows the saved message. An error shows its message with
	 * no action. Either way loading ends and the buttons are refreshed.
	 */
	fun <T> applySaveResult(e: Outcome<T>, onSuccess: (T) -> Unit) {
		when (e) {
			is Outcome.OutcomeSuccess -> {
				onSuccess(e.data)
				_message.update {
					PlSnackbarEvent(resourceHelper.getStringResource(R.string.chan_module_config_saved_data))
				}
			}

			is Outcome.OutcomeError -> {
				_message.update {
					createSnackbarEvent(
						message = e.error.errorMessage(),
					)
				}
			}
		}
		_state.update { it.copy(loading = false) }
		updateFormFields()
	}

	/**
	 * Unlike pain care, the search leaves out only the users already holding this one role.
	 */
	fun onRoleSelected(role: String) {
		selectedRole = role
		val users = getUsers().getUsersForRole(role)
		val input = SearchUserContractInput(
			team = navArgs.key.teamId,
			excluded = users,
		)
		viewModelScope.launch {
			_events.emit(input)
		}
	}

	/** Fills the OK_CHIMIO group from the loaded configuration: patient fields, then role users. */
	internal fun fillGroup(entity: PelbeVanEntity) {
		// The holder is loaded first, so the ensureUsers call at the end looks up this
		// configuration's role users.
		getUsers().loadDataWith(entity)
		// Values mirror what submitForm reads back. The cycle is turned into text, which is read
		// as String. day1 and the birthday become LocalDate, which submitForm turns back into
		// Instant.
		fillGroup(
			mapOf(
				"patientLastname" to entity.patientLastname,
				"patientFirstname" to entity.patientFirstname,
				"patientIpp" to entity.patientIpp,
				"patientBirthday" to entity.patientBirthday?.toLocalDate(),
				"cycle" to entity.cycle.toString(),
				"day1" to entity.day1.toLocalDate(),
			),
		)
		ensureUsers()
	}

	internal fun fillGroup(config: AsthmaConfig) =
		fillGroup(mapOf("firstname" to config.firstname, "lastname" to config.lastname))

	internal fun fillGroup(config: SurveyConfig) = fillGroup(mapOf("type" to config.type))

	internal fun fillGroup(config: VhcConfig) =
		fillGroup(mapOf("firstname" to config.firstname, "lastname" to config.lastname))

	/**
	 * Each save creates the module when the chan has none yet ([isEnabled] false) and updates it
	 * otherwise; [applySaveResult] then reports the outcome and ends loading.
	 */
	private suspend fun saveAsthma(isEnabled: Boolean, firstname: String, lastname: String) {
		val key = navArgs.key
		val config = AsthmaConfig(firstname, lastname)
		val api = asthmaRepository.getApi(key.teamId)
		// The call picks update for an attached module and create otherwise, run through the
		// repository's dispatcher.
		val result = asthmaRepository.runInDispatcher {
			if (isEnabled) api.updateConfig(key.chanId, config) else api.createEntity(key.chanId, config)
		}
		applySaveResult(result) {}
	}

	/** Pain care: [primary] are the module's doctors, [secondary] its technicians. */
	private suspend fun saveMineDex(isEnabled: Boolean, primary: List<String>, secondary: List<String>) =
		coroutineScope { SaveMineDexCoroutine(isEnabled, this@ChanModuleConfigViewModel, secondary, primary).invoke(this) }

	/** [applySaveResult], as the module saves (package module) name it. */
	internal fun <T> handleResult(e: Outcome<T>, onSuccess: (T) -> Unit) = applySaveResult(e, onSuccess)

	private suspend fun savePelbeVan(
		isEnabled: Boolean,
		cycle: String,
		day1: Instant,
		patientBirthday: Instant?,
		patientFirstname: String,
		patientIpp: String,
		patientLastname: String,
		careNurse: List<String>,
		hadanDoctor: List<String>,
		hematologist: List<String>,
		pharmacist: List<String>,
		regularDoctor: List<String>,
	) {
		// The body of this save (an enabled module is updated, else created), its
		// values in that class's order.
		SavePelbeVanSuspend(
			isEnabled, this, cycle, careNurse, day1, hadanDoctor, hematologist, patientBirthday,
			patientFirstname, patientIpp, patientLastname, pharmacist, regularDoctor,
		)()
	}


	/** The pain-care doctor search: its pick joins [primaryUsers], the "doctor" field's users. */
	fun openSearchUserDoctorMineDex() = openSearchUserMineDex(ModuleRole.PrimaryCaregiver)

	/** The pain-care technician search: its pick joins [secondaryUsers], the "technician" field's users. */
	fun openSearchUserTechnicianMineDex() = openSearchUserMineDex(ModuleRole.Doctor)

	/**
	 * As the merged lambdas of these references (`module/ChanModuleAction.java` kind 0,
	 * `app/decode/ChatViewModelSupplier.java` kind 1): the role waits in [pendingRole] for the
	 * search's answer, and the search leaves out the users of both roles.
	 */
	private fun openSearchUserMineDex(role: ModuleRole) {
		// The role is stored before the search opens, so the answer reaching dispatch finds it.
		pendingRole = role
		// Users of both pain-care roles are excluded, so one user cannot be picked for both.
		val input = SearchUserContractInput(navArgs.key.teamId, (primaryUsers + secondaryUsers).toList())
		viewModelScope.launch { OpenSearchUserAction(this@ChanModuleConfigViewModel, input)() }
	}

	/**
	 * Screen requests sent as [SearchEvent]s (OpenSearchUserAction): each one goes out on [events]
	 * as the search input it carries.
	 */
	internal val eventChannel = kotlinx.coroutines.flow.FlowCollector<SearchEvent> { event ->
		when (event) {
			is SearchEvent.OpenSearchUser -> _events.emit(event.input)
		}
	}
}
