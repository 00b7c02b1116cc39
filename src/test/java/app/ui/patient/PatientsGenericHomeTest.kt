/*
 * Exercises the generic patients' home against a backend started fresh for each test, both through
 * view models built directly and through the launched activity and its Compose nodes. The first
 * test builds the home, form and record view models itself, and it measures the list by building a
 * new SearchListViewModel each time, waiting until the backend has logged one more patient search
 * and refreshing has stopped. The other two tests navigate with the app's router, wait on the nav
 * controller's destination, then drive Compose nodes. Backend state is edited under its lock
 * before the activity launches.
 */
package app.ui.patient

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.test.core.app.ApplicationProvider
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import fr.syvator.app.R
import java.time.Duration
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.patient.PatientBackEvent
import fr.syvator.app.ui.patient.PatientCommand
import fr.syvator.app.ui.patient.PatientDetailsFormViewModel
import fr.syvator.app.ui.patient.PatientDetailsViewModel
import fr.syvator.app.ui.patient.PatientNavEvent
import io.github.brarotro.kotoseform.fields.ButtonField
import java.time.LocalDate
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The generic patients (J63, J64) against the stand-in backend, signed in as the seed's `ann` in
 * her team `cardio`: her right gives the creation button; a patient created with the patient form
 * shows in the team's list; archived from its record, it leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class PatientsGenericHomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    /**
     * Read on each access from the application's generated component, which is cast to
     * AppComponent2 to reach the router.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The team's patient list as its fragment opens it, once its search is answered. */
    private fun list(): SearchListViewModel {
        // Counts the backend's logged POST calls to the team's generic patient search.
        val searches = { backend.state.calls.count { it.startsWith("POST /cardio/api/patient/generic/search/") } }
        val before = searches()
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val list = factory.create("cardio", null, null, SearchListIdentifier.PatientsGeneric)
        // Both conditions are needed: isRefreshing alone could read false before the search has
        // even started.
        waitUntil("searches() > before && !list.isRefreshing.value") { searches() > before && !list.isRefreshing.value }
        return list
    }

    @Test
    fun aPatientCreatedShowsInTheListAndOnceArchivedLeavesIt() {
        val home = StandInBackend.viewModel(PatientsGenericHomeViewModel::class.java, mapOf("team" to "cardio"))
        var mayCreate: Boolean? = null
        // The collected value is treated as the creation right, and the wait below fails unless it
        // turns true.
        home.viewModelScope.launch { home.patientCreatedFlow.collect { mayCreate = it } }
        waitUntil("mayCreate == true") { mayCreate == true }
        // The team starts with no generic patients.
        assertTrue(list().items.value.isEmpty())

        // The patient form, as the home's creation button opens it.
        val form = StandInBackend.viewModel(PatientDetailsFormViewModel::class.java, mapOf("team" to "cardio", "patientSlug" to null, "patientType" to PatientType.Generic))
        // No matricule value is given; noMatricule is set to true instead.
        form.form.setValues(mapOf("lastname" to "Martin", "firstname" to "Anne", "birthdate" to LocalDate.of(1980, 5, 4), "noMatricule" to true))
        // Ann herself as the patient's doctor, as the user search's pick adds her.
        form.addUser("ann-lee")
        val submit = form.form.getFieldByTag("submit-button") as ButtonField
        // Waits for the submit button's enabled state before clicking.
        waitUntil("submit.isEnabledState.value") { submit.isEnabledState.value }
        submit.onClick()
        var created: PatientNavEvent? = null
        // first() suspends until one effect arrives and records it; the cast below expects
        // NavToDetails.
        form.viewModelScope.launch { created = form.effect.first() }
        waitUntil("created != null") { created != null }
        // The new patient's slug is taken from the navigation event, since the test never chose
        // it.
        val slug = (created as PatientNavEvent.NavToDetails).slug

        // single() fails unless there is exactly one row; the row's fullName is the uppercased
        // last name followed by the first name.
        val row = list().items.value.single() as ListItem.PatientGenericItem
        assertEquals(slug to "MARTIN Anne", row.slug to row.fullName)

        // Its record, archived.
        val record = StandInBackend.viewModel(PatientDetailsViewModel::class.java, mapOf("team" to "cardio", "patientSlug" to slug, "patientType" to PatientType.Generic))
        waitUntil("record.stateFlow.value.patient != null") { record.stateFlow.value.patient != null }
        // Effects are appended from the view model's coroutines and read by the polling thread,
        // hence the synchronized list.
        val effects = Collections.synchronizedList(mutableListOf<PatientBackEvent>())
        record.viewModelScope.launch { record.effectFlow.collect { effects += it } }
        record.dispatch(PatientCommand.ArchivePatient)
        waitUntil("effects.isNotEmpty()") { effects.isNotEmpty() }
        // Archiving yields exactly one effect, a pop of the back stack.
        assertEquals(listOf(PatientBackEvent.PopBackStack), effects)
        // list() builds a fresh view model, so this reflects a new search made after archiving.
        assertTrue(list().items.value.isEmpty())
    }

    @Test
    fun theCreationButtonOpensTheNewPatientForm() {
        val activity = launchSignedIn()
        // The test navigates through the router rather than the nav controller, so the router's
        // mapping to the fragment is covered too.
        component.router.get().navigateTo(app.navigation2.Destination.PatientsGenericHome("cardio"))
        waitUntil("the patients' home") { activity.navController.currentDestination?.id == R.id.patients_generic_home_fragment }
        // The floating button: the only button without a text (the list header's sort button has one).
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        compose.waitUntil(10_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }

        // onNode fails if more than one node matches, so the matcher must single out the floating
        // button.
        compose.onNode(button).performClick()
        waitUntil("the patient form") { activity.navController.currentDestination?.id == R.id.patients_details_form_fragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        // The form opens for team cardio with no patient slug, as for creation in the first test.
        assertEquals("cardio" to null, args.getString("team") to args.getString("patientSlug"))
        assertEquals(PatientType.Generic, args.getSerializable("patientType"))
    }

    @Test
    fun theHomesSearchFieldFiltersTheTeamsPatients() {
        // Both patients are written before launch, so the home's first search returns them.
        synchronized(backend.state) {
            val patients = backend.state.clinical.of("cardio").patients
            patients["p1"] = mutableMapOf("slug" to "p1", "lastname" to "Martin", "firstname" to "Anne", "isArchived" to false)
            patients["p2"] = mutableMapOf("slug" to "p2", "lastname" to "Durand", "firstname" to "Paul", "isArchived" to false)
        }
        val activity = launchSignedIn()
        component.router.get().navigateTo(app.navigation2.Destination.PatientsGenericHome("cardio"))
        waitUntil("the patients' home") { activity.navController.currentDestination?.id == R.id.patients_generic_home_fragment }
        val shown = { name: String -> compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { shown("MARTIN Anne") && shown("DURAND Paul") }

        // hasSetTextAction finds the search field as the editable node.
        compose.onNode(hasSetTextAction()).performTextInput("dur")
        // The search waits for typing to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Waits for the non-matching name to disappear, then checks that the matching one remains.
        compose.waitUntil(10_000) { !shown("MARTIN Anne") }
        assertTrue(shown("DURAND Paul"))
    }
}
