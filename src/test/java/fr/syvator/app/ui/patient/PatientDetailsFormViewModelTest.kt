package fr.syvator.app.ui.patient

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import app.testing.SignInScreen.shown
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import fr.syvator.app.ui.search.SearchSource
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.R
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.form2.LightEntityField
import app.ui.form2.ResultValue
import app.ui.patient.PatientDetailsFormFragmentArgs
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.fields.ButtonField
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * The patient details form for a new generic patient, opened in the app signed in, submitting to
 * the stand-in backend with "ann" signed in to "cardio", where she made the entity "Cardiology".
 */
@RunWith(RobolectricTestRunner::class)
class PatientDetailsFormViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private lateinit var entity: String
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val patients get() = backend.state.clinical.of("cardio").patients

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        // Made from ann's other device.
        val answer = backend.router.handle(Request("POST", "/cardio/api/directory-entity/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"name":"Cardiology"}""".toByteArray()))
        entity = Json.obj(answer.body)["slug"] as String
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private lateinit var activity: MainActivity

    /** A new patient's form (no slug), opened in the app with the arguments its screens give it, filled; the entity is not picked yet. */
    private fun newPatientForm(): PatientDetailsFormViewModel {
        activity = launchSignedIn()
        activity.navController.navigate(R.id.patients_details_form_fragment,
            bundleOf("team" to "cardio", "patientSlug" to null, "patientType" to PatientType.Generic))
        waitUntil("the patient form") { activity.shown<PatientDetailsFormFragment>() != null }
        val viewModel = activity.shown<PatientDetailsFormFragment>()!!.viewModel
        viewModel.form.setValues(
            mapOf(
                "lastname" to "Martin", "firstname" to "Anne", "birthdate" to LocalDate.of(1980, 5, 4),
                "zip" to "75001", "noMatricule" to true, "ipp" to "IPP7",
            )
        )
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    /**
     * The entity search's pick, handed back to the form's picker (PatientSlugObserver) as the search
     * activity returns it: the entity is fetched and its row joins the top group.
     */
    private fun PatientDetailsFormViewModel.pickEntity() {
        activity.shown<PatientDetailsFormFragment>()!!.pickerLauncher.launch(SearchSource.EntitySearch("cardio"))
        val search = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("search_result",
            ResultValue.EntityValue(Entity(entity, "Cardiology", null, false, null, null, null, null, emptyList(), emptyList(), null))))
        waitUntil { form.getGroupByTag("top-group")!!.fields.any { it is LightEntityField && it.value?.slug == entity } }
    }

    private fun PatientDetailsFormViewModel.pressSubmit() {
        val button = form.getFieldByTag("submit-button") as ButtonField
        assertEquals(true, button.isEnabledState.value)
        button.onClick()
    }

    /**
     * Without an entity or a doctor the form refuses to submit; once an entity is picked the new
     * patient is posted with the form's values and the selection, stored, and the screen moves to
     * its details.
     */
    @Test
    fun aNewPatientIsPostedWithTheFormsValuesThenItsDetailsOpen() {
        val viewModel = newPatientForm()
        viewModel.pressSubmit()
        // The submission would have started at once (the view model's scope runs on this thread).
        assertFalse(viewModel.isSubmitting.value)

        viewModel.pickEntity()
        viewModel.pressSubmit()
        waitUntil { patients.isNotEmpty() && !viewModel.isSubmitting.value }

        val patient = patients.values.single()
        val slug = patient["slug"] as String
        assertEquals(listOf("Martin", "Anne", "75001", "IPP7", true, listOf(entity), emptyList<String>()),
            listOf("lastname", "firstname", "zip", "ipp", "noMatricule", "entities", "doctors").map { patient[it] })
        assertTrue((patient["birthdate"] as String).startsWith("1980-05-04T00:00"))

        assertEquals("Martin", component.teamStores.get().patients[TeamStoreKey("cardio", slug)]?.lastname)
        waitUntil("the new patient's details") { activity.shown<PatientDetailsFragment>()?.arguments?.getString("patientSlug") == slug }
    }

    /**
     * With the no-matricule switch off, the matricule is checked on submit: a wrong key (97 less the
     * number modulo 97) keeps the patient from being posted; the right one, typed with spaces, is
     * posted without them. With the switch on, the matricule can't be edited.
     */
    @Test
    fun withTheSwitchOffTheMatriculesKeyIsChecked() {
        val viewModel = newPatientForm()
        val matricule = viewModel.form.getFieldByTag("matricule")!!
        assertFalse(matricule.isEnabledState.value)
        viewModel.pickEntity()
        viewModel.form.setValues(mapOf("noMatricule" to false, "matricule" to "1234567890 12"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(matricule.isEnabledState.value)
        viewModel.pressSubmit()
        assertTrue(matricule.hasErrors)
        assertTrue(backend.state.calls.none { it.startsWith("POST /cardio/api/patient/generic/") })

        viewModel.form.setValues(mapOf("matricule" to "1234567890 95"))
        viewModel.pressSubmit()
        waitUntil { patients.isNotEmpty() && !viewModel.isSubmitting.value }
        assertEquals(listOf("123456789095", false), listOf("matricule", "noMatricule").map { patients.values.single()[it] })
    }

    /**
     * Turning the no-matricule switch on drops the matricule's check (its set-up,
     * NoMatriculeChangeHandler): a wrong key typed before no longer keeps the patient from being posted.
     */
    @Test
    fun withTheSwitchTurnedOnAWrongKeyNoLongerStopsThePatient() {
        val viewModel = newPatientForm()
        viewModel.pickEntity()
        viewModel.form.setValues(mapOf("noMatricule" to false, "matricule" to "1234567890 12"))
        viewModel.form.setValues(mapOf("noMatricule" to true))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.pressSubmit()
        waitUntil { patients.isNotEmpty() && !viewModel.isSubmitting.value }
        assertEquals(true, patients.values.single()["noMatricule"])
    }

    /** A creation the backend refuses (ann taken out of the team meanwhile) shows its message, frees the form and stores nothing. */
    @Test
    fun aRefusedCreationShowsTheServersMessage() {
        val viewModel = newPatientForm()
        viewModel.pickEntity()
        synchronized(backend.state) { backend.state.teams.getValue("cardio").users.remove("ann-lee") }
        viewModel.pressSubmit()
        waitUntil { viewModel.events.value != null }

        assertEquals(1, backend.state.calls.count { it.startsWith("POST /cardio/api/patient/generic/") })
        assertEquals("Not a member of cardio", viewModel.events.value?.message)
        assertFalse(viewModel.isSubmitting.value)
        assertTrue(patients.isEmpty())
        assertTrue(component.teamStores.get().patients.readAll().keys.none { it.team == "cardio" })
    }

    /** An edit typed in an existing patient's form survives a reload of the patient (its view made again). */
    @Test
    fun anEditInProgressSurvivesAReloadOfThePatient() {
        synchronized(backend.state) {
            patients["p1"] = mutableMapOf("slug" to "p1", "lastname" to "Doe", "firstname" to "Jo", "doctors" to emptyList<String>(), "isArchived" to false)
        }
        activity = launchSignedIn()
        activity.navController.navigate(R.id.patients_details_form_fragment,
            bundleOf("team" to "cardio", "patientSlug" to "p1", "patientType" to PatientType.Generic))
        waitUntil("the patient form") { activity.shown<PatientDetailsFormFragment>() != null }
        val viewModel = activity.shown<PatientDetailsFormFragment>()!!.viewModel
        waitUntil("the patient's values") { viewModel.form.allValues()["lastname"] == "Doe" }
        viewModel.form.setValues(mapOf("lastname" to "Dupont"))
        // Changed from another device meanwhile, then fetched again.
        synchronized(backend.state) { patients.getValue("p1")["city"] = "Lyon" }
        viewModel.updateFromArgs(lazyOf(PatientDetailsFormFragmentArgs("cardio", "p1", PatientType.Generic)))
        waitUntil("the reload") { component.teamStores.get().patients[TeamStoreKey("cardio", "p1")]?.city == "Lyon" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dupont", viewModel.form.allValues()["lastname"])
    }
}
