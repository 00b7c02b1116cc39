/*
 * Drives DoubleAuthPnActivity under Robolectric against the double-auth coordinator taken from the
 * application's component. Tests fill the coordinator's pendingRequests flow, open the activity
 * with a request id, and read the activity's view model to see which request it holds. They then
 * remove requests through the coordinator and check whether the activity finishes and starts
 * MainActivity. start must run before each test, ahead of any access to the component.
 */
package fr.syvator.app.ui.auth

import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.DoubleAuthRequest
import fr.syvator.app.ui.MainActivity
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J17, approving a sign-in by push: the screen the app opens for a pending request (DoubleAuthPnActivity with
 * its "request_id") shows that request's code, and gives way to the app once the request is over.
 */
@RunWith(RobolectricTestRunner::class)
class DoubleAuthPnActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<PandaLabApp>()
    /**
     * Re-read through the component on every access; the cast fails with ClassCastException if the
     * generated component is not an AppComponent2.
     */
    private val coordinator get() = (app.generatedComponent() as AppComponent2).doubleAuthCoordinator.get()

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ComposeMainDispatcher.reset()
    }

    /**
     * Only the id varies, so requests built here differ from each other by requestId alone.
     */
    private fun request(id: String): DoubleAuthRequest {
        val png = ByteArrayOutputStream().also {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        return DoubleAuthRequest("123456", id, "s1", 60_000, Base64.encodeToString(png, Base64.DEFAULT))
    }

    /**
     * setup() takes the activity through its creation and resume, so its view model exists when
     * this returns.
     */
    private fun open(id: String) = Robolectric.buildActivity(
        DoubleAuthPnActivity::class.java, Intent(app, DoubleAuthPnActivity::class.java).putExtra("request_id", id)
    ).setup().get()

    @Test
    fun theRequestsCodeShowsUntilTheRequestEndsThenTheAppOpens() {
        // Two requests are seeded so the screen must pick the one its extra names, not simply the
        // first.
        coordinator.pendingRequests.value = listOf(request("r0"), request("r1"))
        val activity = open("r1")
        waitUntil("the request") { activity.viewModel.pendingRequest.value != null }
        assertEquals("r1", activity.viewModel.pendingRequest.value!!.requestId)
        waitUntil("the code image") { activity.viewModel.qrCodeFlow.value != null }

        // Another request ending changes nothing here.
        coordinator.removeRequest("r0")
        // Running the main looper's queued work lets any reaction to the removal happen, so the
        // next check is not passing only because nothing ran yet.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        coordinator.removeRequest("r1")
        waitUntil("the screen closed") { activity.isFinishing }
        // nextStartedActivity yields the next intent the activity started, or null if there is
        // none.
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    /** A screen opened before its request arrives waits for it instead of closing. */
    @Test
    fun aRequestNotYetPendingIsAwaited() {
        val activity = open("r2")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        // Seeded only after the screen is open and idle, so it must pick up a request that arrives
        // late.
        coordinator.pendingRequests.value = listOf(request("r2"))
        waitUntil("the request") { activity.viewModel.pendingRequest.value?.requestId == "r2" }
        assertFalse(activity.isFinishing)
    }
}
