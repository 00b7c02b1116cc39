package fr.syvator.app.ui.patient.survey

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.apiCreatePatientSurvey
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * A created survey (J69) against the stand-in backend, signed in as the seed's `ann` from the app's
 * start, its screen opened: the survey's submit (SubmitSurveyCoroutine2 and
 * SubmitSurveyInnerCoroutine) completes it on the server and the screen's snackbar says so; its
 * comment's editor (openCustomCommentLambda, through PatientSurveyCreatedEventHandler) opens on the
 * validated survey and the edited comment is saved (SaveCommentCoroutine); a modification is saved
 * without completing it (saveSurveyCoroutine). The submit and the save are the bottom bar's buttons, the submit
 * through the consent dialog; the completed survey's items validate it and open its next test's form.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyCreatedSurveySaveTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** Opens a new survey ([template]) of a new patient of [type]; gives the screen and the survey's server record. */
    private fun openSurvey(type: String = "partner-icl", template: String = "icl-1"): Pair<PatientSurveyCreatedSurveyFragment, MutableMap<String, Any?>> {
        val activity = launchSignedIn()
        val patient = runBlocking {
            apiCreatePatientSurvey(component.patientSurveyRepository.get(), "cardio",
                """{"patientType":"$type","lastname":"Martin","firstname":"Anne"}""".toRequestBody("application/json".toMediaType())).slug
        }
        backend.router.handle(Request("POST", "/cardio/api/survey/create/$patient/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"template":"$template"}""".toByteArray()))
        val slug = backend.state.clinical.of("cardio").surveys.keys.last()
        activity.navController.navigate(R.id.patient_survey_created_survey,
            bundleOf("team" to "cardio", "patient" to patient, "teamType" to type, "surveySlug" to slug))
        waitUntil("the survey's screen") { activity.shown<PatientSurveyCreatedSurveyFragment>() != null }
        val screen = activity.shown<PatientSurveyCreatedSurveyFragment>()!!
        return screen to backend.state.clinical.of("cardio").surveys.getValue(slug)
    }

    /** Taps the node that shows [label]. */
    private fun tap(nodes: List<SemanticsNode>, label: String) =
        nodes.first { label in it.texts() && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun viewModel(screen: PatientSurveyCreatedSurveyFragment) =
        ViewModelProvider(screen)[PatientSurveyCreateSurveyViewModel::class.java]

    /** The bottom bar's submit (PatientSurveyCreatedSurveyLambda), the consent given. */
    private fun submit(screen: PatientSurveyCreatedSurveyFragment) {
        val viewModel = viewModel(screen)
        waitUntil("the survey's form") { viewModel.state.value.form?.allValues() != null && viewModel.state.value.patient != null }
        tapItem(screen, screen.getString(R.string.validate))
        waitUntil("the consent dialog") { windowNodes().any { "Agrees" in it.texts() } }
        tap(windowNodes(), "Agrees")
    }

    /** Waits for the completed survey's item that shows [label], and taps it. */
    private fun tapItem(screen: PatientSurveyCreatedSurveyFragment, label: String) {
        waitUntil(label) { nodes(screen).any { label in it.texts() } }
        tap(nodes(screen), label)
    }

    @Test
    fun theSubmitCompletesTheSurvey() {
        val (screen, record) = openSurvey()
        submit(screen)
        val completed = screen.getString(R.string.patient_survey_on_completed_survey_snackbar_message)
        waitUntil("the completed message") { nodes(screen).any { completed in it.texts() } }
        assertEquals(true, record["isComplete"])
        assertEquals(true, record["isConsent"])
    }

    /** The form's status row (SurveyFormBuilder): the creation's label over the survey's title. */
    @Test
    fun theFormShowsTheSurveysStatus() {
        val (screen, _) = openSurvey()
        val viewModel = viewModel(screen)
        val rows = { viewModel.state.value.form?.groups.orEmpty().flatMap { it.fields }.filterIsInstance<patient.survey.ListElement>() }
        waitUntil("the survey's form") { rows().isNotEmpty() }
        val creation = rows().single { it.listId == "creation" }
        // The status rows are no answers: the form's values hold the template's fields alone.
        assertEquals(false, viewModel.state.value.form!!.allValues().values.any { it is patient.survey.PlText })
        // An open survey: the send-creation label over the survey's title, marked as still running.
        val label = creation.valueState.value as patient.survey.PlText.Raw
        assertEquals(true, label.text.startsWith(screen.getString(R.string.lbl_patient_survey_survey_send_creation) + "\n"))
        assertEquals(patient.survey.ListElement.Type.Loading, creation.type)
    }

    @Test
    fun theModificationIsSavedUncompleted() {
        val (screen, record) = openSurvey()
        val viewModel = viewModel(screen)
        waitUntil("the survey's form") { viewModel.state.value.form?.allValues() != null && viewModel.state.value.patient != null }
        // Saved through saveSurveyCoroutine: the server keeps it open, the snackbar says saved.
        record["isConsent"] = true
        tapItem(screen, screen.getString(R.string.save))
        val saved = screen.getString(R.string.patient_survey_on_save_survey_snackbar_message)
        waitUntil("the saved message") { nodes(screen).any { saved in it.texts() } }
        assertEquals(false, record["isComplete"])
        assertEquals(false, record["isConsent"])
    }

    @Test
    fun anEditedCommentReachesTheServer() {
        val (screen, record) = openSurvey()
        submit(screen)
        waitUntil("the completed survey") { record["isComplete"] == true }
        // The comment's editor opens on the validated survey's scores, its edited text is saved.
        val activity = screen.requireActivity()
        // Activities the start launched before (the onboarding) are not the editor.
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit
        // The completed survey's comment button (SurveyInformationItem).
        tapItem(screen, screen.getString(R.string.patient_survey_modify_commentary_button_label))
        waitUntil("the comment's editor") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals("fr.syvator.app.ui.patient.survey.PatientSurveyEditScoreActivity", editor.intent.component?.className)
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("score", "Seen today"))
        waitUntil("the comment on the server") { record["comment"] == "Seen today" }
        assertEquals(false, record["isValidate"])
    }

    @Test
    fun theValidateValidatesTheSurvey() {
        val (screen, record) = openSurvey()
        submit(screen)
        // The completed survey's validate (SurveyInformationItem, ValidateSurveyCoroutine).
        tapItem(screen, screen.getString(R.string.patient_survey_validate_commentary_button_label))
        waitUntil("the validation on the server") { record["isValidate"] == true }
        val validated = screen.getString(R.string.patient_survey_is_validate_survey_label,
            screen.getString(R.string.patient_survey_is_survey_validate_true))
        waitUntil("the validated status") { nodes(screen).any { validated in it.texts() } }
    }

    @Test
    fun theNextTestOpensItsForm() {
        val (screen, _) = openSurvey("partner-urgence-med", "sam-1")
        submit(screen)
        // The completed survey's next test (AdditionalTestItem) opens the add-survey form.
        tapItem(screen, screen.getString(R.string.patient_survey_additional_test_create_button_label))
        val activity = screen.requireActivity() as fr.syvator.app.ui.MainActivity
        waitUntil("the add-survey form") { activity.shown<PatientSurveyAddSurveyFormFragment>() != null }
        assertEquals("sam-2", activity.shown<PatientSurveyAddSurveyFormFragment>()!!.navArgs.nextSurveySlug)
    }
}
