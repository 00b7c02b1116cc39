/*
 * Builds one immutable screen state for a single MineDex patient and turns user actions into
 * repository calls and one-shot navigation events. The block given to collectStateOnce uses the
 * Compose runtime to combine the session config, the patient record, the team users, the patient's
 * reports and the report authors into a MineDexUiState, recomputing only the parts whose keys
 * change. Actions arrive through dispatch, handleEvent and process. Process changes the private
 * counters and the selection set that the state block reads, which reruns the matching loads.
 * Archiving and doctor selection leave the screen through events on effects.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppUiState
import app.datasource2.MineDexConstantsRepository
import app.datasource2.PatientStoreKey
import app.flow.toLocalDateTime
import app.ui2.EventDispatcher
import extensions.asFloat
import extensions.orFalse
import utils.DateFormats
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexReport
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import fr.syvator.app.domain.entities.MineDexPatient
import kotlinx.coroutines.launch
import app.repository.module.MineDexRepository
import app.navigation2.Router
import app.minedex.ChartPoint
import app.minedex.MineDexPatientFragmentArgs
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import app.storage.AppResources
import results.Outcome
import app.conference.collectStateOnce

class MineDexPatientViewModel2 @Inject constructor(
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    private val mineDexConstantStore: MineDexConstantsRepository,
    private val mineDexRepository: MineDexRepository,
    private val resourceHelper: AppResources,
    sessionRepository: SessionRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository), EventDispatcher<Any> {

    /**
     * Navigation arguments restored from the saved state; the key built from them addresses the
     * patient in every repository call below.
     */
    private val args = MineDexPatientFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val patientStoreKey = PatientStoreKey(
        team = args.team,
        chanSlug = args.chanSlug,
        id = args.patientSlug,
    )

    /**
     * Required by BaseChatViewModel; here no message is ever found and switching chats does
     * nothing.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {}


    /**
     * The values of these counters matter only as keys inside uiState: each Retry increment makes
     * a fresh patient observation, and each RetryPatientData increment restarts the report
     * listing.
     */
    private val pendingCount = mutableIntStateOf(0)
    private val retryCount = mutableIntStateOf(0)

    /**
     * Slugs of reports whose deletion is still running; their items are shown disabled and a
     * repeat delete for the same slug is ignored.
     */
    private val selectedSlugs = mutableStateOf(emptySet<String>())
    private val submitting = mutableStateOf(false)

    /**
     * These flows are created once with the view model; patientFlow is the one collected until the
     * first Retry.
     */
    private val sessionUser = sessionRepository.observeConfig(args.team)
    private val patientFlow = mineDexRepository.observePatientData(patientStoreKey, false)
    private val userFlow = userRepository.getTeamFlow(args.team)

    // Summary shown for a report whose entries give no readable value
    private val emptySummary = lazy { resourceHelper.getStringResource(R.string.minedex_report_no_value) }

    val uiState: StateFlow<MineDexUiState> = collectStateOnce {
        val sessionUserState = sessionUser.collectAsState()
        // While pendingCount is 0 the flow created at construction is reused; after a Retry the
        // key changes, so a new observePatientData flow replaces it. Starting from null lets
        // loading be read as "no emission yet".
        val patientState = remember(pendingCount.intValue) {
            if (pendingCount.intValue == 0) patientFlow
            else mineDexRepository.observePatientData(patientStoreKey, false)
        }.collectAsState(null)
        val userState = userFlow.collectAsState(null)

        val patient = remember(patientState.value) { patientState.value?.dataOrNull }
        // Editing is blocked only when both the patient's doctor list and the current user are
        // known and the user is absent from that list; if either is still null the user counts as
        // not missing.
        val isDoctorMissingOnThatPatient = remember(patient, userState.value) {
            val doctors = patient?.doctor
            val currentUser = userState.value
            if (doctors != null && currentUser != null) {
                !doctors.contains(currentUser)
            } else {
                false
            }
        }

        // Restarts whenever the patient's doctor list changes and keeps only the first aggregated
        // user; it stays null while there is no patient or no doctor list.
        val doctorState = produceState<IAggregatedLightUser?>(null, patient?.doctor) {
            val doctors = patient?.doctor ?: return@produceState
            userRepository
                .getAggregatedLightUsersFlow(args.team, doctors)
                .collect { users -> value = users.firstOrNull() }
        }

        val reportsState = remember { mutableStateOf<Outcome<List<MineDexReport>>?>(null) }
        val dateLimit = patient?.date
        // Waits for the patient's date, then passes it as dateLimit and copies every emitted
        // Outcome into reportsState; a RetryPatientData or a new patient date cancels and restarts
        // the collection.
        LaunchedEffect(retryCount.intValue, dateLimit) {
            if (dateLimit == null) return@LaunchedEffect
            mineDexRepository
                .listPatientReports(
                    team = patientStoreKey.team,
                    channelSlugs = listOf(patientStoreKey.channel),
                    patientSlug = patientStoreKey.patient,
                    dateLimit = dateLimit,
                )
                .collect { reportsState.value = it }
        }
        // Both a pending load and a failed Outcome give an empty list here, so the report items
        // and the charts are empty in both cases.
        val reports: List<MineDexReport> = reportsState.value?.dataOrNull ?: emptyList()

        val reportUsers = remember(reports) { reports.map { it.user } }
        // Resolves the authors of the loaded reports so items can show a label instead of a slug;
        // it starts from an empty list.
        val aggregatedUsersState = userRepository
            .getAggregatedLightUsersFlow(args.team, reportUsers)
            .collectAsState(persistentListOf())
        val aggregatedUsers = aggregatedUsersState.value

        // Builds each item's summary from the entries whose slug is a known constant. For "radio"
        // constants the stored value is replaced by the matching option's title, and an entry with
        // no matching option is dropped. For example, a radio entry with the value "hi", whose
        // option "hi" has the title "High", next to a plain entry of 38 gives "Mood: High, Temp:
        // 38". A summary that comes out blank falls back to the no-value text.
        val reportItems = remember(reports, aggregatedUsers, selectedSlugs.value) {
            reports.map { report ->
                val summary = report.entries
                    .mapNotNull { entry ->
                        mineDexConstantStore
                            .constantsBySlug[entry.slug]
                            ?.let { constant ->
                                when (constant.type) {
                                    "radio" -> constant
                                        .options
                                        ?.find { item -> item.slug == entry.value }
                                        ?.title

                                    else -> entry.value
                                }?.let { value ->
                                    constant.title to value.toString()
                                }
                            }
                    }
                    .joinToString(separator = ", ") { (headline, value) ->
                        "$headline: $value"
                    }
                    .ifBlank { emptySummary.value }

                // Falls back to "@" plus the user slug when no aggregated user has loaded for that
                // author.
                val userLabel = aggregatedUsersState.value
                    .find { user -> user.slug == report.user }
                    ?.label
                    ?: "@${report.user}"

                val humanDate = report.date
                    .toLocalDateTime()
                    .format(DateFormats.dateTimeFormatter)

                // Disabled exactly while a delete for this report's slug is in flight.
                MineDexUiState.MineDexReportItem(
                    data = report,
                    label = summary,
                    doctor = userLabel,
                    date = humanDate,
                    disabled = selectedSlugs.value.contains(report.slug),
                )
            }
                .toImmutableList()
        }

        // Keeps the patient's activated constants that exist in the constant store and have
        // followOnChart set; unknown slugs are dropped.
        val activatedConstants = remember(patient) {
            patient
                ?.activatedConstants
                ?.mapNotNull(mineDexConstantStore.constantsBySlug::get)
                ?.filter { it.followOnChart.orFalse() }
                ?: emptyList()
        }

        val chartData = remember(
            activatedConstants,
            reports,
        ) {
            // A constant gets no chart if its min, max, chartStep or either chart colour is
            // missing. The colours are read as the first three components of each array. The
            // landmark is the patient's threshold value for the same slug, or null when there is
            // none.
            activatedConstants
                .mapNotNull { item ->
                    MineDexUiState.ChartConfig(
                        label = item.title,
                        yMin = item.min ?: return@mapNotNull null,
                        yMax = item.max ?: return@mapNotNull null,
                        yStep = item.chartStep ?: return@mapNotNull null,
                        colorMin = (item.chartColors?.min ?: return@mapNotNull null).let { rgb ->
                            Color(rgb[0], rgb[1], rgb[2])
                        },
                        colorMax = (item.chartColors?.max ?: return@mapNotNull null).let { rgb ->
                            Color(rgb[0], rgb[1], rgb[2])
                        },
                        landmark = patient
                            ?.thresholds
                            ?.find { it.slug == item.slug }
                            ?.value
                            ?.toFloat(),
                    ).let { config ->
                        MineDexUiState.ChartData(
                            config,
                            reports
                                .sortedWith { a, b -> a.date.compareTo(b.date) }
                                .map { reportItem ->
                                    val date =
                                        LocalDateTime.ofInstant(reportItem.date, ZoneId.systemDefault())
                                    // Points follow the reports in ascending date order, one per
                                    // report even when the report has no entry for this constant;
                                    // such a point has a null value, so every chart shares the
                                    // same dates.
                                    val entry = reportItem.entries
                                        .find { it.slug == item.slug }
                                    ChartPoint(
                                        date = date,
                                        value = entry?.value?.asFloat(),
                                    )
                                }
                                .toImmutableList(),
                        )
                    }
                }
                .toImmutableList()
        }

        val doctor = doctorState.value

        // loading and error follow only the patient outcome, and loadingPatientData follows only
        // the report outcome. The protocol description is looked up by the patient's protocol in
        // the session config's mineDexProtocol map.
        MineDexUiState(
            patient = patient,
            doctor = doctor,
            protocolDescription = patient
                ?.protocol
                ?.let { protocol -> sessionUserState.value?.mineDexProtocol?.get(protocol) },
            patientData = reportItems,
            chartData = chartData,
            loading = patientState.value == null,
            error = patientState.value?.errorMessage,
            loadingPatientData = reportsState.value == null,
            canEditPatient = !isDoctorMissingOnThatPatient,
        )
    }

    /** The patient the screen shows, null until it has loaded. */
    val selectedPatient: Flow<MineDexPatient?> = uiState.map { it.patient }

    /**
     * A shared flow with no replay, so an event emitted while nothing collects it is dropped
     * rather than kept for a later collector.
     */
    private val mutableEffects = MutableSharedFlow<MineDexNavEvent>()
    val effects: SharedFlow<MineDexNavEvent> = mutableEffects

    private val mutableDialogState = MutableStateFlow<Any?>(null)
    val dialogState: StateFlow<Any?> = mutableDialogState


    /**
     * Every dispatched event goes through handleEvent to process.
     */
    override fun dispatch(action: Any) = handleEvent(action)
    fun handleEvent(action: Any) {
        // Any action that is not a MineDexAction fails here with a ClassCastException.
        process(action as MineDexAction)
    }

    fun process(action: MineDexAction) {
        when (action) {

            // Only the first archive request launches; the screen is popped only after
            // setPatientState has returned.
            MineDexAction.ArchivePatient -> {
                if (submitting.value) return
                submitting.value = true
                viewModelScope.launch {
                    mineDexRepository.setPatientState(
                        store = patientStoreKey,
                        archived = true,
                    )
                    mutableEffects.emit(MineDexNavEvent.PopBackStack)
                }
            }

            is MineDexAction.DeleteReport -> {
                // Adding the slug before launching disables the item at once and makes a second
                // tap a no-op; the slug is removed after deleteReport returns.
                if (selectedSlugs.value.contains(action.slug)) return
                selectedSlugs.value += action.slug
                viewModelScope.launch {
                    mineDexRepository.deleteReport(patientStoreKey, action.slug)
                    selectedSlugs.value -= action.slug
                }
            }

            // Re-observes the patient record; the reports are reloaded only if the patient's date
            // then changes, or on RetryPatientData.
            MineDexAction.Retry -> {
                pendingCount.intValue += 1
            }

            MineDexAction.RetryPatientData -> {
                retryCount.intValue += 1
            }

            is MineDexAction.SetDoctor -> {
                // The doctor change is not done here; the slug is only forwarded as a navigation
                // event for the collector of effects.
                viewModelScope.launch {
                    mutableEffects.emit(MineDexNavEvent.SetDoctor(action.slug))
                }
            }
        }
    }

}
