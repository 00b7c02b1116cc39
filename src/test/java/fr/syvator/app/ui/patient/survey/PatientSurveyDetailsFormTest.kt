package fr.syvator.app.ui.patient.survey

import androidx.core.os.bundleOf
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import org.junit.After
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
}
