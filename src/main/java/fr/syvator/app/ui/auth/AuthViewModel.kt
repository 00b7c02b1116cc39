/*
 * Holds the state of a sign-in screen that starts either from an identifier the user types or from
 * navigation arguments read out of the saved state. Identifiers go to the balancer repository
 * through connect, and SSO providers go through the SSO repository to get a redirect URL. Both
 * paths set loading, then record any error and send a one-shot event on the navigation channel.
 * Unless a stored session is found, the second init block also collects the SSO data source and
 * the locked-session holder into the single State flow. The two init blocks must keep their order,
 * since argument handling reads fields declared between them.
 */
package fr.syvator.app.ui.auth

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.SessionStateHolder
import app.datasource2.SsoLoginSession
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.domain.entities.ForwardRegisterPayload
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionRequest
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.SsoAuth
import app.navigation2.Router
import app.repository.BalancerRepository
import app.repository.SsoRepository
import app.storage.SharedPreferencesHelper
import app.ui.auth.AuthFragmentArgs
import filters.ConstantFilter
import kotlinx.collections.immutable.persistentListOf
import results.AppError
import results.Outcome
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthViewModel(
    savedStateHandle: SavedStateHandle,
    private val balancerRepository: BalancerRepository,
    internal val externalSsoRepository: SsoRepository,
    private val lockedSessionDataSource: SessionStateHolder,
    val router: Router,
    internal val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Set once in the first init block and read by the second; each of its values may be null when
     * the key is present but holds null.
     */
    private val authArgs: AuthFragmentArgs

    // Reads the navigation arguments from the saved state
    init {
        // Every argument key must be present, even with a null value, or construction fails with
        // IllegalArgumentException before any later field is initialised.
        if (!savedStateHandle.contains("query")) {
            throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
        }
        val query = savedStateHandle.get<String>("query")
        if (!savedStateHandle.contains("forwardRegisterPayload")) {
            throw IllegalArgumentException("Required argument \"forwardRegisterPayload\" is missing and does not have an android:defaultValue")
        }
        // Tests the declared class rather than the stored value, so it passes or fails the same
        // way for every instance.
        if (!Parcelable::class.java.isAssignableFrom(ForwardRegisterPayload::class.java) &&
            !Serializable::class.java.isAssignableFrom(ForwardRegisterPayload::class.java)
        ) {
            throw UnsupportedOperationException(
                ForwardRegisterPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val forwardRegisterPayload = savedStateHandle.get<ForwardRegisterPayload>("forwardRegisterPayload")
        if (!savedStateHandle.contains("defaultPassword")) {
            throw IllegalArgumentException("Required argument \"defaultPassword\" is missing and does not have an android:defaultValue")
        }
        val defaultPassword = savedStateHandle.get<String>("defaultPassword")
        if (!savedStateHandle.contains("ssoAuth")) {
            throw IllegalArgumentException("Required argument \"ssoAuth\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(SsoAuth::class.java) &&
            !Serializable::class.java.isAssignableFrom(SsoAuth::class.java)
        ) {
            throw UnsupportedOperationException(
                SsoAuth::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val ssoAuth = savedStateHandle.get<SsoAuth>("ssoAuth")
        if (!savedStateHandle.contains("externalAuth")) {
            throw IllegalArgumentException("Required argument \"externalAuth\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(AuthSyncResponse.ExternalAuth::class.java) &&
            !Serializable::class.java.isAssignableFrom(AuthSyncResponse.ExternalAuth::class.java)
        ) {
            throw UnsupportedOperationException(
                AuthSyncResponse.ExternalAuth::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val externalAuth = savedStateHandle.get<AuthSyncResponse.ExternalAuth>("externalAuth")
        authArgs = AuthFragmentArgs(query, forwardRegisterPayload, defaultPassword, ssoAuth, externalAuth)
    }

    internal val sessionSource = externalSsoRepository.datasource

    /**
     * Every public action reads loading from here as a guard against overlapping requests, and
     * every coroutine writes back through update, which applies each change atomically so
     * concurrent collectors keep each other's fields.
     */
    internal val uiState = MutableStateFlow(State())
    val uiStateFlow = uiState

    /**
     * Created with no buffer, so send suspends until the screen collects the event; receiveAsFlow
     * hands each event to one collector only.
     */
    private val navigationChannel = Channel<NavigationEvent>()
    val navigationFlow = navigationChannel.receiveAsFlow()

    sealed interface NavigationEvent {
        data class OpenUrl(val url: String) : NavigationEvent
        data object NavigateToSsoDoubleAuth : NavigationEvent
        data class NavigateToAuthTeamList(val data: NavigateToAuthTeamListPayload) : NavigationEvent
        data class ExternalAuth(val data: AuthSyncResponse.ExternalAuth) : NavigationEvent
    }

    data class State(
        val query: String = "",
        val loginSession: SsoLoginSession? = null,
        val loading: Boolean = false,
        val isPandaLabProAuth: Boolean = false,
        val error: AppError? = null,
        val lockedSessions: ConstantFilter<AuthSyncResponse.LockedSession> = persistentListOf()
    )

    data class NavigateToAuthTeamListPayload(
        val connectResponse: ConnectResponse,
        val defaultPassword: String?
    )

    fun buildSsoRedirection(identifier: String) {
        /**
         * A second call while any request is in flight, including a connect, is dropped rather
         * than queued.
         */
        if (uiState.value.loading) return
        uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            val request = SsoAction.BuildRedirection(
                sharedPreferencesHelper.environment.baseUrl()
            ).request
            var error: AppError? = null
            val url = when (val result = externalSsoRepository.performSsoAction(identifier, request)) {
                is Outcome.OutcomeError -> {
                    error = result.error as AppError?
                    null
                }
                is Outcome.OutcomeSuccess<*> -> (result.data as? SsoActionResponse.Redirect)?.url
            }
            if (url != null) {
                navigationChannel.send(NavigationEvent.OpenUrl(url))
            }
            // Runs only after send returns, so loading stays true until the collector has taken
            // the OpenUrl event; a success also clears any earlier error.
            uiState.update { it.copy(loading = false, error = error) }
        }
    }

    /**
     * Runs after sessionSource, uiState and navigationChannel are initialised; placed above them,
     * handleAuthArgs would reach uiState before it exists.
     */
    init {
        handleAuthArgs(authArgs)

        viewModelScope.launch {
            if (authArgs.externalAuth != null) {
                // Sent from a child coroutine so that the send, which waits for a collector, does
                // not hold up fetchSession.
                launch {
                    navigationChannel.send(NavigationEvent.ExternalAuth(authArgs.externalAuth))
                }
            }
            val session = sessionSource.fetchSession()
            // A stored session ends only this outer coroutine, so none of the collectors
            // below start, but an already launched ExternalAuth send still completes.
            if (session != null) return@launch
            launch {
                // With collectLatest, a new Account emission cancels a double-auth send that is
                // still waiting for a collector.
                sessionSource.codeView.filterIsInstance<SsoActionResponse.Login.Account>()
                    .collectLatest {
                        navigationChannel.send(NavigationEvent.NavigateToSsoDoubleAuth)
                    }
            }

            // Pairs each login session with the one before it
            launch {
                sessionSource.teamView
                    .scan(
                        initial = Pair<SsoLoginSession?, SsoLoginSession?>(null, null),
                        operation = { (_, second), entry ->
                            second to entry
                        }
                    )
                    .drop(1)
                    .collectLatest { (previous, session) ->
                        if (previous == session) return@collectLatest
                        // A session is kept only when the one before it was null: emissions S1
                        // then S2 give pairs (null, S1), which stores S1 and sets
                        // isPandaLabProAuth, then (S1, S2), which clears both. A repeated S2 gives
                        // (S2, S2) and is skipped.
                        val next = if (previous != null) null else session
                        uiState.update {
                            it.copy(
                                loginSession = next,
                                isPandaLabProAuth = next != null
                            )
                        }
                    }
            }

            launch {
                // Replaces the whole locked-session list with each emission.
                lockedSessionDataSource.sessionFlow.collectLatest { lockedSession ->
                    uiState.update { it.copy(lockedSessions = lockedSession) }
                }
            }
        }
    }

    fun handleAuthArgs(args: AuthFragmentArgs) {
        // External auth is delivered by the init block's navigation event, so argument handling
        // stops here.
        if (args.externalAuth != null) return
        val forwardRegisterPayload = args.forwardRegisterPayload
        // Redirect to the SSO provider when the payload names one; otherwise the query is handled below
        val ssoProvider = forwardRegisterPayload?.ssoProvider
        if (ssoProvider != null) {
            buildSsoRedirection(ssoProvider)
            return
        }
        // A query argument wins over the payload email; with query null and email "a@b", "a@b"
        // becomes the query. A blank query clears isPandaLabProAuth, and connect then returns
        // without a request.
        val query = args.query ?: forwardRegisterPayload?.email
        if (query != null) {
            updateQuery(query)
            uiState.update { it.copy(isPandaLabProAuth = !query.isBlank()) }
            // connect reads the query from uiState, which updateQuery has just set, so these two
            // calls must stay in this order.
            connect(args.defaultPassword)
        }
    }

    /** Links the SSO login session to the typed login (SubmitLoginSessionQueryReference). */
    suspend fun associateLoginSession(loginSession: SsoLoginSession, request: SsoActionRequest) =
        SubmitLoginSessionQueryCoroutine(this, loginSession, request).submit()

    fun connect(defaultPassword: String?) {
        val state = uiState.value
        val query = state.query
        // Blank means empty or whitespace only; both the blank and the loading case return
        // silently, leaving error unchanged.
        if (query.isBlank() || state.loading) return
        // check throws IllegalStateException for this exact query, before loading is set.
        check(query != "makeitcrash") { "Test error: makeitcrash" }
        uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            var error: AppError? = null
            // A success is cast to ConnectResponse and paired with the caller's default password
            // for the team list screen.
            val authData = when (val result = balancerRepository.connect(query)) {
                is Outcome.OutcomeSuccess<*> ->
                    NavigateToAuthTeamListPayload(result.data as ConnectResponse, defaultPassword)
                is Outcome.OutcomeError -> {
                    error = result.error as AppError?
                    null
                }
            }

            if (authData != null) {
                navigationChannel.send(NavigationEvent.NavigateToAuthTeamList(authData))
            }
            // As in buildSsoRedirection, a success clears the previous error, and loading clears
            // only after the navigation event is received.
            uiState.update { it.copy(loading = false, error = error) }
        }
    }

    fun updateQuery(value: String) {
        uiState.update { it.copy(query = value) }
    }

    /** Each edit of the query field (QueryReference); same as [updateQuery]. */
    fun setQuery(newQuery: String) = updateQuery(newQuery)
}
