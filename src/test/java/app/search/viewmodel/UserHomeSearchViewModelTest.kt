package app.search.viewmodel

import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.prescription.filter.UserHomeFiltersViewModel
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.search.FilterActivityPayload
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.UserFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The team users directory ("Contacts", J54), against the stand-in backend with "ann" signed in
 * to her team "cardio": the list searches the team's users at once and shows each with their
 * profession; a member searches everyone, anyone else only the administrators.
 */
@RunWith(RobolectricTestRunner::class)
class UserHomeSearchViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        syncTeams()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun syncTeams() {
        component.teamSessionStore.get().configs.remove("cardio")
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    private fun directory(): List<String> {
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val list = factory.create("cardio", null, null, SearchListIdentifier.Users)
        waitUntil("Snapshot.sendApplyNotifications(); list.items.value.isNotEmpty() && !list.isRefreshing.value") { Snapshot.sendApplyNotifications(); list.items.value.isNotEmpty() && !list.isRefreshing.value }
        return list.items.value.map { (it as ListItem.UserItem).item.let { user -> "${user.slug} ${user.profession.default}" } }
    }

    @Test
    fun aMemberSeesEveryUserWithTheirProfessionAndAnyoneElseOnlyTheAdministrators() {
        assertEquals(listOf("ann-lee Doctor", "carl-moss Nurse", "cardio-sec Doctor"), directory())

        // Ann is no longer a member of the team, Carl becomes its administrator: she sees only him.
        synchronized(backend.state) {
            val users = backend.state.teams.getValue("cardio").users
            users.getValue("ann-lee").fields["rights"] = emptyList<String>()
            users.getValue("carl-moss").fields["rights"] = listOf("member", "admin")
        }
        syncTeams()
        assertEquals(listOf("carl-moss Nurse"), directory())
        assertEquals(true, "\"rights\":\"admin\"" in backend.state.calls.last { it.startsWith("POST /cardio/api/user/search/list/") })
    }

    @Test
    fun theFiltersScreenOpensOnTheAppliedFilterWithItsAdministratorsSwitch() {
        // The directory's filters screen (FilterActivity) is handed the applied filter as its payload.
        val applied = UserFilter(lastname = "Doe", nickname = "jd", speciality = "cardio", rights = "admin")
        val filters = StandInBackend.viewModel(UserHomeFiltersViewModel::class.java, mapOf("filter_data" to FilterActivityPayload(SearchListIdentifier.Users, applied)))
        val values = filters.form.allValues()
        assertEquals(listOf("Doe", "jd", "cardio", true),
            listOf(values["lastname"], values["nickname"], values["speciality"], values["rights"]))
    }
}
