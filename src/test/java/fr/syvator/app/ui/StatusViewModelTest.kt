package fr.syvator.app.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.HealthCheckResponse
import fr.syvator.app.domain.entities.HealthCheckStatus
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The status screen's incident duration: whole units, zero units left out, seconds when under a minute. */
@RunWith(RobolectricTestRunner::class)
class StatusViewModelTest {

    private fun diffFor(seconds: Long?): String? {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val repository = component.statusRepository.get()
        val viewModel = StandInBackend.viewModel(StatusViewModel::class.java, emptyMap())
        val end = Instant.parse("2026-01-01T12:00:00Z")
        val incident = seconds?.let {
            HealthCheckResponse.Incident("i", null, null, null, HealthCheckStatus.DOWN, end.minusSeconds(it), end, null)
        }
        repository.healthState.value = HealthCheckResponse(HealthCheckStatus.DOWN, incident, emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value.diff
    }

    @Test
    fun incidentDurationLeavesOutZeroUnits() {
        val res = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        val hour = res.getQuantityString(fr.syvator.app.R.plurals.status_date_diff_hour, 2, 2)
        val minute = res.getQuantityString(fr.syvator.app.R.plurals.status_date_diff_minute, 5, 5)
        val join = res.getString(fr.syvator.app.R.string.status_date_diff_join)
        assertEquals(hour, diffFor(120 * 60))
        assertEquals(hour + join + minute, diffFor(125 * 60))
        assertEquals(res.getString(fr.syvator.app.R.string.status_date_diff_seconds), diffFor(30))
        assertNull(diffFor(null))
    }
}
