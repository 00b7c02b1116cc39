/*
 * Decides which screen the app shows, based on session, certification, pin-code and onboarding
 * state. Every route change goes through navigateTo, which holds a lock and then runs
 * navigateInternal. navigateInternal redirects to the account home or a patient survey module when
 * a check fails, then publishes the route through RouteNavigator and opens any modals that apply.
 * navigateToDefault and navigateOnAuthSync choose a starting route when none was asked for.
 * replaceRoute holds a route in pendingRoute while the session is busy, and navigateToDefault
 * replays it once the session is idle.
 */
package app.navigation2

import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.navigation.ChatType
import app.core.AppUiState
import cordova.OnBoardingStepType
import app.core.PermissionChecker
import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import app.datasource2.SessionRepository
import app.datasource2.SessionStateHolder
import app.datasource2.TeamRegistry
import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import app.flow.DerivedStateFlow
import results.Outcome
import app.storage.AppEvent
import app.storage.AppModalManager
import app.storage.DataStoreHelper
import app.storage.PdlbEventBus
import app.storage.SharedPreferencesHelper
import app.account.team.ValueConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.Instant
import java.time.temporal.ChronoUnit

class RouterImpl (

    private val appScope: CoroutineScope,

    private val appUiState: AppUiState,
    private val appModalManager: AppModalManager,
    private val onBoardingState: PermissionChecker,

    internal val dataStoreHelper: DataStoreHelper,
    private val eventBus: PdlbEventBus,
    private val sharedPreferencesHelper: SharedPreferencesHelper,

    private val accountDataSource: AccountStateHolder,
    private val certificationDataSource: DataStoreSessionCache,
    private val externalSsoDatasource: SessionRepository,
    private val lockedSessionDataSource: SessionStateHolder,
    private val sessionDataSource: TeamSessionStore,
    private val teamDataSource: TeamRegistry,
    private val userDataSource: UserStore

) : Router {

    /**
     * Emissions go to current collectors only; with no replay or buffer, a tab request made while
     * nobody collects is dropped.
     */
    private val userActivityFlow = MutableSharedFlow<Destination2>()
    private val userActivityEvents = userActivityFlow

    /**
     * Holds the current route; routerState and navigationState are both read from it.
     */
    private val stateHolder = RouteNavigator()
    override val routerState: Flow<Destination> = stateHolder.routerFlow
    override val navigationState: DerivedStateFlow<Destination> = stateHolder.navigationState

    /**
     * Clears any open modal first, so the default route starts without one left over.
     */
    override fun resetNavigation() {
        appModalManager.clearModal()
        navigateToDefault(null)
    }

    override fun handleAction(modal: UiEvent) {
        appModalManager.open(modal)
    }

    override fun postAction(action: UiEvent) {
        appModalManager.open(action)
    }

    /**
     * Pairs the route with the current time in milliseconds before storing it in the navigator
     * state.
     */
    fun setCurrentRoute(route: Destination) {
        Timber.i("setCurrentRoute: $route")

        stateHolder.routeNavState.update { RouteNav(System.currentTimeMillis(), route) }
    }

    override fun replaceRoute(route: Destination) {
        // Postpone navigation while the session is loading.
        if (sessionDataSource.busy.value) {
            // Only the latest postponed route is kept; a second call while busy overwrites the
            // first.
            pendingRoute = route
        } else {
            navigateTo(route)
        }
    }

    override fun navigateToPath(teamSlug: String) {
        // Tries the last conversation saved for the team first, and only falls back to the team's
        // secretary chat when that fails.
        if (!canNavigate(teamSlug)) openUrl(teamSlug)
    }

    override val events: MutableSharedFlow<Destination2>
        get() = userActivityEvents

    override fun showTab(userActivity: Destination2) {
        // emit suspends, so it runs in the app scope and callers need not be coroutines.
        appScope.launch {
            userActivityFlow.emit(userActivity)
        }
    }

    override fun currentDestination(): Destination = navigationState.value

    /**
     * Holds the SSO data and error of the most recent AuthSync route, exposed through
     * pendingAuthSync.
     */
    private val mutableState = MutableStateFlow(AuthSyncParams(null, null))

    override fun pendingAuthSync(): MutableStateFlow<AuthSyncParams> = mutableState

    private val lock = Any()

    override fun navigateTo(route: Destination) {
        // Serialises route changes from concurrent callers, and closes any dialog before the new
        // route is resolved.
        synchronized(lock) {
            appUiState.dialogState.update { null }
            navigateInternal(route = route, recursionDepth = 0, redirectCondition = null)
        }
    }

    private var pendingRoute: Destination? = null

    init {
        // Go back to auth sync whenever the event bus requests it
        appScope.launch {
            launch {
                // Routes every AuthSync event from the bus through navigateTo, so it gets the same
                // locking and dialog reset as a direct call.
                eventBus.eventState.collect { event ->
                    if (event == AppEvent.AuthSync) {
                        navigateTo(Destination.AuthSync())
                    }
                }
            }
        }
    }

    /**
     * Routing mechanism
     *
     * Runs the redirect checks for a route before making it the current one. A redirect calls this function again
     * with the next recursion depth and a redirectCondition ("sessionError", "certification" or "patientSurvey")
     * that skips the check which caused it.
     */

    private fun navigateInternal(
        route: Destination,
        recursionDepth: Int,
        redirectCondition: String?
    ) {
        // Max recursion depth to prevent unexpected issues
        if (recursionDepth >= 5) {
            // Returns null for routes not tied to a team; it is only logged here.
            val teamSlug = route.getId()
            Timber.d(
                """
                        Max recursion depth reached, navigation aborted for route: $route
                        Debug data:
                            - teamSlug: $teamSlug
                            - redirectCondition: $redirectCondition
                        """.trimIndent()
            )
            // Restart from auth sync with a fresh recursion depth
            navigateInternal(
                Destination.AuthSync(error = "Redirect loop detected"),
                0,
                "loop"
            )
            return
        }

        if (route is Destination.AuthSync) {
            // The auth sync parameters are updated even while loading, but the route is only
            // published when the session is idle. That call also marks the session as loading, so
            // a second AuthSync during loading changes nothing on screen.
            if (route.clearModalManager) {
                appModalManager.clearModal()
            }

            mutableState.update {
                AuthSyncParams(
                    ssoAuth = route.ssoAuth,
                    error = route.error
                )
            }

            if (!sessionDataSource.busy.value)  {
                sessionDataSource.updateIsLoading(true)
                setCurrentRoute(route)
            }
            return
        }

        // A null slug skips the session, certification and survey checks below.
        val teamSlug = route.getId()

        // Pass the team slug to the modal manager
        appModalManager.certificationId = teamSlug

        val user = accountDataSource.currentAccount()

        // Absolutely must be authenticated (unless on the auth sync, join or unlock routes)
        if (route !is Destination.AuthSync && route !is Destination.JoinTeam && route !is Destination.UnlockSession) {
            // Without an account the call returns silently, so no route is set. JoinTeam and
            // UnlockSession are let through because they are reached before login.
            if (user == null) return
        }

        // (1) SESSION CHECK
        if ( redirectCondition !="sessionError" && teamSlug != null && route !is Destination.AccountHome) {
            // AccountHome is excluded from this check and the next one, so the redirect target
            // cannot trigger them again. Example: a Chat route for team "a" whose session failed
            // becomes AccountHome("a") at depth 1.
            val team = sessionDataSource.teamAuthStates[teamSlug]

            if (team is Outcome.OutcomeError) {
                navigateInternal(
                    route = Destination.AccountHome(teamSlug),
                    recursionDepth + 1,
                    "sessionError"
                )
                return
            }
        }

        // (2) TEAM CERTIFICATES CHECK
        if (redirectCondition != "certification" && teamSlug != null && route !is Destination.AccountHome) {
            val certification = certificationDataSource.certifications[teamSlug]

            // isRequired decides, for the cached certification of this team, whether the team must
            // be left for its account home.
            if (certification != null && certification.isRequired(teamSlug)) {
                navigateInternal(
                    route = Destination.AccountHome(teamSlug),
                    recursionDepth + 1,
                    "certification"
                )
                return
            }
        }

        // (3) PIN CODE CHECK
        val mandatorySlug = user?.slug
        // The single-pass loop lets break skip the forgot-pin check once the mandatory pin modal
        // has been opened. Neither modal stops the navigation.
        do {
            if (ValueConverter.toBoolean(user?.autolockTimeout)) {
                val pinCode = user?.pinCode
                // A blank pin code, or one made only of zeros, counts as no pin when auto-lock is
                // on.
                if (pinCode.isNullOrBlank() || pinCode == "0".repeat(pinCode.length)) {
                    handleAction(UiEvent.PinCodeMandatory)
                    break
                }
            }

            val forgotPinCodeState = dataStoreHelper.accountConfigState.value
                .entriesMap[mandatorySlug]
                ?.forgotPinCode

            if (forgotPinCodeState == true) {
                handleAction(UiEvent.ForgotPinCode)
            }
        } while (false)

        // PATIENT SURVEY MODULE
        if (route is Destination.SuiviPatient && route.type == null) {
            val slug = route.getId()
            val surveys = slug?.let { sessionDataSource.getConfig(it) }?.patientSurveyModules ?: emptyList()
            // "partner-urgence-med" is preferred whenever the team has it; otherwise the first
            // configured module is used, and null when there are none.
            val module = when {
                surveys.contains("partner-urgence-med") -> "partner-urgence-med"
                        else -> surveys.firstOrNull()
                    }
            // The redirected route carries a module type, so this block is skipped on the next
            // pass. The "patientSurvey" condition also stops a second redirect.
            if (redirectCondition != "patientSurvey" && module != null) {
                navigateInternal(
                    route = Destination.SuiviPatient(route.team, module),
                    recursionDepth + 1,
                    "patientSurvey"
                )
                return
            }
        }

        // --- FINAL ROUTE ---
        setCurrentRoute(route)

        // --- CERTIFICATION HANDLING ---

        route.getId()?.let { s ->
            val auth = accountDataSource.currentAccount()
            // Teams whose session failed are left out; the certification modal is not shown for
            // them.
            val failedSessions = sessionDataSource.teamAuthStates.readAll().filterValues { it is Outcome.OutcomeError }
            val required = auth != null && run {
                val entry = certificationDataSource.certifications[s]
                // The entry must belong to this exact team. A team the account lists as non-public
                // never gets the modal, but a team missing from the account's list can.
                if (entry == null || entry.team != s || failedSessions.containsKey(s)) return@run false
                val teams = auth.teams ?: return@run false
                val team = teams.firstOrNull { t -> t.slug == s }
                if (team != null && !team.public) return@run false
                val ignoreTimestamp = certificationDataSource.dataStoreHelper.accountConfigState.value
                    .entriesMap[auth.slug]?.teamCertificationIgnoreTimestampMap?.get(s)
                // The modal was dismissed today
                val ignoredToday = ignoreTimestamp != null &&
                        Instant.ofEpochSecond(ignoreTimestamp.seconds, ignoreTimestamp.nanos.toLong())
                            .truncatedTo(ChronoUnit.DAYS) == Instant.now().truncatedTo(ChronoUnit.DAYS)
                // Mandatory documents show the modal even after a dismissal today. Otherwise it
                // shows unless dismissed today or turned off, and a missing isModalDisplayed flag
                // counts as on.
                entry.statusEnum == Certification.Status.UNCERTIFIED &&
                        (entry.isDocumentsMandatory || (!ignoredToday && (entry.isModalDisplayed ?: true)))
            }

            if (required) {
                handleAction(UiEvent.Certification(s))
            }
        }

        // --- APP MODALS HANDLING ---

        val teamSlug5 = route.getId()

        // ONBOARDING CHECK
        val state = onBoardingState
        val checkOnBoarding =
            (if (state.isPending() || state.isForced()) true
            else (!state.steps.isDone(OnBoardingStepType.WELCOME) || state.isReplayRequested()))

        if (checkOnBoarding) {
            handleAction(UiEvent.OnBoarding)
        }

        // LAST CONVERSATION PERSISTENCE
        // Save last conversation

        if (route is Destination.Chat) {
            val user = accountDataSource.currentSlug()
            if (user != null) {
                val lastConversation = AccountConfigurationEntry.Conversation.newBuilder()
                    .setSlug(route.chatSlug)
                    .setType(route.type.name)
                    .build()
                // Runs in the app scope so the current navigation does not wait for the
                // conversation to be stored.
                appScope.launch { SafeNavigateCoroutine(this@RouterImpl, user, route, lastConversation)() }
            }
        }

        // SAVE LAST VISITED TEAM SLUG

        route.getId()?.let { s -> savedInLocalUserPreferences(s) }
    }


    private fun savedInLocalUserPreferences(teamSlug: String) {
        // The in-memory value is read by navigateToDefault right away, while apply() writes
        // "last_team" to disk in the background.
        sharedPreferencesHelper.lastTeam.value = teamSlug
        sharedPreferencesHelper.sharedPrefs.edit().putString("last_team", teamSlug).apply()
    }

    /**
     * Opens the chat with the first active secretary of the given team, if there is one.
     *
     * @param teamSlug The slug of the team.
     */
    override fun openUrl(teamSlug: String) {
        // Looks through the stored users whose key belongs to the team and takes the first one
        // that is active and a secretary. If none matches, nothing happens.
        val slug: String? = userDataSource.userStore.readAll()
            .filterKeys { it.team == teamSlug }
            .values
            .firstOrNull { it.status == AccountTeamStatus.ACTIVE && ValueConverter.toBoolean(it.isSecretary) }?.slug
        if (slug != null) {
            Destination.Chat(teamSlug, ChatType.USER, slug, null).let { navigateTo(it) }
        }
    }

    // Navigate to last visited conversation
    override fun canNavigate(teamSlug: String?): Boolean {
        // Returns true only after it has navigated. It returns false, without navigating, when the
        // slug is null, there is no current account, no conversation is saved for the team, or the
        // saved type is not a known ChatType.
        teamSlug ?: return false
        val lastConversationEntry =
            accountDataSource.currentSlug()?.let { dataStoreHelper.accountConfigState.value.entriesMap[it]?.lastConversationMap }
                ?: return false
        val entry = lastConversationEntry[teamSlug]
        return if (entry != null) {
            val type = try {
                ChatType.valueOf(entry.type)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Unknown ChatType value")
                return false
            }
            navigateTo(Destination.Chat(teamSlug, type, entry.slug, null))
            true
        } else {
            false
        }
    }

    /**
     * Opens the register modal when the external SSO returned data, then falls back to the default route.
     */
    override suspend fun navigateOnAuthSync(
        externalAuth: AuthSyncResponse.ExternalAuth?,
    ) {
        // The warning does not stop the flow; the teams are still fetched and a route chosen.
        if (sessionDataSource.busy.value) { Timber.w("Start called but auth sync is loading") }
        val teams = externalSsoDataSourceFetchTeam()

        // A blank team string means the SSO returned no team. A pending double-auth code view then
        // leads to JoinTeam; otherwise the default route is used.
        if (teams.isBlank()) {
            // CASE: DOUBLE AUTH
            if (externalSsoDatasource.codeView.value?.doubleAuth != null) {
                navigateTo(Destination.JoinTeam(externalAuth = externalAuth))
                return
            } else {
                navigateToDefault(externalAuth)
                return
            }
        }

            // A blank code is passed as null to the register modal.
            val phone = externalSsoDatasource.fetchCode().takeIf { it.isNotBlank() }

            appModalManager.open(UiEvent.Register(teams, code = phone))

           navigateToDefault(externalAuth)
    }

    private suspend fun externalSsoDataSourceFetchTeam(): String = externalSsoDatasource.fetchTeam()

    fun navigateToDefault(externalAuth: AuthSyncResponse.ExternalAuth?) {
        // (1) LOCKED SESSIONS
        val lockedSessions = lockedSessionDataSource.lockedSessions.value
        // Locked sessions come first, so the first locked one is shown before any other default
        // route.
        if (lockedSessions.isNotEmpty()) {
            navigateTo(Destination.UnlockSession(lockedSessions.first()))
            return
        }

        // Replay a route postponed while the session was loading
        if (!sessionDataSource.busy.value) {
            val local = pendingRoute
            if (local != null) {
                pendingRoute = null
                navigateTo(local)
                return
            }
        }

        val teams = teamDataSource.teamSlugs()
        val slug: String = when {
            // (2) JOIN
            teams.isEmpty() && accountDataSource.currentAccount() == null -> {
                navigateTo(Destination.JoinTeam(externalAuth = externalAuth))
                return
            }
            // (3) ACCOUNT HOME
            teams.isEmpty() && accountDataSource.currentSlug() != null -> {
                navigateTo(Destination.AccountHome(null))
                return
            }
            // (4) LAST VISITED TEAM DISCOVERY
            else -> {
                // The saved last team is used only if it is still among the current teams;
                // otherwise the first team is used.
                sharedPreferencesHelper.lastTeam.value
                    ?.takeIf { it in teams }
                    ?: teams.firstOrNull()
                    ?: return navigateTo(Destination.JoinTeam(externalAuth = externalAuth))
            }
        }

        // After a team is chosen, its last conversation is preferred over its secretary chat.
        if (canNavigate(slug)) return

        // Open the team's default chat
        openUrl(slug)
    }
}
