package app.datasource2

import app.store.Store
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.TeamAuthResponse
import fr.syvator.app.domain.websocket.TeamWebSocketState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import results.Outcome

class TeamSessionStore(
    private val appScope: CoroutineScope,
    private val configStore: Store<String, Config>,
    private val sessionStateStore: Store<String, Outcome<TeamAuthResponse>>,
    private val teamWsStateStore: Store<String, TeamWebSocketState>,
    private val userSlugStore: Store<String, String>,
) : SessionCache {

    /**
     * Starts true until setOnline reports otherwise.
     */
    private val _online = MutableStateFlow(true)
    val online: StateFlow<Boolean> = _online.asStateFlow()

    /** Whether the lock screen shows: an auth sync gave no account but locked sessions. */
    val mutableLockScreenVisible = MutableStateFlow(false)
    val lockScreenVisible: StateFlow<Boolean> = mutableLockScreenVisible.asStateFlow()

    /** Each team's last authentication result, errors included. */
    val teamAuthStates: Store<String, Outcome<TeamAuthResponse>> get() = sessionStateStore

    fun teamAuthStateFlow(teamSlug: String): StateFlow<Outcome<TeamAuthResponse>?> = sessionStateStore.getStateFlow(teamSlug)

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    fun updateIsLoading(loading: Boolean) { _busy.value = loading }

    /**
     * All four per-team stores are cleared, including session and socket state, which putSession
     * does not fill.
     */
    override fun evict(teamSlug: String) {
        configStore.remove(teamSlug)
        sessionStateStore.remove(teamSlug)
        teamWsStateStore.remove(teamSlug)
        userSlugStore.remove(teamSlug)
    }

    /**
     * Only the config and the signed-in user's slug come from the session. Socket state arrives
     * through setTeamWsState.
     */
    override fun putSession(teamSlug: String, session: Session) {
        configStore.put(teamSlug, session.config)
        userSlugStore.put(teamSlug, session.my)
    }

    fun getConfig(teamSlug: String): Config? = configStore.get(teamSlug)

    /** Every team's config, by team slug. */
    val configs: Store<String, Config> get() = configStore

    override fun clear() {
        configStore.clearAll()
        sessionStateStore.clearAll()
        teamWsStateStore.clearAll()
        userSlugStore.clearAll()
    }

    /**
     * Returns the per-team state flow from the config store, so collectors follow later config
     * puts and removals.
     */
    fun getConfigFlow(teamSlug: String) = configStore.getOrCreateStateFlow(teamSlug)

    fun getUserSlug(teamSlug: String): String? = userSlugStore.get(teamSlug)

    /** The team's config as it changes; null before the team's session. */
    fun observeConfig(teamSlug: String): StateFlow<Config?> = getConfigFlow(teamSlug).asStateFlow()

    /** The same config, under the name the survey screens use. */
    fun observeSession(teamSlug: String): StateFlow<Config?> = observeConfig(teamSlug)

    fun getUserSlugFlow(teamSlug: String) = userSlugStore.getOrCreateStateFlow(teamSlug)

    fun setOnline(isOnline: Boolean) {
        // StateFlow drops equal values, so setting the same state twice does not notify collectors
        // again.
        _online.update { isOnline }
    }

    /** The socket state of every team, as it changes. */
    val teamWebSocketStates: Flow<List<TeamWebSocketState>> get() = teamWsStateStore.valuesListFlow

    /** Whether [teamSlug]'s realtime sync is loading (its web socket state's loading). */
    fun loading(teamSlug: String): Flow<Boolean> = teamWsStateStore.getOrCreateStateFlow(teamSlug).map { it?.loading == true }

    fun setTeamWsState(teamSlug: String, state: TeamWebSocketState) {
        teamWsStateStore.put(teamSlug, state)
    }

    /** [observeConfig] under the name ChatViewModel.loadObservations uses. */
    fun observe(teamSlug: String): StateFlow<Config?> = observeConfig(teamSlug)
}
