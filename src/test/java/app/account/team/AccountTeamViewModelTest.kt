package app.account.team

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.text.StringResource
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.Certification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.AppError
import results.Outcome
import stubs.backend.Backend

/**
 * The account home's team tab (J81): the account's teams with their sign-in failures, and the
 * public team of the environment (joined, failed, disabled or still to join).
 */
@RunWith(RobolectricTestRunner::class)
class AccountTeamViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        // The environment's public team (a setting; see Environment.publicTeamSlug): the stand-in's "shared".
        System.setProperty("syvator.publicTeamSlug", "shared")
        backend = StandInBackend.start()
    }

    @After
    fun stop() {
        System.clearProperty("syvator.publicTeamSlug")
        StandInBackend.stop(backend)
    }

    private fun failed(message: String?) = Outcome.OutcomeError(AppError.UnknownError(Exception(message)))

    private val account get() = component.accountDataSource.get().accountState.value!!

    @Test
    fun theTeamsShowWithTheirSignInFailuresAndThePublicTeamIsJoined() {
        component.sessionStateStore.get().put("cardio", failed("cardio is down"))
        component.sessionStateStore.get().put("neuro", failed(null))
        // A third team: ann is made a member of neuro as well.
        synchronized(backend.state) {
            backend.state.teams.getValue("neuro").users["ann-neuro"] = stubs.backend.State.User("ann-neuro", "ann", mutableMapOf())
        }
        StandInBackend.signInSynced(backend, "ann")

        val viewModel = StandInBackend.viewModel(AccountTeamViewModel::class.java)
        waitUntil("the three teams") { viewModel.uiState.value.teams.size == 3 }
        val state = viewModel.uiState.value
        assertEquals(account.label, state.name)
        val name = { slug: String -> backend.state.teams.getValue(slug).name }
        assertEquals(
            listOf(
                AccountTeamViewModel.UiTeam("cardio", name("cardio"), StringResource("cardio is down")),
                AccountTeamViewModel.UiTeam("neuro", name("neuro"), StringResource(R.string.account_team_error)),
                AccountTeamViewModel.UiTeam("shared", name("shared"), null),
            ),
            state.teams,
        )
        assertEquals(listOf(true, false, false), listOf(state.hasPublicTeam, state.isPublicTeamDisabled, state.joinPublicTeamDisplayed))

        // The public team's sign-in fails: the account no longer has it in use.
        component.sessionStateStore.get().put("shared", failed("shared is down"))
        waitUntil("the public team out of use") { !viewModel.uiState.value.hasPublicTeam }
    }

    @Test
    fun thePublicTeamIsOfferedUnlessTheAccountIsDisabledThereWhichTellsWhy() {
        // ann leaves the public team: the backend's account has cardio alone.
        synchronized(backend.state) { backend.state.teams.getValue("shared").users.remove("ann-lee") }
        StandInBackend.signInSynced(backend, "ann")
        val viewModel = StandInBackend.viewModel(AccountTeamViewModel::class.java)
        waitUntil("the team") { viewModel.uiState.value.teams.size == 1 }
        assertEquals(listOf(false, false, true), viewModel.uiState.value.let { listOf(it.hasPublicTeam, it.isPublicTeamDisabled, it.joinPublicTeamDisplayed) })

        component.dataStoreSessionCache.get().certifications.put(
            "shared", Certification("shared", false, null, "30-uncertified", null, null, null, "No licence", null, false, null),
        )
        // The account as an update disabling the public team gives it (the stand-in disables no team).
        component.accountDataSource.get().accountState.value =
            account.copy(disabledTeams = listOf(Account.DisabledTeam("shared", "Shared", "ann-lee")))
        waitUntil("the public team disabled") { viewModel.uiState.value.isPublicTeamDisabled }
        val state = viewModel.uiState.value
        assertEquals(false, state.joinPublicTeamDisplayed)
        assertEquals("No licence", state.publicTeamDisabledReason)
    }

    /** A team tapped (TeamSlugCheck): one whose sign-in failed signs in again; one in use opens its settings. */
    @Test
    fun aTappedTeamSignsInAgainOrOpens() {
        StandInBackend.signInSynced(backend, "ann")
        val viewModel = StandInBackend.viewModel(AccountTeamViewModel::class.java)
        val shared = { viewModel.uiState.value.teams.singleOrNull { it.slug == "shared" } }
        waitUntil("the teams") { shared() != null }
        component.sessionStateStore.get().put("shared", failed("shared is down"))
        waitUntil("the failed team") { shared()?.errorMessage != null }

        TeamSlugCheck(viewModel, shared()!!)()
        waitUntil("the team signed in again") { shared()?.errorMessage == null }
        TeamSlugCheck(viewModel, shared()!!)()
        assertEquals(Destination.TeamSettings("shared"), component.router.get().currentDestination())
    }
}
