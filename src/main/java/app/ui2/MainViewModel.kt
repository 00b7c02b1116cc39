/*
 * Coordinates navigation and shared state for the main screen: it forwards destinations and UI
 * events to the Router, holds a State flow of unread data and the latest health check, and writes
 * preference changes through DataStore. Navigation to a user home is redirected based on the team
 * session's services, and changing the stored environment forces an auth-sync screen.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.Destination
import app.navigation2.Destination2
import app.navigation2.Router
import app.navigation2.UiEvent
import app.repository.MainRepository
import app.repository.SessionRepository
import app.repository.StatusRepository
import app.datasource2.WebSocketStatusFlow
import app.storage.DataStoreHelper
import app.storage.Environment
import app.storage.EnvironmentProvider
import app.storage.PdlbEventBus
import app.storage.ReferralHandledJob
import app.storage.SharedPreferencesHelper
import com.squareup.moshi.Moshi
import fr.syvator.app.domain.entities.HealthCheckResponse
import fr.syvator.app.domain.entities.Unread
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(
    val router: Router,
    private val environmentProvider: EnvironmentProvider,
    eventBus: PdlbEventBus,
    internal val mainRepository: MainRepository,
    moshi: Moshi,
    val sessionRepository: SessionRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    internal val statusRepository: StatusRepository,
    internal val dataStoreHelper: DataStoreHelper
) : ViewModel() {

    /**
     * Re-exposes the router's state and events unchanged so the UI can observe navigation through
     * this view model.
     */
    val routeEvents = router.routerState
    val uiEffects = router.events

    data class State(
        val unread: Unread = Unread(),
        val latestHealthCheck: HealthCheckResponse? = null
    )

    val appSettings = WebSocketStatusFlow(sessionRepository.teamWebSocketStates)

    internal val uiState = MutableStateFlow(State())
    val uiStateReadOnly = uiState.asStateFlow()

    /**
     * Default capacity is rendezvous: each send suspends until a commandFlow collector receives
     * it, and each Unit goes to only one collector.
     */
    val commands = Channel<Unit>()
    val commandFlow = commands.receiveAsFlow()

    fun handleNavigation(command: Destination) {
        if (command is Destination.UserHome) {
            val team = command.team
            // Reads the current session snapshot once; a null session or null services falls
            // through to the normal user home.
            val config = sessionRepository.observeTeamSession(team).value
            // Teams offering the user-contact service open the contact home instead
            if (config?.services?.contains("user-contact") == true) {
                router.navigateTo(Destination.ContactHome(team))
            } else {
                router.navigateTo(Destination.UserHome(command.team, false))
            }
        } else {
            router.navigateTo(command)
        }
    }

    init {
        // Passes viewModelScope, which is cancelled when the view model is cleared.
        viewModelScope.setupObserver(this)
    }

    fun sendSessionAction(teamSlug: String, code2: String?, environment: Environment?) {
        // The environment is persisted first, so an environment change requests AuthSync
        // navigation before the Register action is sent.
        persistSession(environment)
        router.handleAction(UiEvent.Register(teamSlug, code = code2))
    }

    fun setScreenSize(screenSize: String) {
        // update applies the copy atomically, retrying if another writer changes the device
        // environment concurrently.
        environmentProvider.deviceEnvironment.update { device ->
            device.copy(screen = screenSize)
        }
    }

    fun setReferralHandled() {
        // The DataStore write suspends, so it is launched in viewModelScope and the caller returns
        // immediately.
        viewModelScope.launch {
            dataStoreHelper.preferencesDataStore.updateData { ReferralHandledJob()(it) }
        }
    }

    fun persistSession(environment: Environment?) {
        // A null environment does nothing; an equal one is not rewritten and triggers no
        // navigation.
        environment?.let {
            // Check if environment is different
            val env = sharedPreferencesHelper.getEnvironment()
            if (env != it) {
                sharedPreferencesHelper.setEnvironment(it)
                router.navigateTo(Destination.AuthSync())
            }
        }
    }

    var pendingVersion: Int? = null

    var ignoredVersion: Int? = null

    /** Stores [version] as the update the user declined, so it is not offered again (UpdateResultCallback's call). */
    suspend fun declineUpdate(version: Int) {
        dataStoreHelper.preferencesDataStore.updateData { app.storage.IgnoredUpdateVersionJob(version)(it) }
    }
}
