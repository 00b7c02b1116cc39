package app.repository

import app.navigation2.Router
import fr.syvator.app.domain.entities.DoubleAuthRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class DoubleAuthCoordinator(
    val appScope: CoroutineScope,
    val router: Router
) {
    val pendingRequests = MutableStateFlow<List<DoubleAuthRequest>>(emptyList())
    val currentRequestId = MutableStateFlow<String?>(null)
    val pendingToken = MutableStateFlow<String?>(null)
    val isVerifying = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    val lastResult = MutableStateFlow<Any?>(null)

    /** Set when the current request is denied on another device; the login screen clears it. */
    val pushDenied = MutableStateFlow(false)

    /** The push state the login screen clears along with the request. */
    val pushState = MutableStateFlow<String?>(null)

    /** This device's push token: the identifier of a push double authentication. */
    val pushToken = MutableStateFlow<String?>(null)

    /** The balancer socket's session id once it is authenticated. */
    val balancerSessionId = MutableStateFlow<String?>(null)

    /** Drops [request] once its timeout has passed, if it is still pending then (removeAfterTimeout). */
    suspend fun trackRequest(request: DoubleAuthRequest) = coroutineScope { removeAfterTimeout(request, this@DoubleAuthCoordinator) }

    fun removeRequest(requestId: String) {
        pendingRequests.value = pendingRequests.value.filterNot { it.requestId == requestId }
    }

    /**
     * Ignores resolutions for any request other than the current one.
     */
    fun onRequestResolved(requestId: String, token: String?, complete: Boolean) {
        if (currentRequestId.value == requestId) {
            // The token is kept only when verification completed with a token.
            if (complete && token != null) {
                pendingToken.value = token
            }
            // A completed resolution without a token is a denial.
            if (complete && token == null) {
                pushDenied.value = true
            }
            // Stays verifying until a completed resolution arrives.
            isVerifying.value = !complete
        }
    }
}
