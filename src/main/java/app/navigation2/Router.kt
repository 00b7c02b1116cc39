package app.navigation2

import fr.syvator.app.domain.entities.AuthSyncResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow.DerivedStateFlow

interface Router {
    /**
     * Returns the mutable state itself, so callers can push AuthSyncParams values directly.
     */
    fun pendingAuthSync(): MutableStateFlow<AuthSyncParams>

    val navigationState: DerivedStateFlow<Destination>

    val routerState: Flow<Destination>

    val events: Flow<Destination2>

    fun currentDestination(): Destination?

    /** The current route as it changes, read from navigationState (routerState hands each route to one collector). */
    fun destinationFlow(): Flow<Destination> = navigationState

    fun navigateTo(destination: Destination)

    /** Opens the settings of the team [slug] (as SnoozeViewModel.openTeam does; TeamSlugCheck's open). */
    fun openTeam(slug: String) = navigateTo(Destination.TeamSettings(slug))
    fun showTab(destination2: Destination2)

    fun resetNavigation()

    fun navigateToPath(path: String)
    fun replaceRoute(route: Destination)
    fun canNavigate(path: String?): Boolean

    fun handleAction(action: UiEvent)
    fun postAction(event: UiEvent)

    suspend fun navigateOnAuthSync(externalAuth: AuthSyncResponse.ExternalAuth?)
    fun openUrl(url: String)
}
