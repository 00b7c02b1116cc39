package app.dorvotor

import app.navigation2.Destination
import app.repository.MedAppKind
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.userJson
import app.testing.StubBackendPeople2.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My med-apps: the catalogue the team's services and the member's rights give, each app's favourite
 * flag from the member's preferences, a toggle through the user API, a tap opening the app.
 */
@RunWith(RobolectricTestRunner::class)
class DorvoTorViewModelTest {

    private val preferences = { unfavorite: String ->
        ""","preferences":{"global":{"simple":[]},"simple":[],"unfavoriteMedicalApplications":[$unfavorite],
            |"favoriteConversationChan":[],"favoriteConversationUser":[]}""".trimMargin()
    }

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "PATCH /user/detail/me/toggle-med-app/") 200 to userJson("me", preferences("\"documents\",\"search\""))
        else 404 to "{}"
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t", services = listOf("shared-files", "patient"))
        backend.putUser("t", userJson("me", preferences("\"documents\"")))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theTeamsAppsShowWithTheirFavouritesAndAToggleGoesThroughTheServer() {
        val viewModel = backend.viewModel(DorvoTorViewModel::class.java, mapOf("team" to "t"))
        val collecting = backend.collect(viewModel.state)
        val apps = { viewModel.state.value.map { "${it.appId.code} ${it.favorite}" } }
        // The patient apps need the member's patient-access right as well: none here.
        waitFor { apps() == listOf("search true", "documents false", "shared-files true") }

        viewModel.toggle(viewModel.state.value.first())
        waitFor { apps() == listOf("search false", "documents false", "shared-files true") }
        assertEquals("""PATCH /user/detail/me/toggle-med-app/ {"medicalApplication":"search"}""", backend.calls.single())

        viewModel.click(viewModel.state.value.last())
        waitFor { backend.component.router.get().currentDestination() == Destination.SharedFiles("t", null) }
        collecting.cancel()
    }
}
