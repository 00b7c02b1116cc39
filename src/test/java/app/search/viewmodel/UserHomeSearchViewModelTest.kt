package app.search.viewmodel

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import app.di2.ViewModelComponent
import app.prescription.filter.UserHomeFiltersViewModel
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.userJson
import app.testing.StubBackendPeople2.Companion.waitFor
import app.ui.search.FilterActivityPayload
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.UserFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The team users directory ("Contacts"): the list searches the team's users at once and shows each
 * with their profession; a member searches everyone, anyone else only the administrators.
 */
@RunWith(RobolectricTestRunner::class)
class UserHomeSearchViewModelTest {

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "POST /user/search/list/") 200 to
            """{"results":[${userJson("u1")},${userJson("u2")}],"page":1,"nbPerPage":2,"total":2,"nbPages":1}"""
        else 404 to "{}"
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
    }

    @After
    fun stop() = backend.stop()

    private fun directory(): List<String> {
        val factory = ViewModelComponent(backend.component, null, SavedStateHandle(), null)
            .hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory
        val list = factory.create("t", null, null, SearchListIdentifier.Users)
        waitFor { Snapshot.sendApplyNotifications(); list.items.value.isNotEmpty() && !list.isRefreshing.value }
        return list.items.value.map { (it as ListItem.UserItem).item.let { user -> "${user.slug} ${user.profession.default}" } }
    }

    @Test
    fun aMemberSeesEveryUserWithTheirProfessionAndAnyoneElseOnlyTheAdministrators() {
        backend.putUser("t", userJson("me", ""","rights":["member"]"""))
        assertEquals(listOf("u1 Doctor", "u2 Doctor"), directory())
        assertEquals(false, "\"rights\"" in backend.calls.single())

        backend.putUser("t", userJson("me", ""","rights":[]"""))
        directory()
        assertEquals(true, "\"rights\":\"admin\"" in backend.calls.last())
    }

    @Test
    fun theFiltersScreenOpensOnTheAppliedFilterWithItsAdministratorsSwitch() {
        // The directory's filters screen (FilterActivity) is handed the applied filter as its payload.
        val applied = UserFilter(lastname = "Doe", nickname = "jd", speciality = "cardio", rights = "admin")
        val filters = backend.viewModel(UserHomeFiltersViewModel::class.java,
            mapOf("filter_data" to FilterActivityPayload(SearchListIdentifier.Users, applied)))
        val values = filters.form.allValues()
        assertEquals(listOf("Doe", "jd", "cardio", true),
            listOf(values["lastname"], values["nickname"], values["speciality"], values["rights"]))
    }
}
