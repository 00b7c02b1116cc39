package fr.syvator.app.ui.team.profession

import app.di2.AppComponent
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.userJson
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.OrganizationFormPayload
import fr.syvator.app.domain.entities.TeamImpl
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

/**
 * An organization of the member's professional information: the edited one takes the place of the
 * one opened, the list goes to the team's account detail and the form closes; a refusal is shown.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsProfessionalInformationOrganizationFormViewModelTest {

    @Volatile
    private var status = 200

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "PUT /account/team/t/detail/me/") status to (if (status == 200) "" else """{"error":"Not allowed"}""") else 404 to "{}"
    }

    private fun org(slug: String) = """{"slug":"$slug","name":"Clinic $slug","identifier":{"type":"siret","value":"$slug"}}"""

    /** The slugs of the organizations a PUT sent, in order. */
    private fun sent(call: String) = Regex("\"slug\":\"(o\\d)\"").findAll(call).map { it.groupValues[1] }.toList()

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
        backend.component.teamRegistry.get().teams.put("t", AccountTeamImpl(
            TeamImpl("Team", "t.test.example", false, "t", true, 0, emptyList(), emptyList(), emptyList(), "me", "Doe", "Jane"), "me"))
        backend.putUser("t", userJson("me", ""","organizations":[${org("o1")},${org("o2")}]"""))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theEditedOrganizationReplacesTheOpenedOneAndARefusalIsShown() {
        // The activity's retained component, where the profession screen leaves the form's payload.
        val retained = AppComponent(backend.component)
        retained.fragmentProvider.get().payloads["o1"] = OrganizationFormPayload(null, true, "t")
        val viewModel = backend.viewModel(TeamSettingsProfessionalInformationOrganizationFormViewModel::class.java, mapOf("key" to "o1"), retained)
        val closed = CopyOnWriteArrayList<Any?>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { closed.add(it) } }
        waitFor { viewModel.organizations.value.size == 2 }

        val edited = Organization("o3", null, Organization.Identifier("siret", "o3"), "Clinic o3", null, null, null, null, null, null)
        viewModel.sendOrganization(WrappedOrg(edited, emptyList(), emptyList(), true))
        waitFor { closed.isNotEmpty() }
        assertEquals(listOf("o3", "o2"), sent(backend.calls.single()))

        status = 403
        viewModel.sendOrganization(null)
        waitFor { viewModel.uiState.value.snackError != null }
        assertEquals("Not allowed", viewModel.uiState.value.snackError)
        assertEquals(listOf("o2"), sent(backend.calls.last()))
        collecting.cancel()
    }
}
