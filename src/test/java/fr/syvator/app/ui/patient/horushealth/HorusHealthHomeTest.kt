package fr.syvator.app.ui.patient.horushealth

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.prescription3.SeriesModalBottomResult
import app.repository.GeneratePrescriptionCoroutine
import app.repository.PrescriptionCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.prescription.main.PrescriptionEvent
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import android.os.Looper
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.Backend

/**
 * Partner patients (J66): the router's destination opens the partner page at the address that the
 * syvator.pagesHost setting's host gives (the stand-in's, "ann" signed in to "cardio"), its loading
 * cover's skip button (after the wait) showing it; the prescription the page names shows its
 * summary under the page, with its doctor's row.
 */
@RunWith(RobolectricTestRunner::class)
class HorusHealthHomeTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        System.setProperty("syvator.pagesHost", backend.baseUrl.removePrefix("https://").trimEnd('/'))
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        System.clearProperty("syvator.pagesHost")
        ShadowChoreographer.setPaused(false)
        StandInBackend.stop(backend)
    }

    @Test
    fun thePartnerPageOpensOverThePrescriptionItNames() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.PatientsHorusHealthHome("cardio"))
        waitUntil("the page") { activity.home()?.view?.find()?.let { shadowOf(it).lastLoadedUrl } != null || false.also { activity.home()?.view?.let(::layout) } }
        assertEquals("${backend.baseUrl}cardio/patients/horus", shadowOf(activity.home()!!.view!!.find()).lastLoadedUrl)
        // No message comes from the page here: after the wait, the loading cover's skip shows the page.
        val skip = activity.getString(R.string.force_webview_visible)
        waitUntil("the skip button") { nodes(activity).any { skip in it.texts() } }
        nodes(activity).first { skip in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the cover gone") { nodes(activity).none { activity.getString(R.string.webview_loading) in it.texts() } }

        // A generated prescription of Carl's that the page names.
        val slug = runBlocking {
            val repository = component.teamStoreProvider.get()
            PrescriptionCreateContinuation(repository, "cardio", PrescriptionDocumentRequest(doctor = "carl-moss",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")))).invoke()
                .documents.single().slug.also { GeneratePrescriptionCoroutine(repository, "cardio", listOf(it))() }
        }
        activity.home()!!.viewModel.process(PrescriptionIntent.OnWebViewMessage(PrescriptionEvent.SetPrescriptionSlug(slug)))
        val doctor = activity.getString(R.string.prescription_summary_doctor_name_label)
        waitUntil("the summary's doctor") { nodes(activity).any { node -> node.texts().any { doctor in it && "Carl" in it } } }
    }

    /**
     * The series sheet's result (PrescriptionSheetCallbacks): a dismissal without a chosen document leaves the
     * page shown; a chosen document of the series opens it on the prescription screen.
     */
    @Test
    fun theSeriesSheetsChosenDocumentOpensOnThePrescriptionScreen() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.PatientsHorusHealthHome("cardio"))
        waitUntil("the page") { activity.home()?.isResumed == true }
        val home = activity.home()!!
        fun sheetResult(slug: String?, forwardDismiss: Boolean) = home.parentFragmentManager.setFragmentResult(
            "prescription_series_modal_bottom_key", bundleOf("prescription_series_modal_bottom_result" to SeriesModalBottomResult(slug, forwardDismiss)))

        sheetResult(null, true)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(R.id.patients_horus_health_home_fragment, activity.navController.currentDestination?.id)

        sheetResult("rx-2", false)
        waitUntil("the prescription screen") { activity.navController.currentDestination?.id == R.id.prescription_fragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("cardio" to "rx-2", args.getString("team") to args.getString("slug"))
    }

    private fun MainActivity.home(): PatientsHorusHealthHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<PatientsHorusHealthHomeFragment>().lastOrNull()

    // Robolectric never draws the window: the Compose view's layout pass that a frame would run.
    private fun layout(view: View) = ((view as ViewGroup).getChildAt(0) as RootForTest).measureAndLayoutForTest()

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.home())

    private fun View.find(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
        else -> null
    }
}
