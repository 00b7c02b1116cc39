/*
 * Starts the backend for each test and signs accounts in through signIn, which syncs auth and
 * waits for the shared team's session and the account's user slug. The first test has ann save a
 * share for bob-ray from the form, checks her given list, then signs bob in on the same backend to
 * check his received list and the user ids he can act for. The second test adds shares straight
 * into the backend state, then emits an invalidation on the bus so an open view model reloads its
 * given list.
 */
package team.ums

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.People

/**
 * Medical share (J86), against the stand-in backend: "ann" gives her colleague "bob" her shared
 * files in their team "shared" from the medical-share form (the team's services offer it); her
 * medical share screen lists it among the shares she gave; signed in as "bob", the app lists it
 * among the shares he received, with its giver, and his team session lets him act for her.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsMedicalShareViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * The expected slug is "ann-lee" for "ann" and the account followed by "-ray" for any other,
     * e.g. "bob" gives "bob-ray".
     */
    private fun signIn(account: String) {
        StandInBackend.signIn(backend, account)
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") {
            component.teamSessionStore.get().getConfig("shared") != null &&
                component.userSlugStore.get().get("shared") == "$account-${if (account == "ann") "lee" else "ray"}"
        }
    }

    /**
     * A new view model is built on each call, so bob's lists load after his sign-in.
     */
    private fun shares() = StandInBackend.viewModel(TeamSettingsMedicalShareViewModel::class.java, mapOf("team" to "shared"))

    @Test
    fun aDelegationGivenShowsOnTheOtherAccount() {
        signIn("ann")
        // No definitions are passed in, so the selection checked below comes from what the team
        // offers.
        val form = StandInBackend.viewModel(TeamSettingsMedicalShareFormViewModel::class.java, mapOf("team" to "shared", "userSlug" to "bob-ray",
            "definitionSlugs" to emptyArray<String>()))
        waitUntil("the definitions the team offers") { form.uiStateFlow.value.availableDefinitions.isNotEmpty() }
        assertEquals(listOf("sharedFiles"), form.uiStateFlow.value.selectedDefinitions)
        form.setUmsTo(form.uiStateFlow.value.selectedDefinitions!!)
        // Only the presence of a save result is awaited; its content is not checked.
        waitUntil("the share saved") { form.uiStateFlow.value.saveResult != null }

        val given = shares()
        waitUntil("the shares given") { given.uiState.value.umsFrom.isNotEmpty() && !given.uiState.value.umsFromLoading }
        assertEquals(listOf("bob-ray"), given.uiState.value.umsFrom.map { it.withUser })

        signIn("bob")
        val received = shares()
        // The received list is awaited together with the users, so the giver is already known when
        // the rows are read.
        waitUntil("the shares received") { received.uiState.value.umsTo.isNotEmpty() && received.uiState.value.users.isNotEmpty() }
        assertEquals(listOf("ann-lee" to listOf("sharedFiles")), received.uiState.value.umsTo.map { it.user to it.types.map { type -> type.slug } })
        assertEquals(emptyList<Any>(), received.uiState.value.umsFrom)
        // first skips null emissions. The list holds bob's own id first, then ann's.
        val actFor = runBlocking { component.userMedicalShareRepository.get().getUmsUserIdsFlow("shared", fr.syvator.app.domain.entities.UmsType.SHARED_FILES).first { it != null } }
        assertEquals(listOf("bob-ray", "ann-lee"), actFor)
    }

    /** The invalidation of the shares given (as the socket's update-user-medical-share sends it) reloads that list. */
    @Test
    fun anInvalidatedFromListShowsTheNewSharesGiven() {
        signIn("ann")
        // The share is written straight into the backend state under its lock, bypassing the form.
        synchronized(backend.state) { backend.state.people.shares += People.Share("shared", "ann-lee", "bob-ray", "sharedFiles") }
        val given = shares()
        waitUntil("the shares given") { given.uiState.value.umsFrom.isNotEmpty() && !given.uiState.value.umsFromLoading }

        synchronized(backend.state) { backend.state.people.shares += People.Share("shared", "ann-lee", "shared-sec", "sharedFiles") }
        // The second share was added without any notice. This emit is the only signal given to the
        // open view model.
        component.searchListInvalidationBus.get().emit(Destination.TeamSettingsUmsFrom)
        // The wait needs both shares and loading finished before the order is checked.
        waitUntil("the shares given reloaded") { given.uiState.value.umsFrom.size == 2 && !given.uiState.value.umsFromLoading }
        assertEquals(listOf("bob-ray", "shared-sec"), given.uiState.value.umsFrom.map { it.withUser })
    }
}
