/*
 * Each test starts the backend, signs ann into cardio, and creates survey patients through the
 * repository's API helper. It then builds both the type's view model and a search list view model
 * for the matching list identifier, and polls until both have loaded. One patient of another type
 * is created as well. The single row expected shows that the list keeps only the requested type.
 */
package patient.survey

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.apiCreatePatientSurvey
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The follow-up surveys list (J67) against the stand-in backend, as the seed's `ann` in `cardio`:
 * the emergency survey type loads its template (the new survey patient form's type, from
 * stubs/backend/surveys.json) and lists the team's survey patients of that type, the one created
 * with the new survey patient form's answers among them.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyViewModelTest {

    private lateinit var backend: Backend
    /**
     * The component is looked up from the application context on every read rather than stored.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * The body interpolates type and lastname into the JSON as they are, so they must not contain
     * characters that need JSON escaping. The call is suspending, hence runBlocking, and it
     * returns the slug the backend assigned.
     */
    private fun create(type: String, lastname: String) = runBlocking {
        apiCreatePatientSurvey(component.patientSurveyRepository.get(), "cardio",
            """{"patientType":"$type","lastname":"$lastname","firstname":"Anne","email":"anne@example.org"}"""
                .toRequestBody("application/json".toMediaType())).slug
    }

    @Test
    fun theEmergencyListLoadsItsTemplateAndListsTheSurveyPatientsCreated() {
        val slug = create("partner-urgence-med", "Martin")
        // This patient has another type and must not appear in the list.
        create("partner-icl", "Other")
        val viewModel = StandInBackend.viewModel(PatientSurveyViewModel::class.java, mapOf("team" to "cardio", "type" to "partner-urgence-med"))
        val list = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
            .create("cardio", null, null, SearchListIdentifier.PatientSurveyUrgenceMed)

        // The wait covers all three conditions (template loaded, some items, refresh finished), so
        // single() below does not read a partial list.
        waitUntil("viewModel.state.value.templateName != null && list.items.value.isNotEmpty() && !list.isRefreshing.value") { viewModel.state.value.templateName != null && list.items.value.isNotEmpty() && !list.isRefreshing.value }
        assertEquals("partner-urgence-med", viewModel.state.value.templateName)
        val row = list.items.value.single() as ListItem.SurveyPatientGenericItem
        // The full name is the last name upper-cased, then the first name: "Martin", "Anne" gives
        // "MARTIN Anne".
        assertEquals("MARTIN Anne" to slug, row.fullName to row.slug)
    }
}
