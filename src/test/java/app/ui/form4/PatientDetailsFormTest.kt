package app.ui.form4

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The generic patient's details screen draws the patient form (FormSupplier, PatientForm) against
 * the stand-in backend, signed in as `ann` in `cardio`: the form's header deletes through the
 * archive dialog, whose confirm archives the patient whose slug the header put there.
 */
@RunWith(RobolectricTestRunner::class)
class PatientDetailsFormTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private val context get() = ApplicationProvider.getApplicationContext<PandaLabApp>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theFormsHeaderDeleteArchivesThePatientOnceConfirmed() {
        synchronized(backend.state) {
            backend.state.clinical.of("cardio").patients["p1"] =
                mutableMapOf("slug" to "p1", "lastname" to "Martin", "firstname" to "Anne", "isArchived" to false)
        }
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.patients_details_fragment,
            bundleOf("team" to "cardio", "patientSlug" to "p1", "patientType" to PatientType.Generic))
        val shown = { text: String -> compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { shown(context.getString(R.string.patient_details_form_full_name_label)) }

        // The header's delete: the last button without a text (the header's refresh is before it).
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        compose.onAllNodes(button).onLast().performClick()
        // The fragment's archive dialog (its title and body), not the screen's own archive dialog (the patient's name).
        assertTrue(shown(context.getString(R.string.patient_details_archive_document_dialog_text)))
        val archives = { backend.state.calls.count { it == "PUT /cardio/api/patient/generic/p1/archive/" } }
        compose.onNodeWithText(context.getString(R.string.patient_details_archive_document_dialog_confirm_button)).performClick()
        waitUntil("the patient archived") { archives() == 1 }
    }
}
