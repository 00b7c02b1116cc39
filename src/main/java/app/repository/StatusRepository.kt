package app.repository

import results.Outcome

import app.api.HealthApi
import fr.syvator.app.domain.entities.HealthCheckResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StatusRepository(val statusApi: HealthApi) : BaseRepository() {

    val healthState = MutableStateFlow<HealthCheckResponse?>(value = null)
    /**
     * Read-only view of healthState; both share one value, which starts as null.
     */
    val healthStateView: StateFlow<HealthCheckResponse?> = healthState

    /** Asks the server how it is; the answer, when there is one, becomes [healthState]. */
    suspend fun checkHealth(): Outcome<HealthCheckResponse> = runInDispatcher { HealthCheckContinuation(this@StatusRepository)() }
}
