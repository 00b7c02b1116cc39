/*
 * Runs one UI test of a survey patient's details screen against StandInBackend, with `ann` signed
 * in before each test and the backend stopped after it. The test creates the patient through the
 * app's repository and then creates its survey by sending a request straight to the backend's
 * router. It then opens the details fragment, switches to its Survey tab and taps the survey's
 * row. The steps must run in this order: the survey request's path needs the patient's slug, and
 * the row exists only after the tab's list has loaded.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.apiCreatePatientSurvey
import app.testing.nodes
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * A survey patient's surveys tab (J69) against the stand-in backend, signed in as the seed's `ann`
 * from the app's start: the patient's survey is listed through its row
 * (patientSurveyItem: its template, status and creation chips), and a tapped row opens that survey (PatientSurveyCreatedNavigation).
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyDetailsSurveysTabTest {

    private lateinit var backend: Backend
    /**
     * Kept from sign-in because its apiKey is needed to build the cookie on the router request
     * that bypasses the app.
     */
    private lateinit var session: State.Session
    /**
     * Looked up again on each access from the application context, so the repositories come from
     * the same graph the running app uses.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTappedSurveyOpensIt() {
        val activity = launchSignedIn()
        // runBlocking makes the slug known before the survey path is built; the body's patientType
        // is the same "partner-icl" later passed as surveyType.
        val patient = runBlocking {
            apiCreatePatientSurvey(component.patientSurveyRepository.get(), "cardio",
                """{"patientType":"partner-icl","lastname":"Martin","firstname":"Anne"}""".toRequestBody("application/json".toMediaType())).slug
        }
        // Calling backend.router.handle directly creates the survey without any app screen,
        // authenticated only by the session cookie; its template "icl-1" is the text the row is
        // later found by.
        backend.router.handle(Request("POST", "/cardio/api/survey/create/$patient/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"template":"icl-1"}""".toByteArray()))
        activity.navController.navigate(R.id.survey_patients_details_fragment,
            bundleOf("team" to "cardio", "patientSlug" to patient, "surveyType" to "partner-icl"))
        // orEmpty keeps the check false while no details fragment is shown yet, so waitUntil keeps
        // polling rather than failing.
        waitUntil("the patient's details") { activity.shown<PatientSurveyDetailsFragment>()?.let { nodes(it) }.orEmpty().any { "Survey" in it.texts() } }
        val details = activity.shown<PatientSurveyDetailsFragment>()!!
        // The tab is tapped by invoking its OnClick semantics action, with no touch event
        // involved.
        nodes(details).first { "Survey" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the survey's row") { nodes(details).any { "icl-1" in it.texts() } }
        // The row's status chip: not completed yet.
        assertTrue(nodes(details).any { activity.getString(R.string.patient_survey_in_progress_chip_label) in it.texts() })
        nodes(details).first { "icl-1" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the survey") { activity.navController.currentDestination?.id == R.id.patient_survey_created_survey }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        // The destination names its arguments differently from the details screen: patientSlug
        // arrives as "patient" and surveyType as "teamType", for example ("cardio", slug,
        // "partner-icl").
        assertEquals(listOf("cardio", patient, "partner-icl"), listOf(args.getString("team"), args.getString("patient"), args.getString("teamType")))
    }
}
