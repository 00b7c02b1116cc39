package fr.syvator.app.ui.prescription.seriesmodal

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.nodes
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.media.documents.DocumentActivity
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prescription.DocumentTab
import stubs.backend.Backend

/**
 * The series sheet (J73) opened from the app's start, signed in as the seed's `ann`: its list is
 * SeriesLazyColumnContent, one SeriesItemRow a document; a draft's action asks to confirm
 * (DeleteDraftOrOpenPdfAction) and its confirm deletes that draft alone on the stand-in backend; with drafts in it, the
 * series' delete button (EnabledButtonLambda) asks to confirm, deletes the series and closes the sheet; once
 * signed, its button opens the series' PDF (DispatchSupplier0 kind 0).
 */
@RunWith(RobolectricTestRunner::class)
class SeriesSheetTest {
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
        val (activity, created) = openSeries()
        row(activity, created[1].name)!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val prescriptions = backend.state.clinical.of("cardio").prescriptions
        waitUntil("the draft deleted") { synchronized(backend.state) { created[1].slug !in prescriptions } }
        assertTrue(synchronized(backend.state) { created[0].slug in prescriptions })
    }

    /** Drafts in the series: the list ends with the series' delete button, whose confirm deletes it and closes the sheet. */
    @Test
    fun theSeriesDeleteButtonDeletesItAndCloses() {
        val (activity, created) = openSeries()
        val label = activity.getString(R.string.prescription_home_delete_draft_dialog_positive_button)
        // Below the rows: each wait asks the layout pass that a device's frame would run.
        fun button() = nodes(activity.shown<RxSeriesModalBottomSheet>()!!).firstOrNull { label in it.texts() }
        waitUntil("the series' delete button") { button() != null || false.also { (activity.shown<RxSeriesModalBottomSheet>()!!.view as ViewGroup).getChildAt(0).requestLayout() } }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the sheet closed") { activity.shown<RxSeriesModalBottomSheet>() == null }
        assertTrue(synchronized(backend.state) { created.none { it.slug in backend.state.clinical.of("cardio").prescriptions } })
    }

    /** The series not signed: the list's last button shows the document picker, its tabs the documents tab among them. */
    @Test
    fun theOpenDocumentButtonShowsThePicker() {
        val (activity, _) = openSeries()
        val label = activity.getString(R.string.prescription_summary_open_document_button_label)
        fun node(text: String) = nodes(activity.shown<RxSeriesModalBottomSheet>()!!).firstOrNull { text in it.texts() }
        val relayout = { (activity.shown<RxSeriesModalBottomSheet>()!!.view as ViewGroup).getChildAt(0).requestLayout() }
        waitUntil("the open-document button") { node(label) != null || false.also { relayout() } }
        node(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the picker's documents tab") { node(activity.getString(DocumentTab.Document.labelRes)) != null || false.also { relayout() } }
    }

    /** The series signed: the list's last button opens the series' PDF in the document viewer. */
    @Test
    fun aSignedSeriesButtonOpensItsPdf() {
        val (activity, _) = openSeries(signed = true)
        val label = activity.getString(R.string.prescription_form_handle_series)
        fun node() = nodes(activity.shown<RxSeriesModalBottomSheet>()!!).firstOrNull { label in it.texts() }
        waitUntil("the signed series' button") { node() != null || false.also { (activity.shown<RxSeriesModalBottomSheet>()!!.view as ViewGroup).getChildAt(0).requestLayout() } }
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(DocumentActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** Over the prescriptions home, a tapped row opens that document's prescription screen. */
    @Test
    fun aRowTappedOverTheHomeOpensItsPrescription() {
        val (activity, created) = openSeries(overHome = true)
        row(activity, created[0].name)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the prescription screen") { activity.navController.currentDestination?.id == R.id.prescription_fragment }
        assertEquals(created[0].slug, activity.navController.currentBackStackEntry!!.arguments!!.getString("slug"))
    }

    /** Two drafts written by `ann` as one series (signed when [signed]), the sheet opened on the second (over the prescriptions home when [overHome]). */
    private fun openSeries(signed: Boolean = false, overHome: Boolean = false): Pair<MainActivity, List<PrescriptionDocument>> {
        val activity = launchSignedIn()
        if (overHome) activity.navController.navigate(R.id.prescription_home_fragment, bundleOf("team" to "cardio"))
        val created = runBlocking {
            val api = component.teamApiStore.get().get("cardio")!!.prescriptionApi.value
            api.createPrescriptionDocument(
                PrescriptionDocumentRequest(
                    PrescriptionDocumentRequest.Composition(patientFirstname = "Jo", patientLastname = "Doe"), "ann-lee",
                    listOf(PrescriptionDocumentRequest.Document(template = "ordonnance"), PrescriptionDocumentRequest.Document(template = "certificat")),
                ),
            ).documents.onEach { if (signed) api.signPrescriptionDocument(it.slug) }
        }
        activity.navController.navigate(R.id.series_bottom_sheet, bundleOf("payload" to RxSeriesModalBottomSheetPayload("cardio", setOf(created[1].slug))))
        waitUntil("the series' rows") { created.all { row(activity, it.name) != null } }
        return activity to created
    }

    private fun row(activity: MainActivity, name: String) = activity.shown<RxSeriesModalBottomSheet>()?.let { nodes(it) }.orEmpty()
        .firstOrNull { node -> node.texts().any { it.endsWith(name) } && SemanticsActions.OnClick in node.config }
}
