package fr.syvator.app.ui.videoconferencing.details

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.store.TeamStoreKey
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * A conference's details (J79) against the stand-in backend: a conference that another member
 * scheduled, inviting the seed's `ann`, opens for her with its title, join code and moderation token.
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferencingDetailsTest {

    private lateinit var backend: Backend
    /**
     * A getter, so the component is read from the application each time it is used, after the
     * test's sign-in has set it up.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Also syncs the auth for "cardio", the team both tests read from.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun openingAConferenceLoadsAndShowsItsDetails() {
        // Carl (who has no account of the seed) scheduled it, inviting Ann.
        val conference = mutableMapOf<String, Any?>("slug" to "conference-carl", "user" to "carl-moss", "title" to "Staff",
            "subject" to null, "date" to Instant.now().plusSeconds(3600).toString(), "dateTerminate" to null, "status" to "20-scheduled",
            "teleconsult" to false, "availableBefore" to null, "durationEstimated" to null, "isArchived" to false,
            "invitations" to listOf(mapOf("type" to "user", "user" to "ann-lee", "moderation" to true)), "messagesCount" to 0,
            "rapportUrl" to null, "code" to "493817", "token" to "carl-token", "recurrence" to null)
        synchronized(backend.state) { backend.state.clinical.of("cardio").conferences["conference-carl"] = conference }

        // The view model gets its arguments as a map, here the team and the conference slug it
        // loads.
        val viewModel = StandInBackend.viewModel(VideoConferencingDetailsViewModel::class.java, mapOf("team" to "cardio", "id" to "conference-carl"))
        // Both conditions are needed: the conference can be set before initLoading clears, and the
        // test waits for the load to end.
        waitUntil("the conference") { viewModel.detailsState.value.conference != null && !viewModel.detailsState.value.initLoading }
        // The load's own end runs on the main thread after the conference reached the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val state = viewModel.detailsState.value
        assertEquals("Staff", state.conference!!.title)
        // The code and token come back as stored in the record, "code" as code and "token" as
        // moderationToken.
        assertEquals("493817" to "carl-token", state.runningInfo!!.let { it.code to it.moderationToken })
    }

    @Test
    fun aUserRenamedAfterTheLoadShowsHisNewName() {
        val conference = mutableMapOf<String, Any?>("slug" to "conference-carl", "user" to "carl-moss", "title" to "Staff",
            "subject" to null, "date" to Instant.now().plusSeconds(3600).toString(), "dateTerminate" to null, "status" to "20-scheduled",
            "teleconsult" to false, "availableBefore" to null, "durationEstimated" to null, "isArchived" to false,
            "invitations" to listOf(mapOf("type" to "user", "user" to "ann-lee", "moderation" to true)), "messagesCount" to 0,
            "rapportUrl" to null, "code" to "493817", "token" to "carl-token", "recurrence" to null)
        synchronized(backend.state) { backend.state.clinical.of("cardio").conferences["conference-carl"] = conference }
        val viewModel = StandInBackend.viewModel(VideoConferencingDetailsViewModel::class.java, mapOf("team" to "cardio", "id" to "conference-carl"))
        // The load must end before the rename, so the rename is seen as a change after the load.
        waitUntil("the conference") { viewModel.detailsState.value.conference != null && !viewModel.detailsState.value.initLoading }

        val users = component.userStore.get()
        // A copy of the stored user with only the last name changed, put back under the same team
        // and user slug.
        users.putUser("cardio", users.userStore[TeamStoreKey("cardio", "ann-lee")]!!.copy(lastname = "Martin"))
        // The expected name is the new last name upper-cased, followed by the unchanged first
        // name.
        waitUntil("the new name") { viewModel.detailsState.value.runningInfo?.userName == "MARTIN Ann" }
    }
}
