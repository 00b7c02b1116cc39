package app.account.team

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import app.text.StringResource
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

/**
 * The account home's team tab (J81): the account's teams with their sign-in failures, and the
 * public team of the environment (joined, failed, disabled or still to join).
 */
@RunWith(RobolectricTestRunner::class)
class AccountTeamViewModelTest {

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
        // The environment's public team (a setting; see Environment.publicTeamSlug).
        System.setProperty("syvator.publicTeamSlug", "public")
        backend.start()
    }

    @After
    fun stop() {
        System.clearProperty("syvator.publicTeamSlug")
        backend.stop()
    }

    private fun team(slug: String) =
        Account.TeamImpl("Team $slug", "$slug.test", slug == "public", slug, true, "me")

    private fun failed(message: String?) = Outcome.OutcomeError(AppError.UnknownError(Exception(message)))

    @Test
    fun theTeamsShowWithTheirSignInFailuresAndThePublicTeamIsJoined() {
        val component = backend.component
        val account = StubBackendPeople2.account().copy(teams = listOf(team("public"), team("t2"), team("t3")))
        component.sessionStateStore.get().put("t2", failed("t2 is down"))
        component.sessionStateStore.get().put("t3", failed(null))
        backend.signIn(account)

        val viewModel = backend.viewModel(AccountTeamViewModel::class.java)
        waitFor { viewModel.uiState.value.teams.size == 3 }
        val state = viewModel.uiState.value
        assertEquals(account.label, state.name)
        assertEquals(
            listOf(
                AccountTeamViewModel.UiTeam("public", "Team public", null),
                AccountTeamViewModel.UiTeam("t2", "Team t2", StringResource("t2 is down")),
                AccountTeamViewModel.UiTeam("t3", "Team t3", StringResource(R.string.account_team_error)),
            ),
            state.teams,
        )
        assertEquals(listOf(true, false, false), listOf(state.hasPublicTeam, state.isPublicTeamDisabled, state.joinPublicTeamDisplayed))

        // The public team's sign-in fails: the account no longer has it in use.
        component.sessionStateStore.get().put("public", failed("public is down"))
        waitFor { !viewModel.uiState.value.hasPublicTeam }
    }

    @Test
    fun thePublicTeamIsOfferedUnlessTheAccountIsDisabledThereWhichTellsWhy() {
        val component = backend.component
        backend.signIn(StubBackendPeople2.account().copy(teams = listOf(team("t2"))))
        val viewModel = backend.viewModel(AccountTeamViewModel::class.java)
        waitFor { viewModel.uiState.value.teams.size == 1 }
        assertEquals(listOf(false, false, true), viewModel.uiState.value.let { listOf(it.hasPublicTeam, it.isPublicTeamDisabled, it.joinPublicTeamDisplayed) })

        component.dataStoreSessionCache.get().certifications.put(
            "public", Certification("public", false, null, "30-uncertified", null, null, null, "No licence", null, false, null),
        )
        backend.signIn(
            StubBackendPeople2.account().copy(
                teams = listOf(team("t2")),
                disabledTeams = listOf(Account.DisabledTeam("public", "Team public", "me")),
            ),
        )
        waitFor { viewModel.uiState.value.isPublicTeamDisabled }
        val state = viewModel.uiState.value
        assertEquals(false, state.joinPublicTeamDisplayed)
        assertEquals("No licence", state.publicTeamDisabledReason)
    }
}
