package fr.syvator.app.ui.team.profession

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.OrganizationFormPayload
import fr.syvator.app.domain.entities.WrappedOrg
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * An organization of the member's professional information (J85), against the stand-in backend
 * with "ann" signed in to "cardio", her two organizations in her team details: the edited one
 * takes the place of the one opened, the list is kept as her team details and the form closes; a
 * refusal (ann taken out of the team meanwhile) is shown.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsProfessionalInformationOrganizationFormViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    private fun org(slug: String) = mapOf("slug" to slug, "address" to null, "identifier" to mapOf("type" to "siret", "value" to slug),
        "name" to "Clinic $slug", "email" to null, "emailService" to null, "fax" to null, "faxService" to null, "phone" to null, "phoneService" to null)

    @Before
    fun start() {
        backend = StandInBackend.start()
        backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["organizations"] = listOf(org("o1"), org("o2"))
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Suppress("UNCHECKED_CAST")
    private fun kept() = (backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["organizations"] as List<Map<String, Any?>>)
        .map { it["slug"] }

    @Test
    fun theEditedOrganizationReplacesTheOpenedOneAndARefusalIsShown() {
        // The activity's retained component, where the profession screen leaves the form's payload.
        val retained = AppComponent(component)
        retained.fragmentProvider.get().payloads["o1"] = OrganizationFormPayload(null, true, "cardio")
        val viewModel = StandInBackend.viewModel(TeamSettingsProfessionalInformationOrganizationFormViewModel::class.java, mapOf("key" to "o1"), retained)
        val closed = CopyOnWriteArrayList<Any?>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { closed.add(it) } }
        waitUntil("viewModel.organizations.value.size == 2") { viewModel.organizations.value.size == 2 }

        val edited = Organization("o3", null, Organization.Identifier("siret", "o3"), "Clinic o3", null, null, null, null, null, null)
        viewModel.sendOrganization(WrappedOrg(edited, emptyList(), emptyList(), true))
        waitUntil("closed.isNotEmpty()") { closed.isNotEmpty() }
        assertEquals(listOf("o3", "o2"), kept())

        val users = backend.state.teams.getValue("cardio").users
        synchronized(backend.state) { users.remove("ann-lee") }
        viewModel.sendOrganization(null)
        waitUntil("viewModel.uiState.value.snackError != null") { viewModel.uiState.value.snackError != null }
        assertEquals("Not a member of cardio", viewModel.uiState.value.snackError)
        collecting.cancel()
    }
}
