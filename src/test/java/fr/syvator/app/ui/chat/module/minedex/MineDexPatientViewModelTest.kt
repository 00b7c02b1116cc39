package fr.syvator.app.ui.chat.module.minedex

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A pain-care report (J47): the patient's entry form opens once the patient is loaded from the
 * module API, and the report is posted for that patient, the screen going back to the patient;
 * a refused report stays and can be sent again.
 */
@RunWith(RobolectricTestRunner::class)
class MineDexPatientViewModelTest {
    private val backend = ChatBackendTChat2()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Volatile
    private var reportStatus = 200

    @Before
    fun start() {
        backend.route("GET /chan/module/pain-care/care/patient/detail/p1/") {
            200 to """{"activatedConstants":[],"chan":"care","date":"2026-12-01T10:00:00Z","doctor":["me"],"doctorAlertPush":false,
                |"doctorAlertSMS":false,"isArchived":false,"patientFirstname":"Jo","patientLastname":"Doe","patientPhone":"0600000000",
                |"protocol":"standard","slug":"p1","technicianAlertPush":false,"technicianAlertSMS":false,"thresholds":[]}""".trimMargin()
        }
        backend.route("POST /chan/module/pain-care/care/patient/detail/p1/report/") { reportStatus to "" }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    @Test
    fun theReportIsPostedForThePatientAndTheScreenGoesBackToIt() {
        val viewModel = backend.viewModel(
            MineDexPatientViewModel::class.java,
            mapOf("team" to TEAM, "chanSlug" to "care", "patientSlug" to "p1"),
        )
        val events = CopyOnWriteArrayList<MineDexAddEvent>()
        scope.launch { viewModel.eventChannel.receiveAsFlow().collect { events += it } }
        waitFor { viewModel.screenState.value.patient != null && viewModel.screenState.value.form != null }
        assertEquals("Doe", viewModel.screenState.value.patient?.patientLastname)

        reportStatus = 500
        viewModel.onSubmit()
        waitFor { backend.requests.any { it.startsWith("POST ") } && !viewModel.isUploading }
        assertTrue(events.isEmpty())

        reportStatus = 200
        viewModel.onSubmit()
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(MineDexAddEvent.NavigateToPatient("p1")), events)
        assertEquals(2, backend.requests.count { it.startsWith("POST /chan/module/pain-care/care/patient/detail/p1/report/") })
        assertFalse(viewModel.isUploading)
    }
}
