package fr.syvator.app.ui.prescription.seriesmodal

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.SignInScreen.nodes
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

/**
 * The series sheet (J73) opened from the app's start, signed in as the seed's `ann`: its list is the first
 * commit's SeriesLazyColumnContent, one SeriesItemRow a document; a draft's action asks to confirm
 * (DeleteDraftOrOpenPdfAction) and its confirm deletes that draft alone on the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class SeriesSheetDeleteDraftTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aDraftsConfirmedDeleteRemovesItAlone() {
        val activity = launchSignedIn()
        val created = runBlocking {
            component.teamApiStore.get().get("cardio")!!.prescriptionApi.value.createPrescriptionDocument(
                PrescriptionDocumentRequest(
                    PrescriptionDocumentRequest.Composition(patientFirstname = "Jo", patientLastname = "Doe"), "ann-lee",
                    listOf(PrescriptionDocumentRequest.Document(template = "ordonnance"), PrescriptionDocumentRequest.Document(template = "certificat")),
                ),
            ).documents
        }
        activity.navController.navigate(R.id.series_bottom_sheet, bundleOf("payload" to RxSeriesModalBottomSheetPayload("cardio", setOf(created[1].slug))))
        fun row(name: String) = activity.shown<RxSeriesModalBottomSheet>()?.let { nodes(it) }.orEmpty()
            .firstOrNull { node -> node.texts().any { it.endsWith(name) } && SemanticsActions.OnClick in node.config }
        waitUntil("the series' rows") { created.all { row(it.name) != null } }

        row(created[1].name)!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val prescriptions = backend.state.clinical.of("cardio").prescriptions
        waitUntil("the draft deleted") { synchronized(backend.state) { created[1].slug !in prescriptions } }
        assertTrue(synchronized(backend.state) { created[0].slug in prescriptions })
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
