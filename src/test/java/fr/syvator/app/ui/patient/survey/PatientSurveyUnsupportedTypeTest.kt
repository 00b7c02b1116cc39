package fr.syvator.app.ui.patient.survey

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.testing.nodes
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The follow-up surveys' screen (J67) opened from the app's start, signed in as the seed's `ann`, for a
 * survey type that has no list of its own: the screen's content (PatientSurveyContentLambda) shows the
 * type's dropdown and the unsupported type's message instead of the emergency list.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyUnsupportedTypeTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun anotherTypeShowsTheUnsupportedMessage() {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.survey_patient_fragment, bundleOf("team" to "cardio", "type" to "partner-icl"))
        val message = activity.getString(R.string.patient_survey_home_type_unsupported, "partner-icl")
        waitUntil("the unsupported type's message") {
            activity.shown<PatientSurveyFragment>()?.let { nodes(it) }.orEmpty().any { message in it.texts() }
        }
        val texts = nodes(activity.shown<PatientSurveyFragment>()!!).flatMap { it.texts() }
        // The dropdown names this type, not the emergency one.
        assertTrue(texts.any { activity.getString(R.string.patient_survey_type_icl) in it })
        assertFalse(texts.any { activity.getString(R.string.patient_survey_type_urgence_med) in it })
    }

    private fun androidx.compose.ui.semantics.SemanticsNode.texts() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
