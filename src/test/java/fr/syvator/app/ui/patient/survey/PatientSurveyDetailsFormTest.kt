package fr.syvator.app.ui.patient.survey

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.apiCreatePatientSurvey
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The survey patient form (J69) against the stand-in backend, signed in as the seed's `ann` from
 * the app's start: a new patient's form is PatientSurveyDetailsContent, drawing the
 * fields of the patient type's template once it loads (a text field's group carries no tag,
 * as the form refuses a tag twice).
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyDetailsFormTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aNewPatientsFormShowsItsTemplatesFields() {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.survey_patient_details_form_fragment,
            bundleOf("team" to "cardio", "patientSlug" to null, "surveyType" to "partner-icl"))
        waitUntil("the template's fields") {
            val texts = activity.shown<PatientSurveyDetailsFormFragment>()?.let { nodes(it) }.orEmpty()
                .flatMap { it.texts() }
            "Last name" in texts && "First name" in texts
        }
    }

    /**
     * A survey patient's record (PatientSurveyDetailsFragment): its tab row (SurveyTabs) draws the
     * current tab alone selected, Details at first, and a tapped tab takes the selection.
     */
    @Test
    fun onlyTheCurrentTabIsDrawnSelected() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val patient = runBlocking {
            apiCreatePatientSurvey(component.patientSurveyRepository.get(), "cardio",
                """{"patientType":"partner-icl","lastname":"Martin","firstname":"Anne"}""".toRequestBody("application/json".toMediaType())).slug
        }
        activity.navController.navigate(R.id.survey_patients_details_fragment,
            bundleOf("team" to "cardio", "patientSlug" to patient, "surveyType" to "partner-icl"))
        val tabs = { activity.shown<PatientSurveyDetailsFragment>()?.let { nodes(it) }.orEmpty().filter { SemanticsProperties.Selected in it.config } }
        val selected = { name: String -> tabs().first { name in it.texts() }.config[SemanticsProperties.Selected] }
        waitUntil("the tabs") { tabs().any { "Details" in it.texts() } && tabs().any { "Survey" in it.texts() } }
        assertTrue(selected("Details"))
        assertFalse(selected("Survey"))

        tabs().first { "Survey" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the survey tab selected") { selected("Survey") && !selected("Details") }
    }
}
