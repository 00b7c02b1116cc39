package fr.syvator.app.ui.prescription.main

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.PrescriptionCreateContinuation
import app.repository.deletePrescription
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.texts
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

/**
 * Writing a prescription (J71) from the app: the prescriptions home (the router's destination)
 * opens a draft that `ann` wrote as its doctor in the prescription screen, whose web view loads the
 * form page that the syvator.prescriptionFormUrl setting names at the document's route (the page of that draft); the sign
 * dialog's confirm asks the page's check, and the page's answer, sent through its bridge, signs the
 * document on the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionScreenTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        System.setProperty("syvator.prescriptionFormUrl", "${backend.baseUrl}prescription/form/")
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        System.clearProperty("syvator.prescriptionFormUrl")
        ShadowChoreographer.setPaused(false)
        StandInBackend.stop(backend)
    }

    @Test
    fun theFormPagesCheckAnswerSignsTheDraft() {
        val activity = launchSignedIn()
        val slug = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(
                composition = PrescriptionDocumentRequest.Composition(patientFirstname = "Anne", patientLastname = "Martin"),
                doctor = "ann-lee",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")),
            )).invoke().documents.single().slug
        }
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.fragment<PrescriptionHomeFragment>()?.view != null }
        // What a draft's row runs when tapped (PrescriptionSeriesHandler kind 0).
        activity.fragment<PrescriptionHomeFragment>()!!.findNavController().navigate(R.id.to_prescription_fragment, bundleOf("team" to "cardio", "slug" to slug))
        // Robolectric's window is never reported visible, so nothing is drawn and Compose's invalidation
        // of a screen laid out before its document came reaches no traversal; the web view is created
        // when measured, so each wait asks the Compose view's layout pass that a device's frame would run.
        waitUntil("the form page") {
            activity.webView()?.let { shadowOf(it).lastLoadedUrl } != null || false.also { (activity.fragment<PrescriptionFragment>()?.view as? ViewGroup)?.getChildAt(0)?.requestLayout() }
        }
        val webView = activity.webView()!!
        assertEquals("${backend.baseUrl}prescription/form/cardio/$slug/", shadowOf(webView).lastLoadedUrl)
        // The page at that address is the draft's: its template's name, its patient.
        val page = OkHttpClient().newCall(Request.Builder().url(shadowOf(webView).lastLoadedUrl).build()).execute().body!!.string()
        assertTrue("<h1>Prescription</h1>" in page && "\"patientFirstname\":\"Anne\"" in page)
        // Set up by WebViewConfigurator: nested scrolling (the screen's list), JavaScript and storage.
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled && webView.isNestedScrollingEnabled)

        val bridge = shadowOf(webView).getJavascriptInterface("pandalabAndroid") as PrescriptionFormBridge
        bridge.postMessage("""{"type":"formLoaded"}""")
        // The sign-or-generate dialog's confirm asks the page's check; the page answers it.
        activity.fragment<PrescriptionFragment>()!!.onSignOrGenerateConfirmed(SignOrGenerateDialog.Value(canGenerate = false, isPublicTeam = false, withSignature = true))
        waitUntil("the check asked of the page") { shadowOf(webView).lastEvaluatedJavascript?.contains("check") == true }
        assertEquals("""window.postMessage({"type":"check","payload":{"checkSign":true,"checkGenerate":false}}, '*')""", shadowOf(webView).lastEvaluatedJavascript)
        bridge.postMessage("""{"type":"check","payload":{"canSignOrGenerate":true,"checkSign":true,"checkGenerate":false}}""")
        val record = backend.state.clinical.of("cardio").prescriptions.getValue(slug)
        waitUntil("the signed document") { synchronized(backend.state) { record["doctorSign"] != null } }
        assertTrue(record["cdnUrl"].toString().endsWith(".pdf"))
    }

    @Test
    fun aDocumentDeletedWhileShownGoesBackToTheHome() {
        val activity = launchSignedIn()
        val slug = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(doctor = "ann-lee",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")))).invoke().documents.single().slug
        }
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.fragment<PrescriptionHomeFragment>()?.view != null }
        activity.fragment<PrescriptionHomeFragment>()!!.findNavController().navigate(R.id.to_prescription_fragment, bundleOf("team" to "cardio", "slug" to slug))
        waitUntil("the document") { activity.fragment<PrescriptionFragment>()?.prescriptionViewModel?.state?.value?.aggregated != null }
        // Deleted elsewhere: the backend tells the team, and the screen (PrescriptionStateLoader) goes back.
        runBlocking { deletePrescription(component.teamStoreProvider.get(), "cardio", slug) }
        waitUntil("back to the home") { activity.fragment<PrescriptionFragment>() == null }
    }

    /**
     * The bottom bar of a draft in a series of two: its series navigator ("1 / 2", the
     * arrow contents through PrescriptionComposables) and the handle-series button with its
     * label; the next arrow opens the series' second document.
     */
    @Test
    fun theBarsNextArrowOpensTheSeriesNextDocument() {
        val activity = launchSignedIn()
        val created = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(doctor = "ann-lee",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance"), PrescriptionDocumentRequest.Document(template = "certificat")))).invoke().documents
        }
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.fragment<PrescriptionHomeFragment>()?.view != null }
        activity.fragment<PrescriptionHomeFragment>()!!.findNavController().navigate(R.id.to_prescription_fragment, bundleOf("team" to "cardio", "slug" to created[0].slug))
        val relayout = { (activity.fragment<PrescriptionFragment>()?.view as? ViewGroup)?.getChildAt(0)?.requestLayout(); Unit }
        waitUntil("the series navigator") { activity.barNodes().any { "1 / 2" in it.texts() } || false.also { relayout() } }
        assertTrue(activity.barNodes().any { n -> activity.getString(R.string.prescription_form_handle_series) in n.texts() && SemanticsActions.OnClick in n.config })
        // The arrows carry no text; the previous one is off on the first document. The navigator
        // fades and slides in (ProgressIndicator), so its arrows stand beside "1 / 2" once it is in.
        fun next() = activity.barNodes().singleOrNull { it.texts().isEmpty() && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && SemanticsProperties.Role in it.config && it.boundsInRoot.left > activity.barNodes().first { n -> "1 / 2" in n.texts() }.boundsInRoot.right }
        waitUntil("the series navigator shown") { next() != null || false.also { relayout() } }
        next()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the second document") { activity.barNodes().any { "2 / 2" in it.texts() } || false.also { relayout() } }
    }

    /**
     * The series sheet opened by the bar's handle-series button: the series deleted there closes the sheet, and its
     * answer (PrescriptionSeriesListener, forwardDismiss) closes the screen under it.
     */
    @Test
    fun theSeriesDeletedInItsSheetClosesTheScreen() {
        val activity = launchSignedIn()
        val created = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(doctor = "ann-lee",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance"), PrescriptionDocumentRequest.Document(template = "certificat")))).invoke().documents
        }
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.fragment<PrescriptionHomeFragment>()?.view != null }
        activity.fragment<PrescriptionHomeFragment>()!!.findNavController().navigate(R.id.to_prescription_fragment, bundleOf("team" to "cardio", "slug" to created[0].slug))
        val relayout = { (activity.fragment<PrescriptionFragment>()?.view as? ViewGroup)?.getChildAt(0)?.requestLayout(); Unit }
        val handle = activity.getString(R.string.prescription_form_handle_series)
        waitUntil("the handle-series button") { activity.barNodes().any { handle in it.texts() && SemanticsActions.OnClick in it.config } || false.also { relayout() } }
        activity.barNodes().first { handle in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the series sheet") { activity.fragment<RxSeriesModalBottomSheet>()?.view != null }
        val label = activity.getString(R.string.prescription_home_delete_draft_dialog_positive_button)
        val sheetRelayout = { (activity.fragment<RxSeriesModalBottomSheet>()?.view as? ViewGroup)?.getChildAt(0)?.requestLayout(); Unit }
        fun button() = nodes(activity.fragment<RxSeriesModalBottomSheet>())
            .firstOrNull { label in it.texts() && SemanticsActions.OnClick in it.config }
        waitUntil("the series' delete button") { button() != null || false.also { sheetRelayout() } }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the sheet and the screen closed") { activity.fragment<RxSeriesModalBottomSheet>() == null && activity.fragment<PrescriptionFragment>() == null }
        assertTrue(activity.fragment<PrescriptionHomeFragment>() != null)
    }

    private fun MainActivity.barNodes(): List<SemanticsNode> = nodes(fragment<PrescriptionFragment>())

    private inline fun <reified T> MainActivity.fragment(): T? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun MainActivity.webView(): WebView? = fragment<PrescriptionFragment>()?.view?.find()

    private fun View.find(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
        else -> null
    }
}
