/*
 * Drives the account devices screen: it fetches the account's sessions, turns them into list rows
 * and revokes sessions on request. Screen events enter through dispatch, which toggles a row's
 * expansion, revokes one session, reloads, or revokes all but the current session. Three mutable
 * flows hold the shared state: the raw sessions, per-session row state keyed by apiKey, and the
 * loading and error flags. The init block combines them with the external SSO session view into
 * the exposed state, so an update to any of them rebuilds the rows. Nothing is listed or revocable
 * until load has fetched sessions.
 */
package accountdevice

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.AccountStateHolder
import app.datasource2.SessionRepository
import app.repository.BalancerRepository
import app.repository.RevokeSessionsContinuation
import app.repository.SessionDetailAction
import app.repository.runInDispatcher
import app.storage.AppResources
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import app.ui2.createSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SessionDetail
import fr.syvator.app.domain.entities.SessionFormatted
import fr.syvator.app.domain.entities.SessionFormatter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountDevicesViewModel(
    private val resourceHelper: AppResources,
    private val accountDataSource: AccountStateHolder,
    private val balancerRepository: BalancerRepository,
    externalSsoDatasource: SessionRepository
) : ViewModel(),
    StateMachine<DevicesAction> {

    override fun dispatch(event: DevicesAction) {
        when (event) {
            is DevicesAction.OnItemClicked -> sessionItemStates.update { states ->
                states[event.key]?.let {
                    // Flips expanded for a known key and keeps its button state; a key absent from
                    // the map leaves the map unchanged.
                    states + Pair(
                        event.key,
                        SessionItemState(!it.expanded, it.revokeButtonEnabled)
                    )
                } ?: states
            }

            is DevicesAction.OnRevokeClicked -> viewModelScope.launch {
                // Runs in viewModelScope, so the revoke is cancelled when the view model is
                // cleared.
                revokeSessions(listOf(event.key))
            }

            DevicesAction.Reload -> load()
            DevicesAction.RevokeAll -> revokeAll()
        }
    }

    private val sessions = MutableStateFlow<List<SessionDetail>>(emptyList())
    /**
     * Row state per session, keyed by apiKey; load resets it and the revoke path disables or
     * re-enables buttons in it.
     */
    private val sessionItemStates = MutableStateFlow<Map<String, SessionItemState>>(emptyMap())
    private val uiState = MutableStateFlow(DevicesState())

    val state: StateFlow<DevicesState>

    init {
        val items = combine(
            sessions,
            externalSsoDatasource.sessionView
        ) { s, sessionViewEntity ->
            // Current session first
            val formattedSessions = s.sortedByDescending { it.isCurrent }.map {
                SessionFormatter.get(
                    session = it,
                    resourceHelper = resourceHelper,
                    ssoProviders = sessionViewEntity
                )
            }
            buildList {
                // Picks the session with the latest created value and skips sessions without one;
                // if none has one, the title, date and spacer are left out.
                val lastConnection = formattedSessions.filter { it.created != null }.maxByOrNull { it.created!! }
                if (lastConnection != null) {
                    add(ListItem.Title(R.string.account_devices_last_connection_title))
                    add(
                        ListItem.LastConnection(
                            date = lastConnection.createdFormatted
                        )
                    )
                    add(ListItem.Spacer)
                }
                add(ListItem.Title(R.string.account_devices_connected_title))
                // The expanded flag set here is replaced in the combine below by the stored state
                // for the session's apiKey.
                formattedSessions.forEachIndexed { index, session2 ->
                    add(
                        ListItem.Session(
                            session = session2,
                            state = SessionItemState(expanded = index == 0)
                        )
                    )
                }
                // Revoke-all is offered only when at least two sessions are listed, for example
                // the current one plus one other.
                if (formattedSessions.size > 1) {
                    add(ListItem.Spacer)
                    add(ListItem.RevokeAll)
                }
            }
        }.combine(sessionItemStates) { i, ss ->
            i.map {
                // A session with no stored state falls back to collapsed with an enabled button.
                if (it is ListItem.Session) ListItem.Session(
                    session = it.session,
                    state = ss[it.session.apiKey] ?: SessionItemState()
                ) else it
            }.toImmutableList()
        }

        // Eager sharing starts collecting at creation, so the state already holds the latest rows
        // before the screen subscribes.
        state = combine(uiState, items) { s, items ->
            s.copy(dataSource = items)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, DevicesState())
    }

    fun load() {
        // A call made while a load runs is ignored; with no current slug nothing starts and
        // loading stays false.
        if (uiState.value.loading) return
        val slug = accountDataSource.currentSlug() ?: return
        uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val call = balancerRepository.runInDispatcher {
                SessionDetailAction(
                    slug, balancerRepository
                ).call()
            }
            val error = call.error
            if (error != null) {
                uiState.update { it.copy(loading = false, error = error.errorMessage) }
            }
            val data = call.data
            if (data != null) {
                sessions.update { data.sessions }
                // Replaces all row state, which discards earlier toggles: each fetched session
                // starts expanded only if it is the current one, with its button enabled.
                sessionItemStates.update {
                    data.sessions.associate {
                        Pair(
                            it.apiKey,
                            SessionItemState(
                                expanded = it.isCurrent
                            )
                        )
                    }
                }
                uiState.update { it.copy(loading = false) }
            }
        }
    }

    fun revokeAll() {
        uiState.update { it.copy(revokeLoading = true) }
        viewModelScope.launch {
            // The current session is kept; if it is the only session, an empty list is passed on.
            val ids = sessions.value.filter { !it.isCurrent }.map { it.apiKey }
            revokeSessions(ids)
            // Cleared once revokeSessions returns, whether it failed, succeeded or stopped for
            // lack of a slug.
            uiState.update { it.copy(revokeLoading = false) }
        }
    }

    // Revoke buttons stay disabled while the request runs and are enabled again on failure.
    private suspend fun revokeSessions(apiKeys: List<String>) {
        // Captures only keys whose button is still enabled, so if this call fails it does not
        // re-enable buttons for a revoke that is already running.
        val scope = sessionItemStates.value.filter { (key, value) ->
            apiKeys.contains(key) && value.revokeButtonEnabled
        }
        val slug = accountDataSource.currentSlug() ?: return
        setRevokeButtonEnabled(scope, false)
        val call = balancerRepository.runInDispatcher {
            RevokeSessionsContinuation(
                balancerRepository, slug,
                apiKeys
            ).call()
        }
        if (call.error != null) {
            setRevokeButtonEnabled(scope, true)
            // The failure is turned into a snackbar event for the screen to show.
            pendingRevoke.update {
                createSnackbarEvent(call.errorMessage)
            }
        }
        if (call.data != null) {
            // Revoked sessions drop out of the list; their row state entries stay in the map but
            // no longer have a row.
            sessions.update { it.filter { k -> !apiKeys.contains(k.apiKey) } }
        }
    }

    /**
     * Writes the given entries, with the new flag, over a copy of the current map and leaves other
     * keys as they are.
     */
    private fun setRevokeButtonEnabled(states: Map<String, SessionItemState>, enabled: Boolean) {
        sessionItemStates.update { current ->
            current.toMutableMap().apply {
                for ((key, value) in states) {
                    put(key, value.copy(revokeButtonEnabled = enabled))
                }
            }
        }
    }

    private val placeholder = kotlinx.coroutines.flow.SharingStarted.Companion

    /**
     * Holds the latest snackbar event from a failed revoke and is null until one occurs.
     */
    private val pendingRevoke = MutableStateFlow<PlSnackbarEvent?>(null)

    val pendingRevokeFlow = pendingRevoke.asStateFlow()


    /**
     * Rows of the devices list, in the order the init block emits them.
     */
    sealed class ListItem protected constructor() {
        data class Title(
            @StringRes val stringRes: Int
        ) : ListItem()

        data object Spacer : ListItem()

        data class Session(
            val session: SessionFormatted,
            val state: SessionItemState
        ) : ListItem()

        data class LastConnection(val date: String) : ListItem()

        data object RevokeAll : ListItem()
    }

    /**
     * Per-row UI state; the defaults are collapsed with an enabled revoke button.
     */
    data class SessionItemState(
        val expanded: Boolean = false,
        val revokeButtonEnabled: Boolean = true
    )

    /** The screen's state, as AccountDevicesScreen collects `viewModel.uiState2`. */
    val uiState2: StateFlow<DevicesState>
        get() = state

    /** Handles a screen event, as AccountDevicesScreen hands `viewModel::process` to the list. */
    fun process(event: DevicesAction) = dispatch(event)
}
