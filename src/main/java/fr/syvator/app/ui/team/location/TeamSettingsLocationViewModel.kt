/*
 * Backs a location settings screen: it fills a form from the current account and the team,
 * searches cities by zip code, and sends or refuses the location. Typing in searchQuery flows
 * through a debounced snapshot flow into uiState, which asks the team's reference data for
 * matching cities. Two coroutines started in init keep the form in step with the team and the
 * account; currentAccount, set by the account collector, is read by the form conditions, onSubmit,
 * skipLocation and ignoreLocationModal, which do nothing until an account has arrived. Form
 * actions and the top-level helpers in this package receive the view model itself to reach its
 * repositories and flows.
 */
package fr.syvator.app.ui.team.location

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Account
import app.storage.AppResources
import app.storage.DataStoreHelper
import io.github.brarotro.kotoseform.Field
import app.ui.form2.ZipCodeFieldData
import fr.syvator.app.domain.entities.LocationSearchRequest
import app.conference.collectStateOnce
import app.repository.AccountRepository
import app.repository.BalancerRepository
import app.repository.MedicalEncyclopediaRepository
import app.repository.UserRepository
import results.Outcome
import app.ui2.EventDispatcher
import app.ui.nav.LocationPayload
import app.ui.nav.LocationState
import app.ui.nav.LocationItem
import app.ui.nav.PostalCodeSearchAction
import app.ui.nav.PostalCodeFormSetup
import app.ui.nav.SpecialtyFormSetup
import app.ui2.PlSnackbarEvent
import app.ui.nav.LazyValueProvider
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamSettingsLocationViewModel (
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val medicalEncyclopediaRepository: MedicalEncyclopediaRepository,
    internal val balancerRepository: BalancerRepository,
    private val accountRepository: AccountRepository,
    internal val resourceHelper: AppResources,
    internal val dataStoreHelper: DataStoreHelper
) : ViewModel(), EventDispatcher<LocationModalEvent> {

    /**
     * Read once from the saved state; when null, there is no city search, no team observation, and
     * onSearchButtonClicked does nothing.
     */
    internal val teamId: String? = savedStateHandle["team"]
    /**
     * An absent "isModal" entry counts as false, which selects the "submit-button" tag instead of
     * "dual-button-field".
     */
    internal val isModal: Boolean = savedStateHandle["isModal"] ?: false

    private val draftState = MutableStateFlow<String?>(null)
    val locationStateFlow: StateFlow<String?> = draftState.asStateFlow()

    // Current text of the zip code search field.
    val searchQuery = mutableStateOf(TextFieldValue())

    // Rebuilding the list of zip codes when the user is done typing.
    @OptIn(FlowPreview::class)
    private val zipCodeFlow = snapshotFlow { searchQuery.value }
        .distinctUntilChanged()
        .debounce(250)
        .map { value ->
            value.text
        }

    // Reflects the latest state derived from the flows described above.
    val uiState: StateFlow<LocationState> = collectStateOnce {
        // Starts as null before the first debounced value, so no search runs until the flow has
        // emitted.
        val zipCode = zipCodeFlow.collectAsState(initial = null).value
        // Keyed on zipCode, so each new query restarts the producer; a null query leaves the
        // result null.
        val zipCodesResult by produceState<Outcome<List<LocationItem>>?>(initialValue = null, zipCode) {
            value = zipCode?.let { filterZipCodes(it) }
        }
        // Any outcome other than success, including the initial null, gives an empty list;
        // distinct drops repeated items as judged by their equals.
        val zipCodes = remember(zipCodesResult) {
            ((zipCodesResult as? Outcome.OutcomeSuccess)?.data ?: emptyList()).distinct().toImmutableList()
        }
        LocationState(searchQuery, zipCodes)
    }

    /** The cities matching [query] (name and postal code), from the team's reference data. */
    private suspend fun filterZipCodes(query: String): Outcome<List<LocationItem>> {
        // Without a team id the result is an immediate empty success and the repository is not
        // called.
        val team = teamId ?: return Outcome.OutcomeSuccess(emptyList())
        return medicalEncyclopediaRepository.runInDispatcher {
            medicalEncyclopediaRepository.getReferenceDataApi(team).searchCities(LocationSearchRequest(query)).map { LocationItem(it.city, it.postalCode) }
        }
    }

    /** The snackbar of a failed submission, until the screen reports it shown. */
    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    /**
     * Clearing to null keeps the same snackbar from being shown again when the screen collects the
     * flow anew.
     */
    fun onSnackbarConsumed() {
        snackbarEvent.value = null
    }

    /**
     * With no replay and no buffer, an emission made while nothing collects is dropped, and one
     * made while a collector is present waits until it is taken.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = eventFlow.asSharedFlow()

    // Store the account when received from accountRepository.
    var currentAccount: Account? = null

    /**
     * Reads currentAccount at each evaluation, so it holds only while no account is loaded or the
     * loaded one has no postal code.
     */
    internal val visibleCondition = Condition(predicate = { currentAccount?.location?.postalCode == null })

    /**
     * Linked to the "is-consent" tag, and false for as long as a submission is in progress.
     */
    internal val consentCondition = Condition(arrayOf("is-consent")) { !isSubmitting }

    // The submit buttons re-evaluate their enabled state whenever the submission state changes.
    var isSubmitting = false
        set(value) {
            // The value is stored before the button re-evaluates, so the button's condition sees
            // the new state; reading form here builds it if it is not built yet.
            field = value
            if (isModal) {
                form.getFieldByTag("dual-button-field")?.evaluateEnabled()
            } else {
                form.getFieldByTag("submit-button")?.evaluateEnabled()
            }
        }

    fun onSubmit() {
        // Proceeds only if no submission is running and validation returns no errors.
        if (!isSubmitting && form.validate().isEmpty()) {
            val zipCodeField = form.getFieldByTag("pro-zipcode") as? Field<*>
            if (zipCodeField?.value != null) {
                val slug = currentAccount?.slug
                if (slug != null) {
                    // Set before the coroutine starts, so a second tap finds isSubmitting true and
                    // does nothing.
                    isSubmitting = true
                    val values = form.allValues()
                    val zipCodeData = values["pro-zipcode"] as ZipCodeFieldData
                    val city = currentAccount?.location?.city ?: currentAccount?.location?.postalCode
                    val speciality = values["speciality-field"] as String
                    @Suppress("UNCHECKED_CAST")
                    val workplace = values["workplace"] as List<String>
                    // City and zip code come from the chosen field value, not from the account's
                    // stored location.
                    val payload = LocationPayload(zipCodeData.city, zipCodeData.zipcode, speciality, workplace)

                    viewModelScope.launch {
                        fr.syvator.app.ui.team.location.onSubmit(this@TeamSettingsLocationViewModel, slug, payload)
                    }
                }
            }
        }
    }

    /**
     * The team refresh runs only when a team id exists.
     */
    private fun refreshTeam() {
        if (teamId != null) {
            viewModelScope.launch {
                userRepository.refreshTeam(teamId)
            }
        }
    }

    private fun skipLocation() {
        val slug = currentAccount?.slug
        if (slug != null) {
            viewModelScope.launch {
                // The event is emitted only after refuseLocation returns, so collectors are told
                // once the refusal call has completed.
                accountRepository.refuseLocation(slug)
                eventFlow.emit(Unit)
            }
        }
    }

    override fun dispatch(event: LocationModalEvent) {
        when (event) {
            // Ignoring triggers the refusal call, and the event fires only if an account slug is
            // known.
            LocationModalEvent.IgnoreLocationModalEvent -> {
                skipLocation()
            }
            is LocationModalEvent.AddFullCityEvent -> {
                // The event is dropped unless both the zipcode group and the navigation field are
                // found.
                val group = form.getGroupByTag("zipcode-group")
                if (group != null) {
                    val field = form.getFieldByTag("nav-to-location-list")
                    if (field != null) {
                        // Destructuring takes the zip code first and then the city, following the
                        // component order of fullCity.
                        val (zipCode, city) = event.fullCity
                        // The chosen place joins the zipcode group as its "pro-zipcode" field.
                        form.formTransaction(init = PostalCodeSearchAction(city, zipCode, group, this, field))

                        // Runs after the search action, so "pro-zipcode" exists in the group when
                        // its value is set.
                        form.formTransaction {
                            form.setValues(
                                mapOf("pro-zipcode" to ZipCodeFieldData(city = city, zipcode = zipCode))
                            )
                        }
                        // Once a city is picked, the entry that opened the list is hidden for
                        // good.
                        field.visibleCondition = Condition.False
                    }
                }
            }
        }
    }

    /** Screen events: the zip code search to open, the end of the modal. */
    val eventChannel = MutableSharedFlow<LocationEvent>()

    /** The zip code entry opens the search for the team's cities. */
    fun onSearchButtonClicked() {
        // Without a team id the search has nothing to query, so the click does nothing.
        if (teamId == null) return
        viewModelScope.launch { fr.syvator.app.ui.team.location.onSearchButtonClicked(this@TeamSettingsLocationViewModel) }
    }

    /**
     * The modal's ignore button: ignoreLocationModal keeps the time in the
     * account's entry (keyed by the account slug, as the session reads it: the modal shows again a
     * week later), then the modal closes.
     */
    fun ignoreLocationModal() {
        // The call does nothing until an account has been received.
        val slug = currentAccount?.slug ?: return
        viewModelScope.launch { fr.syvator.app.ui.team.location.ignoreLocationModal(this@TeamSettingsLocationViewModel, slug) }
    }

    /** The location form, built on first use by app.ui.nav.LazyValueProvider kind 0. */
    internal val form: Form by lazy { LazyValueProvider(0, this@TeamSettingsLocationViewModel)() as Form }

    /**
     * Two sibling coroutines run at the same time in viewModelScope; both use the form, so
     * whichever touches it first causes it to be built.
     */
    init {
        viewModelScope.launch {
            if (teamId != null) {
                launch {
                    // collectLatest cancels the handling of an earlier emission when a newer one
                    // arrives; null emissions are skipped.
                    userRepository.observeTeamState(teamId).collectLatest { user ->
                        if (user != null) {
                            val specialityGroup = form.getGroupByTag("speciality-label-group")
                            if (specialityGroup != null) {
                                // The specialty setup runs before the value is set in its own
                                // transaction, which lets the field value land on the prepared
                                // group.
                                form.formTransaction(init = SpecialtyFormSetup(specialityGroup, this@TeamSettingsLocationViewModel, user))
                                form.formTransaction {
                                    form.setValues(mapOf("speciality-field" to user.speciality))
                                }
                            }
                        }
                    }
                }
            } else {
                Timber.d("TeamSettingsLocationViewModel: team is null")
            }

            launch {
                // Each emission replaces currentAccount, including with null, which turns
                // visibleCondition back on.
                accountRepository.accountState.collectLatest { account ->
                    currentAccount = account

                    // Fill default form values from the account.
                    if (account != null) {
                        val types = account.location.type
                        val values = mutableMapOf<String, Any?>()
                        // A null type list or any size other than one or two sets no type value.
                        when (types?.size) {
                            1 -> {
                                // With one type, only "city" or "organization" is kept, under its
                                // own key; for example, ["city"] gives "city" = {"city"}.
                                val legalField = types!!.single()
                                if (legalField == "city" || legalField == "organization") {
                                    values[legalField] = setOf(types.single())
                                }
                            }

                            // With two types, both options are checked under "city-organization",
                            // whatever the two entries are.
                            2 -> values["city-organization"] = setOf("city", "organization")
                        }
                        values["speciality-field"] = account.speciality
                        // The consent field shows the account's refusal flag.
                        values["is-consent"] = account.location.hasRefused
                        form.setValues(values)
                    }

                    // A local copy of currentAccount allows the smart cast; the postal code setup
                    // runs again for every non-null account.
                    val loadedAccount = currentAccount
                    if (loadedAccount != null) {
                        val zipCodeGroup = form.getGroupByTag("zipcode-group")
                        if (zipCodeGroup != null) {
                            val field = form.getFieldByTag("nav-to-location-list")
                            if (field != null) {
                                form.formTransaction(init = PostalCodeFormSetup(zipCodeGroup, loadedAccount, field, this@TeamSettingsLocationViewModel))
                            }
                        }
                    }
                }
            }
        }
    }
}
