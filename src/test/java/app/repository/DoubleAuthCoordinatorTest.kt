/*
 * Checks that the coordinator counts a push answer only when its request id matches the current
 * one: a token from that request is kept as pending, and an answer with no token marks the push
 * denied.
 */
package app.repository

import app.navigation2.Router
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a push double authentication's answer reaches the login screen. */
class DoubleAuthCoordinatorTest {

    /**
     * Every method called on this Router throws IllegalStateException; it exists only so the
     * coordinator can be built.
     */
    private val router = Proxy.newProxyInstance(Router::class.java.classLoader, arrayOf(Router::class.java)) { _, _, _ ->
        error("not used")
    } as Router

    /**
     * The Unconfined dispatcher starts any coroutine the coordinator launches at once on the
     * calling thread.
     */
    private val coordinator = DoubleAuthCoordinator(CoroutineScope(Dispatchers.Unconfined), router)

    @Test
    fun answersCountOnlyForTheCurrentRequest() {
        coordinator.currentRequestId.value = "r1"

        // An id other than the current "r1" is ignored even with a null token, so pushDenied stays
        // false.
        coordinator.onRequestResolved("other", null, complete = true)
        assertFalse(coordinator.pushDenied.value)

        coordinator.onRequestResolved("r1", "123456", complete = true)
        assertEquals("123456", coordinator.pendingToken.value)
        assertFalse(coordinator.pushDenied.value)

        // The same current id with a null token now sets pushDenied.
        coordinator.onRequestResolved("r1", null, complete = true)
        assertTrue(coordinator.pushDenied.value)
    }
}
