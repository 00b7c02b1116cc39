/*
 * Keeps the login session of the current account and its teams. syncAuth clears every team cache,
 * store, socket and locked session, then asks the balancer for the current account. It then
 * rebuilds the teams one at a time through team and onTeamLoggedIn, which store each team's API
 * registry and session and start a new socket manager for it. shouldRequirePinCode decides on
 * locking from the stored security secret, the background instant and activeSessionCount, and a
 * successful verifyPinCode makes syncAuth run again. The in-flight maps teamAuthInFlight and
 * teamRefreshInFlight stop refreshTeamAuth and logoutFromAccount from running twice at once for
 * the same slug.
 */
package app.repository

import android.content.Context
import app.api.AuthApi
import app.chat.AttachmentMessageJob
import app.core.AppUiState
import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import app.datasource2.SessionRepository as ExternalSsoDataSource
import app.datasource2.SessionCache
import app.datasource2.SessionStateHolder
import app.datasource2.TeamRegistry
import app.datasource2.TeamSessionStore
import app.di.RetrofitProvider
import app.di.WebSocketManagerFactory
import app.form.pager.SharedFlags
import app.navigation2.UiEvent
import app.navigation2.Router
import app.networking.ServiceRegistry
import app.networking.TeamWebSocketManager
import results.Outcome
import app.storage.AppEvent
import app.storage.ChatInputSaver
import app.storage.DataStoreHelper
import app.storage.FileCacheManager
import app.storage.PdlbEventBus
import app.store.Store
import fr.syvator.app.domain.entities.Config
import app.thread.JobManager2
import com.google.firebase.messaging.FirebaseMessaging
import fr.syvator.app.crypto.SecretStore
import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.db.AppDatabase
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.Announcement
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import fr.syvator.app.domain.entities.PinCodeRequest
import fr.syvator.app.domain.entities.Team
import fr.syvator.app.domain.entities.TeamAuthResponse
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Every member of teamSessionDataSourceSet is treated alike: syncAuth clears each one,
 * logoutFromAccount evicts each team from each one, and onTeamLoggedIn gives each one the team's
 * new session.
 */
class SessionRepository(
    context: Context,
    internal val appScope: CoroutineScope,
    private val appUiState: AppUiState,
    private val chatInputSaver: ChatInputSaver,
    private val database: AppDatabase,
    private val dataStoreHelper: DataStoreHelper,
    private val fileManager: FileCacheManager,
    val balancerRepository: BalancerRepository,
    private val eventBus: PdlbEventBus,
    private val router: Router,
    private val securitySecretProvider: SecretStore,
    private val teamApiFactory: RetrofitProvider,
    private val webSocketManagerFactory: WebSocketManagerFactory,
    private val teamApiStore: Store<String, ServiceRegistry>,
    internal val accountDataSource: AccountStateHolder,
    private val announcementStore: Store<String, Announcement>,
    private val teamSessionDataSourceSet: Set<@JvmSuppressWildcards SessionCache>,
    private val certificationDataSource: DataStoreSessionCache,
    private val externalSsoDatasource: ExternalSsoDataSource,
    private val lockedSessionDataSource: SessionStateHolder,
    internal val sessionDataSource: TeamSessionStore,
    private val teamDataSource: TeamRegistry,
    private val pendingChatMessageStore: Store<String, AttachmentMessageJob>,
    private val jobManager: JobManager2
) : BaseRepository(0) {

    /**
     * syncAuth reads this slug once and passes it to balancerRepository.authSync. At the end of
     * each pass, whether it succeeded or failed, it sets the slug back to null.
     */
    var pendingSlug: String? = null

    /** The external auth token that the next syncAuth sends: [pendingSlug], as the deep links set it. */
    var externalAuthToken: String?
        get() = pendingSlug
        set(value) {
            // Writes go straight through to pendingSlug, so both names always read the same value.
            pendingSlug = value
        }

    /** The socket state of every team. */
    val teamWebSocketStates get() = sessionDataSource.teamWebSocketStates

    /** The team's session config, as it changes. */
    fun observeTeamSession(teamSlug: String) = sessionDataSource.getConfigFlow(teamSlug).asStateFlow()

    /** Every team's config, by team slug (observe(team) follows one). */
    val configStore: Store<String, Config> get() = sessionDataSource.configs
    /**
     * Both names return the same flow as observeTeamSession.
     */
    fun observeConfig(teamSlug: String) = observeTeamSession(teamSlug)
    fun configFlow(teamSlug: String) = observeTeamSession(teamSlug)

    /** The current user's slug in the team; null before the team's session. */
    fun getCurrentUserSlug(teamSlug: String): String? = sessionDataSource.getUserSlug(teamSlug)
    val createdAt: Instant = Instant.now()
    /**
     * Keyed by invitation code. setForwardAuthToken replaces any token already stored for the same
     * code.
     */
    val forwardAuthTokens = mutableMapOf<String, String>()
    /**
     * Maps a team slug to its socket manager. replaceTeamSession, logoutFromAccount and syncAuth
     * each cancel the reconnect and disconnect a manager before it leaves this map.
     */
    val teamSessions = ConcurrentHashMap<String, TeamWebSocketManager>()

    init {
        // A store is created here but not retained.
        Store<String, Any>()
    }

    /**
     * Keyed by team slug. refreshTeamAuth sets the flag to true while it runs team(), and a true
     * flag makes later calls return at once. syncAuth clears the whole map when it starts.
     */
    val teamAuthInFlight = ConcurrentHashMap<String, Boolean>()
    /**
     * Keyed by account slug, not team slug. logoutFromAccount holds the flag at true for the whole
     * logout, so a second logout of the same account returns without doing anything.
     */
    val teamRefreshInFlight = ConcurrentHashMap<String, Boolean>()
    /**
     * Holds the socket URL from the last successful sync. A failed sync leaves it as it was.
     */
    val wsUrlState = MutableStateFlow<String?>(null)
    /**
     * Only read here, by shouldRequirePinCode, where a count of 0 or 1 counts as a cold start.
     */
    val activeSessionCount = AtomicInteger(0)

    /** For the lock's message (the inactive time's label, [AccountStateHolder.inactiveTimeUiMessage]). */
    private val appContext: Context = context

    /**
     * By default this checks the last account in the current secret, so a null lastAccount or a
     * missing entry gives false. It also gives false when the inactive time is Never.
     */
    fun shouldRequirePinCode(
        secret: SecuritySecret = securitySecretProvider.flow.value,
        accountSlug: String? = secret.lastAccount
    ): Boolean {
        if (accountSlug != null) {
            val account = secret.entries[accountSlug]
            if (account != null) {
                val pinCode = account.pinCode
                // An all-zero pin code counts as no pin code.
                if (!pinCode.isNullOrBlank() && pinCode != "0".repeat(pinCode.length)) {
                    val inactivity = PinCodeInactiveTime.fromInt(account.inactiveLockTime)
                    if (inactivity != PinCodeInactiveTime.Never) {
                        val timeoutSeconds = inactivity.timeInSec
                        val sessionCount = activeSessionCount.get()
                        val last = secret.backgroundInstant
                        // Examples with a timeout of 300 s: one session and no background instant
                        // locks. A background instant 400 s ago locks and sets the message. A
                        // background instant 200 s ago does not lock. Two sessions and no
                        // background instant do not lock.
                        val shouldLock = (sessionCount <= 1 && last == null) ||
                            (last != null && Duration.between(last, Instant.now()).seconds >= timeoutSeconds)
                        if (shouldLock) {
                            // Locked after a time in the background: its message is the inactive time's label.
                            if (last != null) accountDataSource.inactiveTimeUiMessage.value = appContext.getString(inactivity.getLabel())
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * All per-team state is torn down before the balancer is asked. A failed sync therefore leaves
     * the app with no teams, sockets or cached stores. ClearApp is sent before the network call.
     */
    suspend fun syncAuth(): Outcome<AuthSyncResponse> {
        teamAuthInFlight.clear()
        val account = accountDataSource.currentAccount()
        // The jobs are cleared by a task handed to the manager's executor, so this line does not
        // wait for the clear to finish.
        jobManager.executor.execute { jobManager.jobs.clear() }
        pendingChatMessageStore.clearAll()
        teamApiStore.clearAll()
        for ((_, value) in teamSessions) {
            value.cancelReconnect()
            value.disconnect()
        }
        teamSessions.clear()
        for (value in teamSessionDataSourceSet) {
            value.clear()
        }
        lockedSessionDataSource.sessionState.update {
            emptyList<AuthSyncResponse.LockedSession>().toImmutableList()
        }
        announcementStore.clearAll()
        teamDataSource.teams.clearAll()
        appUiState.visibleState.value = true
        val resetEvent = AppEvent.ClearApp
        Timber.d("pdlb-event-bus.emit.event: $resetEvent")
        eventBus.send(resetEvent)
        val slug = pendingSlug
        // The request runs on the IO dispatcher. Because the slug was read into a local just
        // before, a change to pendingSlug during the call does not change this request.
        val syncResponse = withContext(Dispatchers.IO) { balancerRepository.authSync(slug) }
        when (syncResponse) {
            is Outcome.OutcomeSuccess -> {
                val response = syncResponse.data
                // The lock screen shows only when the balancer returns no active account but does
                // return locked sessions. In that case the pin check below is skipped.
                val showLockScreen = response.account == null && response.lockedSessions.isNotEmpty()
                sessionDataSource.mutableLockScreenVisible.update { showLockScreen }
                if (!showLockScreen) {
                    // candidate is the synced account's slug only when shouldRequirePinCode says
                    // that account must lock, and null otherwise.
                    val candidate = response.account?.slug?.takeIf { shouldRequirePinCode(accountSlug = it) }
                    if (candidate != null && verifyPinCode(candidate, null) is Outcome.OutcomeSuccess) {
                        // The sync is re-run after a successful lock request, so the recursive call's
                        // result is returned and the rest of this pass is skipped. pendingSlug is
                        // still set here, so the inner call syncs the same slug and clears it.
                        return syncAuth()
                    }
                    // This line runs when no lock was needed or when the lock request failed.
                    // Clearing backgroundInstant means the next check does not count the earlier
                    // time in the background.
                    securitySecretProvider.update { it.copy(backgroundInstant = null) }
                }
                // The stored account is dropped when the sync returns no account or one with a
                // different slug. It is set again further down if an account came back.
                if (response.account == null || account?.slug != response.account?.slug) {
                    accountDataSource.accountState.value = null
                }
                val certifications = response.certifications.teams
                if (certifications != null) {
                    for (certification in certifications) {
                        certificationDataSource.certifications.put(certification.team, certification)
                    }
                }
                // Teams are authenticated one after another. A team whose auth fails stays in
                // teamDataSource but gets no session or socket. Because team() stores the error,
                // refreshTeamAuth can retry that team later.
                val teams = response.account?.teams?.map { AccountTeamImpl(it, it.userSlug) } ?: emptyList()
                for (accountTeam in teams) {
                    teamDataSource.teams.put(accountTeam.slug, accountTeam)
                    val authTeamSign = team(accountTeam)
                    if (authTeamSign is Outcome.OutcomeSuccess) {
                        onTeamLoggedIn(accountTeam, authTeamSign.data)
                    }
                }
                val lockedSessions = response.lockedSessions
                lockedSessionDataSource.sessionState.update { lockedSessions.toImmutableList() }
                if (response.account == null) {
                    // Drafts are wiped only when the sync returns no account.
                    database.draftDao().clearAll()
                }
                val syncedAccount = response.account
                if (syncedAccount != null) {
                    accountDataSource.accountState.value = syncedAccount
                    chatInputSaver.load(syncedAccount.slug)
                    // first() takes the stored configuration once. A null entry means dynamic
                    // colors are off and no announcements are dismissed.
                    val entry = dataStoreHelper.accountConfiguration(syncedAccount.slug).first()
                    SharedFlags.useDynamicColors.value = entry?.useDynamicColors ?: false
                    if (response.announcements.isNotEmpty()) {
                        val dismissedAnnouncements = entry?.announcementsList ?: emptyList()
                        // Example: for announcements a, b and c with b dismissed, a and c are
                        // stored and one Announcement event is posted. If all of them are
                        // dismissed, nothing is stored or posted.
                        val newAnnouncements = response.announcements
                            .filter { !dismissedAnnouncements.contains(it.slug) }
                            .associateBy { it.slug }
                        if (newAnnouncements.isNotEmpty()) {
                            announcementStore.putAll(newAnnouncements)
                            router.postAction(UiEvent.Announcement)
                        }
                    }
                    if (!syncedAccount.location.hasRefused) {
                        val lastIgnore = entry?.locationModalLastIgnore?.let {
                            Instant.ofEpochSecond(it.seconds, it.nanos.toLong())
                        }
                        // Example: an ignore 8 days ago, or no ignore at all, allows the modal,
                        // while an ignore 3 days ago does not. The modal also needs canShowModal
                        // and at least one team, and it carries the first team's slug.
                        val sevenDaysAgo = Instant.now().minus(7L, ChronoUnit.DAYS)
                        val showLocationModal = syncedAccount.location.canShowModal &&
                            (lastIgnore == null || lastIgnore.isBefore(sevenDaysAgo))
                        val firstTeamSlug = syncedAccount.teams?.firstOrNull()?.slug
                        if (showLocationModal && firstTeamSlug != null) {
                            router.postAction(UiEvent.Location(firstTeamSlug))
                        }
                    }
                    // This account becomes lastAccount and its entry takes the pin code from the
                    // server. Other entries, and the entry's other fields, are kept.
                    securitySecretProvider.update { secret ->
                        val entry = secret.entries[syncedAccount.slug] ?: SecuritySecret.SecuritySecretEntry()
                        secret.copy(
                            lastAccount = syncedAccount.slug,
                            entries = secret.entries + (syncedAccount.slug to entry.copy(pinCode = syncedAccount.pinCode)),
                        )
                    }
                }
                // Drop cached files of accounts other than the synced one.
                val activeAccountSlugs = response.account?.slug?.let { listOf(it) } ?: emptyList()
                // Locking fileManager makes the index load, the deletions and the save one step
                // for any other block that locks the same object.
                synchronized(fileManager) {
                    fileManager.loadIndex()
                    // Example: with cached files for accounts A and B and A synced, B's files are
                    // deleted. With no account, files of every account are deleted. Files without
                    // an account slug are always kept.
                    val staleAccountSlugs = fileManager.cacheFiles
                        .mapNotNull { it.accountSlug }
                        .toSet()
                        .filter { !activeAccountSlugs.contains(it) }
                    for (accountSlug in staleAccountSlugs) {
                        fileManager.deleteAccountFiles(accountSlug)
                    }
                    fileManager.saveIndex()
                }
                val providers = response.ssoProviders.toImmutableList()
                externalSsoDatasource.sessionView.update { providers }
                wsUrlState.value = response.wsUrl
                // The comparison uses equals, so AccountChanged is also sent when the account
                // changes from null or to null.
                if (account != response.account) {
                    eventBus.send(AppEvent.AccountChanged)
                }
                if (response.account != null) {
                    Timber.i("Account is not null, uploading token")
                    uploadToken()
                }
            }
            is Outcome.OutcomeError -> Timber.e(syncResponse.toString())
        }
        // This line is also reached after an error, so the next syncAuth sends a null slug unless
        // a deep link sets it again.
        pendingSlug = null
        return syncResponse
    }

    /**
     * Builds an AuthApi for the team's own base URL, using a builder derived from the factory's
     * JSON instance with the field type and statement type adapters added. It then runs autoLogin.
     * The outcome, success or error, is stored in teamAuthStates, which refreshTeamAuth reads.
     */
    suspend fun team(team: Team): Outcome<TeamAuthResponse> {
        val apiHttpUrl = team.apiHttpUrl
        val moshi = teamApiFactory.builder.build()
        val builder = moshi.newBuilder()
        builder.add(FieldType.Adapter)
        builder.add(StatementType::class.java, StatementTypeAdapter(moshi))
        val api = teamApiFactory.createRetrofit(apiHttpUrl, builder).create(AuthApi::class.java)
        val result = safeApiCall { autoLogin(api) }
        sessionDataSource.teamAuthStates.put(team.slug, result)
        return result
    }

    fun getVersionedPrescriptionDocumentsFlow(teamSlug: String) =
        sessionDataSource.teamAuthStateFlow(teamSlug)

    /**
     * The old manager is removed and disconnected before the new one is stored, so the map never
     * holds two managers for one team. The new manager gets a new client from the factory and
     * shares the factory's data sources.
     */
    fun replaceTeamSession(compositeTeam: Team) {
        val existing = teamSessions.remove(compositeTeam.slug)
        if (existing != null) {
            existing.cancelReconnect()
            existing.disconnect()
        }
        val teamSlug2 = compositeTeam.slug
        val factory = webSocketManagerFactory
        teamSessions[teamSlug2] = TeamWebSocketManager(
            factory.appScope,
            factory.accountDataSource,
            compositeTeam,
            factory.clientFactory.createClient(null),
            factory.eventBus,
            factory.environmentProvider,
            factory.resourceHelper,
            factory.chanDataSource,
            factory.contactDataSource,
            factory.directoryDataSource,
            factory.exchangeDataSource,
            factory.messageDataSource,
            factory.notificationDataSource,
            factory.pelbeVanDataSource,
            factory.mineDexDataSource,
            factory.patientDatasource,
            factory.patientSurveyDataSource,
            factory.prescriptionsDataSource,
            factory.sharedFilesDataSource,
            factory.searchListInvalidationBus,
            factory.sessionDataSource,
            factory.trackDataSource,
            factory.unreadDataSource,
            factory.userDataSource,
            factory.userMedicalShareDataSource,
            factory.userStatusDataSource,
            factory.videoConferencingDataSource
        )
        // start is called on the instance just stored, found again by the team's slug.
        teamSessions[compositeTeam.slug]?.start()
    }

    /**
     * Sends a lock request for the account with the given pin code. syncAuth passes null and, on
     * success, runs the sync again.
     */
    suspend fun verifyPinCode(accountSlug: String, pinCode: String?) =
        balancerRepository.lockAccount(accountSlug, PinCodeRequest(pinCode))

    /**
     * Logs out at the balancer first. It then tears down each team of the current account in turn:
     * it sends the team's logout event, disconnects the socket, drops the API registry, evicts the
     * cached session data and removes the team entry. After that it clears the account, its stored
     * data, its locked session and lastAccount, and resets navigation.
     */
    suspend fun logoutFromAccount(pdlbAccountSlug: String, deleteCache: Boolean) {
        if (teamRefreshInFlight[pdlbAccountSlug] == true) {
            return
        }
        teamRefreshInFlight[pdlbAccountSlug] = true
        try {
            balancerRepository.logout(pdlbAccountSlug)
            val teams = accountDataSource.currentAccount()?.teams ?: emptyList()
            for (team in teams) {
                eventBus.send(AppEvent.TeamLogout(team.slug))
                val existing = teamSessions.remove(team.slug)
                if (existing != null) {
                    existing.cancelReconnect()
                    existing.disconnect()
                }
                teamApiStore.remove(team.slug)
                for (value in teamSessionDataSourceSet) {
                    value.evict(team.slug)
                }
                teamDataSource.teams.remove(team.slug)
            }
            externalSsoDatasource.reset()
            accountDataSource.accountState.value = null
            dataStoreHelper.removeAccount(pdlbAccountSlug, deleteCache)
            lockedSessionDataSource.sessionState.update { sessions ->
                sessions.filter { it.slug != pdlbAccountSlug }.toImmutableList()
            }
            securitySecretProvider.update { it.copy(lastAccount = null) }
            router.resetNavigation()
        } finally {
            // The flag is cleared even if a step throws. In that case the exception leaves the
            // method, and AccountChanged below is not sent.
            teamRefreshInFlight[pdlbAccountSlug] = false
        }
        eventBus.send(AppEvent.AccountChanged)
    }

    /**
     * Retries a team's auth only when no retry is running for it, the lock screen is hidden, its
     * last stored outcome is an error and the current account still lists the team. A team with no
     * stored outcome is skipped as well, because null is not an error.
     */
    suspend fun refreshTeamAuth(teamSlug: String) {
        if (teamAuthInFlight[teamSlug] == true) {
            return
        }
        if (sessionDataSource.lockScreenVisible.value) {
            return
        }
        if (sessionDataSource.teamAuthStates.get(teamSlug) !is Outcome.OutcomeError) {
            return
        }
        val teams = accountDataSource.currentAccount()?.teams ?: return
        val accountTeam = teams.firstOrNull { it.slug == teamSlug } ?: return
        teamAuthInFlight[teamSlug] = true
        try {
            val authTeamSign = team(accountTeam)
            if (authTeamSign is Outcome.OutcomeSuccess) {
                onTeamLoggedIn(accountTeam, authTeamSign.data)
            }
        } finally {
            teamAuthInFlight[teamSlug] = false
        }
    }

    /**
     * On success the new pin code is written both to the account state and to the account's secret
     * entry, which shouldRequirePinCode reads. On error nothing local changes and the error is
     * returned as it came.
     */
    suspend fun updatePinCode(pdlbAccountSlug: String, pinCode: String): Outcome<Unit> {
        val authSyncResponse = balancerRepository.updatePinCode(pdlbAccountSlug, PinCodeRequest(pinCode))
        if (authSyncResponse.dataOrNull != null) {
            accountDataSource.accountState.update { it?.copy(pinCode = pinCode) }
            securitySecretProvider.updateAccount({ it.copy(pinCode = pinCode) }, pdlbAccountSlug)
        }
        return authSyncResponse
    }

    /**
     * Unlocks the account at the balancer. On success backgroundInstant is cleared, so the
     * background-time rule in shouldRequirePinCode cannot lock again until a new background
     * instant is stored.
     */
    suspend fun requestPinCode(pdlbAccountSlug: String, pinCode: String): Outcome<Unit> {
        val response = balancerRepository.unlock(pdlbAccountSlug, PinCodeRequest(pinCode))
        if (response.dataOrNull != null) {
            securitySecretProvider.update { it.copy(backgroundInstant = null) }
        }
        return response
    }

    fun setForwardAuthToken(invitationCode: String, token: String) {
        Timber.d("setForwardAuthToken: $invitationCode")
        forwardAuthTokens[invitationCode] = token
    }

    /**
     * The upload of a fetched FCM [token] that support.DecoderLimits starts on the app scope: the token
     * sent to the balancer, as [uploadToken] sends it. [completion] is the coroutine a started job would
     * resume, null where launch runs it.
     */
    class UploadTokenJob(
        private val token: String,
        private val repository: SessionRepository,
        @Suppress("unused") private val completion: kotlin.coroutines.Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            repository.balancerRepository.uploadFcmToken(token)
        }
    }

    /**
     * Returns at once. The token is uploaded later on appScope, and only if the fetch succeeds,
     * since no failure listener is added.
     */
    fun uploadToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            appScope.launch {
                balancerRepository.uploadFcmToken(token)
            }
        }
    }

    /**
     * Stores the team's API registry with its encyclopedia token and hands the session to every
     * cache. Both are done before replaceTeamSession starts the team's new socket manager.
     */
    private fun onTeamLoggedIn(compositeTeam: Team, response: TeamAuthResponse) {
        val medicalEncyclopediaToken = response.session.config.medicalEncyclopediaToken
        teamApiStore.remove(compositeTeam.slug)
        teamApiStore.put(
            compositeTeam.slug,
            ServiceRegistry(teamApiFactory, compositeTeam.apiHttpUrl, medicalEncyclopediaToken)
        )
        val teamSlug = compositeTeam.slug
        val session = response.session
        for (value in teamSessionDataSourceSet) {
            value.putSession(teamSlug, session)
        }
        replaceTeamSession(compositeTeam)
    }
}
