package fr.syvator.app.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The status screen's incident duration, from the stand-in backend's health check: whole units,
 * zero units left out, seconds when under a minute; none without an incident.
 */
@RunWith(RobolectricTestRunner::class)
class StatusViewModelTest {

    private lateinit var backend: Backend
    /**
     * A getter, so the component is looked up from the application context on each use; the status
     * repository comes from it.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The duration shown for an incident announced for tomorrow, lasting [seconds] (none without). */
    private fun diffFor(seconds: Long?): String? {
        // Emptied first so that each call stands alone; otherwise an earlier case's incident would
        // still be reported.
        backend.state.incidents.clear()
        if (seconds != null) {
            // A day ahead and cut to whole seconds, so the end is exactly `seconds` later: for 125
            // * 60 = 7500 s, that is 2 h 5 min.
            val start = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS)
            backend.state.incidents += mapOf("slug" to "i1", "title" to "Outage", "description" to null, "message" to null, "state" to "down",
                "startedAt" to start.toString(), "endedAt" to start.plusSeconds(seconds).toString(), "updatedAt" to null)
        }
        // The view model exists before the health check runs, so the duration read below has to
        // reach it from that check.
        val viewModel = StandInBackend.viewModel(StatusViewModel::class.java)
        runBlocking { component.statusRepository.get().checkHealth() }
        // Runs the work posted to the main looper, so the UI state is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value.diff
    }

    @Test
    fun incidentDurationLeavesOutZeroUnits() {
        val res = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        // The count 2 is passed both to pick the plural form and as its format argument.
        val hour = res.getQuantityString(fr.syvator.app.R.plurals.status_date_diff_hour, 2, 2)
        val minute = res.getQuantityString(fr.syvator.app.R.plurals.status_date_diff_minute, 5, 5)
        val join = res.getString(fr.syvator.app.R.string.status_date_diff_join)
        // 120 * 60 = 7200 s is exactly 2 hours, so the zero minutes are left out.
        assertEquals(hour, diffFor(120 * 60))
        // 7500 s gives 2 hours and 5 minutes, joined by the join string.
        assertEquals(hour + join + minute, diffFor(125 * 60))
        // 30 s is under a minute, so the single seconds string, with no count, is expected.
        assertEquals(res.getString(fr.syvator.app.R.string.status_date_diff_seconds), diffFor(30))
        // With no incident seeded, no duration is given.
        assertNull(diffFor(null))
    }
}
