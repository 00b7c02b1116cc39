package app.navigation2

import fr.syvator.app.domain.entities.AuthSyncResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow.DerivedStateFlow

interface Router {
    /**
     * Returns the mutable state itself, so callers can push RouteNav values directly.
     */
    fun getRouterFlow(): MutableStateFlow<RouteNav>

    fun getNavigationState(): DerivedStateFlow<Destination>

    fun getRouterState(): Flow<Destination>

    fun getEventFlow(): Flow<*>

    fun getCurrentRoute(): Destination?

    fun navigateTo(destination: Destination?)
    fun showTab(destination2: Destination2?)

    fun reset(): Unit?

    fun navigateToPath(path: String)
    fun replaceRoute(route: Destination?)
    fun canNavigate(path: String): Boolean

    fun handleAction(action: UiEvent?)
    fun postUiEvent(event: UiEvent?)

    suspend fun navigateOnAuthSync(externalAuth: AuthSyncResponse.ExternalAuth?)
    fun openUrl(url: String?)
}
